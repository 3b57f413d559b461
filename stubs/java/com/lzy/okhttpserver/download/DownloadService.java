package com.lzy.okhttpserver.download;

import android.content.Context;

import com.lzy.okhttputils.OkHttpUtils;

/**
 * Stand-in for com.lzy.okhttpserver.download.DownloadService (okhttp-server, not served here). In
 * the library it is a Service holding the one DownloadManager; the app only calls its static
 * getDownloadManager(), so no Service is declared.
 */
public class DownloadService {
    private static DownloadManager downloadManager;

    /**
     * One manager per application: OkHttpUtils.init with a new Application (a new process, or a new
     * test) gets a new manager reading that application's task file.
     */
    public static synchronized DownloadManager getDownloadManager() {
        Context context = OkHttpUtils.getContext();
        if (downloadManager == null || downloadManager.context != context) {
            downloadManager = new DownloadManager(context);
        }
        return downloadManager;
    }
}
