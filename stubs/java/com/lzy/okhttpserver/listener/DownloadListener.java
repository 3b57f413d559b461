package com.lzy.okhttpserver.listener;

import com.lzy.okhttpserver.download.DownloadInfo;

/**
 * Stand-in for com.lzy.okhttpserver.listener.DownloadListener (okhttp-server, not served here).
 * The download manager stand-in calls these on the main thread.
 */
public abstract class DownloadListener {
    private Object userTag;

    public abstract void onProgress(DownloadInfo downloadInfo);

    public abstract void onFinish(DownloadInfo downloadInfo);

    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception e);

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }
}
