package com.prirotec.adapter.base;

import android.view.View;

/**
 * Makes the view clickable again once the delay posted by the click listener has passed.
 */
class BaseRecycleAdapter$1$1 implements Runnable {
    final BaseRecycleAdapter$1 listener;

    final View view;

    BaseRecycleAdapter$1$1(BaseRecycleAdapter$1 listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
    }
}
