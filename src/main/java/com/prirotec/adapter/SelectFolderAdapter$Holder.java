/*
 * Holds the views of one row in the folder picker list: the folder name text, the row's background
 * container, and a right-hand area that binding always hides.
 */
package com.prirotec.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.adapter.base.BaseRecycleAdapter$BaseHolder;
import com.uvbrowser.brower.minibrowser.R;

public class SelectFolderAdapter$Holder extends BaseRecycleAdapter$BaseHolder {

    @BindView(R.id.tv_fodlername)
    TextView tv_fodlername;
    @BindView(R.id.rl_fodler)
    RelativeLayout folder_root;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;

    public SelectFolderAdapter$Holder(View itemView) {
        super(itemView);

    }
}
