/*
 * Holds the views of one folder row: its name, a nested list for the folder's contents, an arrow,
 * a selection mark and a right-hand area.
 */
package com.prirotec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.adapter.base.BaseRecycleAdapter$BaseHolder;
import com.uvbrowser.brower.minibrowser.R;

public class BookMarkAdapter$BookmarksFolderHolder extends BaseRecycleAdapter$BaseHolder {
    @BindView(R.id.tv_fodlername)
    TextView tv_fodlername;
    @BindView(R.id.recycleView_in_fodler)
    RecyclerView recycleView_in_fodler;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.select)
    ImageView select;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;

    /**
     * Passes the row view to the base holder; the annotated fields stay null until the matching
     * ButterKnife binding fills them.
     */
    public BookMarkAdapter$BookmarksFolderHolder(View convertView) {
        super(convertView);

    }
}
