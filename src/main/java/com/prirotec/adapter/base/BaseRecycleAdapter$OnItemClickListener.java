/*
 * Callback for a row tap that receives the tapped view and its adapter position.
 */
package com.prirotec.adapter.base;

import android.view.View;

public interface BaseRecycleAdapter$OnItemClickListener {
    void onItemClick(View v, int position);
}
