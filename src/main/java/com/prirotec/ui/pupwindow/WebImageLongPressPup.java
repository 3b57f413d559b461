/*
 * Long-press popup for a web image or link, shown over MainActivity, with two panels switched by
 * two title tabs. The left panel holds the image actions (share, save, view, report) and the right
 * panel holds the link actions (open in a new tab, open behind, bookmark, share, copy, report).
 * setUrls must provide linkUrl before the user clicks, because onClick rejects an empty URL ahead
 * of every case. Reporting and image saving go through Api with OkHttp callbacks, which post
 * message codes to a main-looper Handler that shows the result toasts. Layout and view setup run
 * through the overridden BasePupWindow hooks getContentLayoutId and initView.
 */
package com.prirotec.ui.pupwindow;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirotec.api.Api;
import com.prirotec.common.MD5;
import com.prirotec.database.LiteOrmDBUtil;
import com.prirotec.entity.ReportNotesModel;
import com.prirotec.ui.BrowserApplication;
import com.prirotec.ui.activities.ImagePagerActivity;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.runnables.BookMarkUpdater;
import com.prirotec.utils.FileUtils;
import com.prirotec.utils.LogUtils;
import com.prirotec.utils.ToastUtil;
import com.uvbrowser.brower.minibrowser.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WebImageLongPressPup extends BasePupWindow implements View.OnClickListener {

    /**
     * The two open actions are handed to this listener. With no listener set, those clicks do
     * nothing and the popup stays open.
     */
    public interface OnWebOpenUrlListener {
        void onOpenInNewTab(String url);


        void onOpenBehind(String url);
    }

    private OnWebOpenUrlListener openUrlListener;
    private LinearLayout leftPanel;
    private LinearLayout rightPanel;
    private boolean loaded = false;
    String linkUrl;
    String linkTitle;
    MainActivity activity;
    TextView titleImageView;
    TextView titleLinkView;
    public LinearLayout shareImageLayout;
    public LinearLayout saveImageLayout;
    public LinearLayout viewImageLayout;
    public LinearLayout reportImageAdsLayout;
    public LinearLayout reportAdsLayout;

    public LinearLayout openInNewTabLayout;
    public LinearLayout openBehindLayout;
    public LinearLayout addBookmarksLayout;
    public LinearLayout shareUrlLayout;
    public LinearLayout copyUrlLayout;


    /**
     * Distinct what codes posted by background callbacks and switched on in handler. Their values
     * only need to differ from one another.
     */
    private final int MSG_REPORT_SUCCEED = 1024;
    private final int MSG_REPORT_FAILED = 1025;
    private final int MSG_SAVE_SUCCEED = 1026;
    protected final int MSG_BOOKMARK_ADDED = 1027;
    private final int MSG_SAVE_FAILED = 1028;

    /**
     * The activity must be a MainActivity. Any other type fails this cast with ClassCastException.
     */
    public WebImageLongPressPup(final Activity activity) {
        this.activity = (MainActivity) activity;
    }

    /**
     * Shares the URL as plain text through ACTION_SEND. The image share action also uses it, so
     * sharing an image sends its URL, not image data.
     */
    private void shareText(String linkUrl) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, linkUrl);
        activity.startActivity(intent);
    }

    /**
     * Sends a report unless a stored ReportNotesModel already matches the URL. On an "ok" reply,
     * the activity records a note, so the next report of the same URL stops at this check.
     */
    final void reportImage(final String title, final String url) {
        List<ReportNotesModel> urls = LiteOrmDBUtil.query(ReportNotesModel.class, "url", new String[]{url});
        if (urls != null && urls.size() > 0) {
            ToastUtil.showShort(activity, "Already reported");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("title", title);
            params.put("url", url);
            Api.sendReport(params, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(MSG_REPORT_FAILED);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read once and compared exactly. Any other text, including an
                    // empty body, counts as failure.
                    if ("ok".equals(response.body().string())) {
                        handler.sendEmptyMessage(MSG_REPORT_SUCCEED);
                        activity.insertReportNote(title, url);
                    } else {
                        handler.sendEmptyMessage(MSG_REPORT_FAILED);
                    }
                }
            });
        }
    }

    private void saveImage(final String linkUrl) {
        // The file name comes from the MD5 hash of the URL, so a given URL always maps to the same
        // file. A second save of the same image stops at the exists check, with no download.
        File file = new File(FileUtils.fileImageDir + "/" + MD5.hash(linkUrl) + ".png");
        if (file.exists()) {
            ToastUtil.showAppToast("You have saved this image before.");
            return;
        }

        Api.getWebImage(linkUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(MSG_SAVE_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // This runs on an OkHttp background thread. Results are posted to handler rather
                // than shown here.
                InputStream stream = response.body().byteStream();
                try {
                    // An error status's body is an error page: it is not saved, so a later save
                    // of the same URL can still succeed.
                    if (response.isSuccessful() && FileUtils.saveImage(stream, MD5.hash(linkUrl) + ".png")) {
                        handler.sendEmptyMessage(MSG_SAVE_SUCCEED);
                    } else {
                        handler.sendEmptyMessage(MSG_SAVE_FAILED);
                    }
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.log("WebImageLongPressPup", "onResponse: >>>" + e.getMessage());
                    handler.sendEmptyMessage(MSG_SAVE_FAILED);
                } finally {
                    // Closing the response in finally releases the connection on the success,
                    // failure and exception paths alike.
                    response.close();
                }
            }
        });
    }

    /**
     * Bound to the main looper because the OkHttp callbacks and bookmark code run off the UI
     * thread, and toasts must be shown on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REPORT_SUCCEED:
                    ToastUtil.showShort(activity, activity.getString(R.string.ToastReportSucceed));
                    break;
                case MSG_REPORT_FAILED:
                    ToastUtil.showShort(activity, activity.getString(R.string.ToastReportFailed));
                    break;
                case MSG_SAVE_SUCCEED:
                    ToastUtil.showShort(activity, activity.getString(R.string.ToastSaveImageSucceed));
                    break;
                case MSG_SAVE_FAILED:
                    ToastUtil.showShort(activity, "Failed to save image");
                    break;
                case MSG_BOOKMARK_ADDED:
                    ToastUtil.showShort(activity, "Bookmark added");
                    break;
            }
        }
    };

    private void addBookmark(String name, String url) {
        // Skips null and empty URLs and one fixed URL, so no bookmark and no toast are produced
        // for them.
        if (url != null && url.length() > 0 && !url.equals("http://adhomepage.adsafebrowser.com/")) {
            // The database write runs on a new thread. The toast below is queued right away rather
            // than after that thread finishes.
            new Thread(new BookMarkUpdater(BrowserApplication.getInstance(), name, url)).start();
            handler.sendEmptyMessage(MSG_BOOKMARK_ADDED);
        }
    }

    private void copyToClipboard(String link) {
        // Versions above HONEYCOMB use the ClipData clipboard API. Older ones fall back to the
        // text-only android.text.ClipboardManager.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) BrowserApplication.getInstance()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, link);
            clipboard.setPrimaryClip(clip);
        } else {
            @SuppressWarnings("deprecation")
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) BrowserApplication.getInstance()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(link);
        }
    }

    /**
     * Looks up every action view in contentView and routes most clicks to onClick. reportAdsLayout
     * is found here but gets its own listener in initView.
     */
    private void initViews() {
        titleImageView = ButterKnife.findById(contentView, R.id.TitleImageBtn);
        titleLinkView = ButterKnife.findById(contentView, R.id.TitleLinkBtn);
        leftPanel = ButterKnife.findById(contentView, R.id.pupLeft);
        rightPanel = ButterKnife.findById(contentView, R.id.pupRight);
        shareImageLayout = ButterKnife.findById(contentView, R.id.ShareImage);
        saveImageLayout = ButterKnife.findById(contentView, R.id.SaveImage);
        viewImageLayout = ButterKnife.findById(contentView, R.id.ViewImage);
        reportImageAdsLayout = ButterKnife.findById(contentView, R.id.ReportImageAds);

        titleImageView.setOnClickListener(this);
        titleLinkView.setOnClickListener(this);
        shareImageLayout.setOnClickListener(this);
        saveImageLayout.setOnClickListener(this);
        viewImageLayout.setOnClickListener(this);
        reportImageAdsLayout.setOnClickListener(this);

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
    }

    private void setupUnderlines() {
        // The title's width is zero until layout has run, so the underlines are built in the first
        // global-layout pass.
        titleImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once, even though setting drawables
                // triggers further layouts.
                titleImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int textViewWidth = titleImageView.getWidth();
                ColorDrawable blackDrawable = new ColorDrawable(Color.parseColor("#797979"));
                // A 3-pixel-high bar as wide as the image title. The link title reuses the same
                // width and gets the white bar.
                blackDrawable.setBounds(0, 0, textViewWidth, 3);
                titleImageView.setCompoundDrawables(null, null, null, blackDrawable);
                ColorDrawable whiteDrawable = new ColorDrawable(Color.parseColor("#FFFFFF"));
                whiteDrawable.setBounds(0, 0, textViewWidth, 3);
                titleLinkView.setCompoundDrawables(null, null, null, whiteDrawable);
                // Both drawables are stored on both views so onClick can swap the black (selected)
                // and white underlines without creating new drawables.
                titleImageView.setTag(R.id.image_pup_underline_white_tag, whiteDrawable);
                titleLinkView.setTag(R.id.image_pup_underline_white_tag, whiteDrawable);
                titleImageView.setTag(R.id.image_pup_underline_black_tag, blackDrawable);
                titleLinkView.setTag(R.id.image_pup_underline_black_tag, blackDrawable);
            }
        });
    }

    @Override
    public void show(Window window) {
        super.show(window);
    }

    public void setOnWebOpenUrlListener(OnWebOpenUrlListener listener) {
        this.openUrlListener = listener;
    }

    public void setUrls(String linkUrl, String linkTitle) {
        this.linkUrl = linkUrl;
        this.linkTitle = linkTitle;
    }

    /**
     * Clicking the popup title closes it and loads linkUrl in the current tab.
     */
    @Override
    protected void onTitleClicked() {
        dismiss();
        activity.searchInCurrentTab(linkUrl);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_web_image_long_press_pup;
    }

    /**
     * Hides the base bottom bar and limits the title to one line, truncated with an ellipsis at
     * the end.
     */
    @Override
    protected void initView() {
        setBottomBarVisibility(View.GONE);
        TextView textView = getTitleView();
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Must run before reportAdsLayout is used below, otherwise that field is still null.
        initViews();
        // Starts on the image panel, which matches the black underline that setupUnderlines gives
        // the image title.
        leftPanel.setVisibility(View.VISIBLE);
        rightPanel.setVisibility(View.GONE);
        reportAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Checks stored report notes for linkUrl before calling reportImage, which queries
                // once more under its own key.
                List<ReportNotesModel> urls = LiteOrmDBUtil.query(ReportNotesModel.class, "url=", new String[]{linkUrl});
                if (urls != null && urls.size() > 0) {
                    ToastUtil.showAppToast("Already reported");
                } else {
                    reportImage(linkTitle, linkUrl);
                }
            }
        });
        // Runs after initViews because it needs titleImageView and titleLinkView.
        setupUnderlines();
    }

    @Override
    public void onClick(View v) {
        // This guard covers every case below, including the tab switches, so without setUrls no
        // action runs and only a "fail" toast appears.
        if (TextUtils.isEmpty(linkUrl)) {
            ToastUtil.showAppToast("fail");
            return;
        }
        switch (v.getId()) {
            case R.id.TitleImageBtn:
                leftPanel.setVisibility(View.VISIBLE);
                rightPanel.setVisibility(View.GONE);
                // Selects the image tab: black underline under the image title, white under the
                // link title, both read from the tags set in setupUnderlines.
                titleImageView.setCompoundDrawables(null, null, null, (ColorDrawable) titleImageView.getTag(R.id.image_pup_underline_black_tag));
                titleLinkView.setCompoundDrawables(null, null, null, (ColorDrawable) titleImageView.getTag(R.id.image_pup_underline_white_tag));
                break;
            case R.id.TitleLinkBtn:
                leftPanel.setVisibility(View.GONE);
                rightPanel.setVisibility(View.VISIBLE);
                titleLinkView.setCompoundDrawables(null, null, null, (ColorDrawable) titleLinkView.getTag(R.id.image_pup_underline_black_tag));
                titleImageView.setCompoundDrawables(null, null, null, (ColorDrawable) titleImageView.getTag(R.id.image_pup_underline_white_tag));
                break;
            case R.id.ShareImage:
                dismiss();
                shareText(linkUrl);
                break;
            case R.id.SaveImage:
                dismiss();
                saveImage(linkUrl);
                break;
            case R.id.ViewImage:
                dismiss();
                // The viewer is given the single URL string under the "imageUrls" extra.
                activity.startActivity(new Intent(activity, ImagePagerActivity.class).putExtra("imageUrls", linkUrl));
                break;
            case R.id.ReportImageAds:
                dismiss();
                // Looks up report notes with the "title=" key and linkUrl. Only when nothing
                // matches does it go on to reportImage.
                List<ReportNotesModel> urls = LiteOrmDBUtil.query(ReportNotesModel.class, "title=", new String[]{linkUrl});
                if (urls != null && urls.size() > 0) {
                    Log.e("WebImageLongPressPup", "onClick: >>>>" + urls.size());
                    ToastUtil.showAppToast("Already reported");
                } else {
                    reportImage(linkTitle, linkUrl);
                }
                break;
            case R.id.OpenInNewTab:
                // Closes the popup only when a listener will handle the URL.
                if (openUrlListener != null) {
                    dismiss();
                    openUrlListener.onOpenInNewTab(linkUrl);
                }
                break;
            case R.id.OpenBehind:
                if (openUrlListener != null) {
                    dismiss();
                    openUrlListener.onOpenBehind(linkUrl);
                }
                break;
            case R.id.AddBookmarks:
                dismiss();
                addBookmark(linkTitle, linkUrl);
                break;
            case R.id.ShareUrl:
                dismiss();
                shareText(linkUrl);
                break;
            case R.id.CopyUrl:
                if (!TextUtils.isEmpty(linkUrl)) {
                    dismiss();
                    copyToClipboard(linkUrl);
                }
                break;
        }
    }

}
