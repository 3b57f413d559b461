package com.prirotec.adapter;

import android.view.View;

/**
 * Forwards a page tap with the position captured at build time, only when a listener is set.
 */
class NewsPagerAdapter$1 implements View.OnClickListener {
    final NewsPagerAdapter adapter;
    final int position;

    NewsPagerAdapter$1(NewsPagerAdapter newsPagerAdapter, int i) {
        adapter = newsPagerAdapter;
        position = i;
    }

    public void onClick(View view) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(position);
        }
    }
}
