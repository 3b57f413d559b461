package com.lzy.okhttpserver.download;

import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.request.GetRequest;

import okhttp3.Call;

/**
 * Stand-in for com.lzy.okhttpserver.download.DownloadInfo (okhttp-server, not served here): one
 * download task. State is one of DownloadManager.NONE, WAITING, DOWNLOADING, PAUSE, FINISH, ERROR
 * (0 to 5). Transient fields are not kept in the manager's task file.
 */
public class DownloadInfo {
    private String url;
    private GetRequest request;
    private String fileName;
    private String targetPath;
    private long totalLength;
    private long downloadLength;
    private int state = DownloadManager.NONE;
    private transient long networkSpeed;
    private transient boolean selected;
    private transient DownloadListener listener;
    /** Raised on each start, pause and removal; a worker holding an older value stops. */
    transient int runToken;
    transient Call call;

    public String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    public GetRequest getRequest() {
        return request;
    }

    void setRequest(GetRequest request) {
        this.request = request;
    }

    public String getFileName() {
        return fileName;
    }

    void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTargetPath() {
        return targetPath;
    }

    void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public long getTotalLength() {
        return totalLength;
    }

    void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    /** Bytes per second over the last half second; 0 when not downloading. */
    public long getNetworkSpeed() {
        return networkSpeed;
    }

    void setNetworkSpeed(long networkSpeed) {
        this.networkSpeed = networkSpeed;
    }

    /** Downloaded share from 0 to 1; 0 while the total is unknown. */
    public float getProgress() {
        return totalLength > 0 ? (float) downloadLength / totalLength : 0;
    }

    public int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
