/*
 * Callback that receives the selected-item count after each change to the completed-list
 * selection.
 */
package com.prirotec.adapter;

public interface CompletedAdapter$GetSelectSize {
    public abstract void onSizeChanged(int i);
}
