/*
 * Receives the holder whose drag should begin. How the drag is started is left to the implementer.
 */
package com.prirotec.adapter.base;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    
    /**
     * 开始拖动
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
