/*
 * Holds the views of one bookmark row: title, address, a site icon, a selection mark inside a
 * tappable right-hand area, and the row root whose background the adapter sets.
 */
package com.prirotec.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.adapter.base.BaseRecycleAdapter$BaseHolder;
import com.uvbrowser.brower.minibrowser.R;

public class BookMarkAdapter$BookmarksItemHolder extends BaseRecycleAdapter$BaseHolder {
    @BindView(R.id.bookmark_name)
    TextView bookmark_name;
    @BindView(R.id.bookmark_address)
    TextView bookmark_address;
    @BindView(R.id.rl_rightImage)
    RelativeLayout rl_rightImage;
    @BindView(R.id.select)
    ImageView select;
    @BindView(R.id.img_website)
    ImageView img_website;
    @BindView(R.id.bookmark_item_root)
    RelativeLayout bookmark_item_root;

    /**
     * The annotated fields stay null until the matching binding runs on this row view.
     */
    public BookMarkAdapter$BookmarksItemHolder(View itemView) {
        super(itemView);
    }

}
