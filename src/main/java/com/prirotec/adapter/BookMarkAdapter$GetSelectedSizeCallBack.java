/*
 * Receives how many selected rows are folders and how many are bookmarks.
 */
package com.prirotec.adapter;

public interface BookMarkAdapter$GetSelectedSizeCallBack{
        void onSelectedCountChanged(int folderCount, int itemCount);
    }
