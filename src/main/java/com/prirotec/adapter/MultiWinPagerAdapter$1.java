package com.prirotec.adapter;

import android.view.View;

/**
 * Forwards a remove-button tap with the position captured when the page was built. Does nothing
 * without a listener.
 */
class MultiWinPagerAdapter$1 implements View.OnClickListener {
    final MultiWinPagerAdapter adapter;

    final int position;

    MultiWinPagerAdapter$1(MultiWinPagerAdapter adapter, int i) {
        this.adapter=adapter;
        position=i;
    }

    public void onClick(View view) {
        if (this.adapter.onItemRemoveClickListener != null) {
            this.adapter.onItemRemoveClickListener.onItemRemove(this.position);
        }
    }
}
