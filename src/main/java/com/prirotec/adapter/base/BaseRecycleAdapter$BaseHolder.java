/*
 * Base row holder. It first rescales the row's view tree for the screen, then lets ButterKnife
 * fill the subclass's annotated view fields.
 */
package com.prirotec.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.prirotec.utils.ScreenUtil;

public class BaseRecycleAdapter$BaseHolder extends RecyclerView.ViewHolder {
    public BaseRecycleAdapter$BaseHolder(View itemView) {
        super(itemView);
        ScreenUtil.scaleViewTree(itemView);
        ButterKnife.bind(this, itemView);
    }
}
