/*
 * Download callbacks for one bound row. Errors and completion are shown as toasts, completion is
 * also passed to the adapter's finish listener, and progress redraws the holder stored as the user
 * tag.
 */
package com.prirotec.adapter;

import android.widget.Toast;

import com.prirotec.ui.BrowserApplication;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.listener.DownloadListener;

class DownloadingAdapter$MyDownloadListener extends DownloadListener {
    final DownloadingAdapter adapter;

    DownloadingAdapter$MyDownloadListener(DownloadingAdapter downloadingAdapter) {
        super();
        this.adapter = downloadingAdapter;
    }

    @Override
    public void onError(DownloadInfo downloadInfo, String errorMsg, Exception exception) {
        // Shows a toast only when a message is present.
        if (errorMsg != null) {
            Toast.makeText(BrowserApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish(DownloadInfo downloadInfo) {
        Toast.makeText(BrowserApplication.getInstance(), "Download success:" + downloadInfo.getTargetPath(), Toast.LENGTH_SHORT).show();
        // Reads the adapter's package-private field when the download finishes, so a listener set
        // after binding still gets the event.
        if (this.adapter.finishListener != null) {
            this.adapter.finishListener.onDownloadFinished(downloadInfo);
        }
    }

    @Override
    public void onProgress(DownloadInfo downloadInfo) {
        // bindHolder tags each listener with its holder; the cast assumes that any tag is a
        // DownloadingAdapter$Holder.
        if (getUserTag() != null) {
            ((DownloadingAdapter$Holder) getUserTag()).updateViews();
        }
    }

}
