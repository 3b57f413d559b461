/*
 * Drag-only touch callback for vertical lists. Rows can move up or down but cannot be swiped, and
 * long press does not start a drag, so the touch helper must be told to start one. During a drag,
 * each move is forwarded to the adapter if it implements the move listener. A holder that
 * implements the drag listener is told when it is picked up and when it is released.
 */
package com.prirotec.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
    
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
    
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag directions are up and down, and the swipe flags are 0, so no swipe gesture is
        // recognised.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }
    
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (recyclerView.getAdapter() instanceof ItemDragHelperCallback$OnItemMoveListener) {
            ((ItemDragHelperCallback$OnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            
        }
        // This returns true even when the adapter does not handle moves, so the helper treats
        // every swap as done.
        return true;
    }
    
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    
    }
    
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a non-idle state means a row was picked up. The end of a drag is reported through
        // clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemDragHelperCallback$OnDragVHListener) {
                ((ItemDragHelperCallback$OnDragVHListener) viewHolder).onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }
    
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemDragHelperCallback$OnDragVHListener) {
            ((ItemDragHelperCallback$OnDragVHListener) viewHolder).onItemClear();
        }
        // The holder is notified before the default cleanup resets the row's drag appearance.
        super.clearView(recyclerView, viewHolder);
    }
}
