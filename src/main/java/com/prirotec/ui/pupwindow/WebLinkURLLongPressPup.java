/*
 * Shows a popup of actions for a long-pressed web link: open it in a new or background tab,
 * bookmark it, share it, copy it, or report it as an ad. setUrlAndTitle must be called before any
 * row is clicked, since every action reads the stored url and title. The two open actions are
 * handed to an OnWebOpenUrlListener. Bookmarks are written on a background thread through
 * BookMarkUpdater. Ad reports go to the server, and their outcome comes back through a main-looper
 * Handler that shows a toast.
 */
package com.prirotec.ui.pupwindow;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirotec.api.Api;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.database.LiteOrmDBUtil;
import com.prirotec.entity.ReportNotesModel;
import com.prirotec.ui.BrowserApplication;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.runnables.BookMarkUpdater;
import com.prirotec.utils.ToastUtil;
import com.uvbrowser.brower.minibrowser.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WebLinkURLLongPressPup extends BasePupWindow implements View.OnClickListener {

    private String url;
    private String title;
    MainActivity activity;

    public LinearLayout openInNewTabLayout;
    public LinearLayout openBehindLayout;
    public LinearLayout addBookmarksLayout;
    public LinearLayout shareUrlLayout;
    public LinearLayout copyUrlLayout;
    public LinearLayout reportAdsLayout;

    /**
     * Message codes sent to handler, matched on msg.what to choose the success or failure toast.
     */
    protected final int reportSucceedMessage = 0x400;
    protected final int reportFailedMessage = 0x401;

    private OnWebOpenUrlListener listener;

    /**
     * Bound to the main looper so the report callbacks, whatever thread they arrive on, show their
     * toasts on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case reportSucceedMessage:
                    ToastUtil.showAppToast(activity.getString(R.string.ToastReportSucceed));
                    break;
                case reportFailedMessage:
                    ToastUtil.showAppToast(activity.getString(R.string.ToastReportFailed));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The cast means only a MainActivity may be passed; any other Activity throws
     * ClassCastException here.
     */
    public WebLinkURLLongPressPup(Activity context) {
        this.activity = (MainActivity) context;
    }

    /**
     * Skips null or empty URLs and the built-in homepage URL. The "Add success" toast appears
     * before anything is saved, because the write happens later on a background thread.
     */
    private void addBookmark(String title, String url) {
        if (url == null || url.length() <= 0
                || url.equals("http://homepage.example/")) {
            return;
        }
        if (isBookmarkExists(url)) {

            ToastUtil.showShort(activity, "This bookmark exists");
        } else {

            ToastUtil.showShort(activity, "Add success");
            new Thread(new BookMarkUpdater(BrowserApplication.getInstance(), title, url)).start();
        }

    }

    private void shareUrl(String url) {
        // No chooser is wrapped around this intent, so the system picks how to resolve the
        // plain-text send.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(sendIntent);
    }

    /**
     * Checks the local report table first, so a URL that was already reported successfully is
     * never sent twice. Only a response body of exactly "ok" counts as success. That case also
     * stores a report note through the activity, which is what the next lookup finds.
     */
    private void reportAd(final String title, final String url) {
        List<ReportNotesModel> list = LiteOrmDBUtil.query(ReportNotesModel.class, "url", new String[]{url});
        if (list != null && list.size() > 0) {
            ToastUtil.showShort(activity, "Already reported");
        } else {
            Map<String, Object> maps = new HashMap<>();
            maps.put("title", title);
            maps.put("url", url);
            Api.sendReport(maps, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(reportFailedMessage);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read once as a string; any other text, including an empty body,
                    // takes the failure branch.
                    if ("ok".equals(response.body().string())) {
                        handler.sendEmptyMessage(reportSucceedMessage);
                        activity.insertReportNote(title, url);
                    } else {
                        handler.sendEmptyMessage(reportFailedMessage);
                    }
                }
            });
        }
    }

    private void copyToClipboard(String url) {
        // Newer platforms take the content ClipboardManager with a ClipData that has no label;
        // older ones fall back to the text ClipboardManager and set the text directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard =
                    (android.content.ClipboardManager) BrowserApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, url);
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard =
                    (android.text.ClipboardManager) BrowserApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(url);
        }
    }

    /**
     * Looks up the six action rows inside contentView and routes all their clicks to onClick, so
     * it must run after the content layout has been inflated, as it does from initView.
     */
    private void bindViews() {
        openInNewTabLayout = ButterKnife.findById(contentView, R.id.OpenInNewTab);
        openBehindLayout = ButterKnife.findById(contentView, R.id.OpenBehind);
        addBookmarksLayout = ButterKnife.findById(contentView, R.id.AddBookmarks);
        shareUrlLayout = ButterKnife.findById(contentView, R.id.ShareUrl);
        copyUrlLayout = ButterKnife.findById(contentView, R.id.CopyUrl);
        reportAdsLayout = ButterKnife.findById(contentView, R.id.ReportAds);
        openInNewTabLayout.setOnClickListener(this);
        openBehindLayout.setOnClickListener(this);
        addBookmarksLayout.setOnClickListener(this);
        shareUrlLayout.setOnClickListener(this);
        copyUrlLayout.setOnClickListener(this);
        reportAdsLayout.setOnClickListener(this);
    }

    public void setOnWebOpenUrlListener(OnWebOpenUrlListener listener) {
        this.listener = listener;
    }

    public void setUrlAndTitle(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    protected void onTitleClicked() {
        dismiss();
        activity.searchInCurrentTab(url);
    }

    /**
     * Implemented by the host to open the link in a new foreground or background tab; this popup
     * closes itself before calling either method.
     */
    public interface OnWebOpenUrlListener {

        void onOpenInNewTab(String url);

        void onOpenInBackground(String url);

    }

    /**
     * Returns true for an empty URL or about:blank, so addBookmark reports those as already
     * existing. Each call opens a new HistoryDatabase for the lookup.
     */
    public boolean isBookmarkExists(String url) {
        HistoryDatabase database = new HistoryDatabase(BrowserApplication.getInstance());
        boolean exists = true;
        if (!TextUtils.isEmpty(url) && !url.equals("about:blank")
                && !url.equals("about:blank")) {
            exists = database.isBookmarked(url);
            database.close();
        }
        return exists;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_web_linkurl_long_press_pup;
    }

    @Override
    protected void initView() {
        // The title is kept to one line with a trailing ellipsis, so a long URL or title can't
        // make the popup grow.
        setBottomBarVisibility(View.GONE);
        TextView title = getTitleView();
        title.setLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        bindViews();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the two open rows do nothing and the popup stays open. Share also
        // leaves the popup open, while the other actions close it first.
        switch (v.getId()) {
            case R.id.OpenInNewTab: {
                if (listener != null) {
                    dismiss();
                    listener.onOpenInNewTab(url);
                }
                break;
            }
            case R.id.OpenBehind: {
                if (listener != null) {
                    dismiss();
                    listener.onOpenInBackground(url);
                }
                break;
            }
            case R.id.AddBookmarks: {

                dismiss();
                // Runs even for an empty url; addBookmark filters that case itself.
                addBookmark(title, url);
            }
            break;
            case R.id.ShareUrl: {

                if (!TextUtils.isEmpty(url))
                    shareUrl(url);
            }
            break;
            case R.id.CopyUrl: {

                if (!TextUtils.isEmpty(url)) {
                    dismiss();
                    copyToClipboard(url);
                }
            }
            break;
            case R.id.ReportAds: {

                if (!TextUtils.isEmpty(url)) {
                    dismiss();
                    reportAd(title, url);
                }
            }
            break;
        }
    }

}
