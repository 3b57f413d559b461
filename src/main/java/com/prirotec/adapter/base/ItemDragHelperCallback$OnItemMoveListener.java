/*
 * Implemented by an adapter so it can move its data when a dragged row passes another position.
 */
package com.prirotec.adapter.base;

public interface ItemDragHelperCallback$OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
