/*
 * Implemented by a row holder that needs to know when a drag picks it up and when it is let go.
 */
package com.prirotec.adapter.base;

public interface ItemDragHelperCallback$OnDragVHListener {
    void onItemSelected();
    
    void onItemClear();
}
