/*
 * Callback that receives the selected-download count after each selection change.
 */
package com.prirotec.adapter;

public interface DownloadingAdapter$GetSelectSize {
    public abstract void onSizeChanged(int i);
}
