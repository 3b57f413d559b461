/*
 * Holds the views of one tab row: a text view for the tab name and an image view for its icon.
 * ButterKnife fills both when the holder is built.
 */
package com.prirotec.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.adapter.base.BaseRecycleAdapter$BaseHolder;
import com.uvbrowser.brower.minibrowser.R;

public class TabAdapter$Holder extends BaseRecycleAdapter$BaseHolder {

    @BindView(R.id.tab_name)
    TextView tab_name;
    @BindView(R.id.tab_image)
    ImageView tab_iamge;

    public TabAdapter$Holder(View itemView) {
        super(itemView);

    }
}
