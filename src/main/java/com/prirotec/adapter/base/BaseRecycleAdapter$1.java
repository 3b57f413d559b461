package com.prirotec.adapter.base;

import android.view.View;

import com.uvbrowser.brower.minibrowser.R;

/**
 * One listener is shared by every row; the clicked row's position is read from its tag.
 */
class BaseRecycleAdapter$1 implements View.OnClickListener {
    final BaseRecycleAdapter adapter;

    BaseRecycleAdapter$1(BaseRecycleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        // ignore further clicks on this view for 300 ms
        v.setClickable(false);
        if (this.adapter.itemClickListener != null) {
            // The tag must hold an Integer, which onBindViewHolder provides.
            this.adapter.itemClickListener.onItemClick(v, (Integer) v.getTag(R.id.item_position));
        }
        // Posted to the view, so it runs on the UI thread.
        v.postDelayed(new BaseRecycleAdapter$1$1(this, v), 300l);
    }
}
