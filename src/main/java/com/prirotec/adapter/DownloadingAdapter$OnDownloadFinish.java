/*
 * Callback told which download has just finished, given as its DownloadInfo.
 */
package com.prirotec.adapter;

import com.lzy.okhttpserver.download.DownloadInfo;

public interface DownloadingAdapter$OnDownloadFinish {
    public abstract void onDownloadFinished(DownloadInfo downloadInfo);
}
