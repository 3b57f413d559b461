/*
 * Receives whether anything is selected, and whether only bookmarks are.
 */
package com.prirotec.adapter;

public interface BookMarkAdapter$OnCheckEnable {
        void onSelectionChanged(boolean bookMarkChange);
        void onEnableChanged(boolean enable);
    }
