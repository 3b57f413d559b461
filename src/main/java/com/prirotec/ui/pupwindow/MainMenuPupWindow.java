/*
 * Shows the bottom main menu of MainActivity as a full-width popup that takes focus and closes on
 * an outside touch. The constructor does all the setup: it inflates and scales the layout, binds
 * the annotated fields through ButterKnife, and wires the fixed items (history and bookmarks,
 * settings, quit, downloads). The add-bookmark and report-ads items get no handler here. The
 * caller supplies their listeners through the setters, uses the enable methods to grey them out,
 * and calls checkBookmark to set the bookmark label for the current page. Any dismissal hides the
 * activity's mMainAlphaBg view.
 */
package com.prirotec.ui.pupwindow;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirotec.database.HistoryDatabase;
import com.prirotec.ui.BrowserApplication;
import com.prirotec.ui.activities.DownloadListActivity;
import com.prirotec.ui.activities.HistoryAndBookMarkActivity;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.activities.preferences.SettingActivity;
import com.prirotec.utils.ScreenUtil;
import com.uvbrowser.brower.minibrowser.R;

public class MainMenuPupWindow extends PopupWindow {

    /**
     * The inflated root of the menu. The listener setters look up their items in it, so they rely
     * on setupView having run, which the constructor guarantees.
     */
    private View contentView;

    @BindView(R.id.iconAddBookmark)
    ImageView mIconAddBookmark;

    @BindView(R.id.iconAddBookmarkTex)
    TextView mIconAddBookmarkTex;

    @BindView(R.id.iconReportAds)
    ImageView mIconReportAds;

    @BindView(R.id.iconReportAdsTex)
    TextView mIconReportAdsTex;

    @BindView(R.id.addToBookmarks)
    LinearLayout mAddToBookmarks;

    @BindView(R.id.reportAds)
    LinearLayout mReportAds;

    public MainMenuPupWindow(MainActivity activity) {
        super();
        setupView(activity);
    }

    /**
     * Inflation and binding must come before any other step, because later steps and the public
     * setters use contentView and the bound fields.
     */
    private void setupView(final MainActivity activity) {
        // The layout is inflated with no parent and without attaching, because the popup takes
        // ownership of the view through setContentView.
        contentView = LayoutInflater.from(activity).inflate(R.layout.bottom_menu_popwindow, null, false);
        ScreenUtil.scaleViewTree(contentView);
        // Fills the six @BindView fields through the generated MainMenuPupWindow_ViewBinding.
        // Until this runs, the enable methods would dereference null fields.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setAnimationStyle(R.style.BottomMenuAnimation);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable, here transparent, is what lets PopupWindow handle outside-touch
        // and back-key dismissal on older platform versions.
        setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        // Runs on every dismissal, including the dismiss() calls in the item handlers below, so
        // the dimming view is hidden however the menu closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.mMainAlphaBg.setVisibility(View.GONE);
            }
        });

        contentView.findViewById(R.id.bookmarkAndHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each item closes the menu before it acts, so the popup is gone when the started
                // screen returns.
                dismiss();
                activity.startActivityForResult(new Intent(activity, HistoryAndBookMarkActivity.class), 0);
            }
        });
        contentView.findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.navigateToForResult(SettingActivity.class,0);
            }
        });
        contentView.findViewById(R.id.quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Quitting means finishing every tracked activity through the application class,
                // not just this one.
                BrowserApplication.finishAllActivities();
            }
        });
        contentView.findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.startActivity(new Intent(activity, DownloadListActivity.class));
            }
        });
    }

    /**
     * Uses findViewById rather than the bound mAddToBookmarks. Both refer to the same view, so
     * calling this again replaces the earlier listener.
     */
    public void setAddToBookmarksListener(View.OnClickListener listener) {
        contentView.findViewById(R.id.addToBookmarks).setOnClickListener(listener);
    }

    /**
     * Enables or disables both the row and its icon. The label cannot be disabled this way, so its
     * colour is switched instead: dark grey when enabled, light grey when disabled.
     */
    public void setAddToBookmarksEnabled(boolean enabled) {
        mAddToBookmarks.setEnabled(enabled);
        mIconAddBookmark.setEnabled(enabled);
        if (enabled){
            mIconAddBookmarkTex.setTextColor(Color.parseColor("#3a3a3a"));
        }else {
            mIconAddBookmarkTex.setTextColor(Color.parseColor("#C1C1C1"));
        }
    }

    /**
     * Returns true for an empty URL and for about:blank or about:start without touching the label,
     * so a caller can treat those pages as not bookmarkable. For any other URL it asks the history
     * database and sets the label to match. For example, a bookmarked page returns true and shows
     * "Delete bookmark".
     */
    public boolean checkBookmark(String url) {
        HistoryDatabase database = new HistoryDatabase(BrowserApplication.getInstance());
        boolean bookmarked;
        if (TextUtils.isEmpty(url)
                || url.equals("about:blank")
                || url.equals("about:start")) {
            bookmarked = true;
        }else {
            bookmarked = database.isBookmarked(url);
            if (bookmarked){
                mIconAddBookmarkTex.setText("Delete bookmark");
            }else {
                mIconAddBookmarkTex.setText("Add to bookmarks");
            }
        }
        return bookmarked;
    }

    public void setReportAdsListener(View.OnClickListener listener) {
        contentView.findViewById(R.id.reportAds).setOnClickListener(listener);
    }

    /**
     * Same enable and colour logic as setAddToBookmarksEnabled, applied to the report-ads row,
     * icon and label.
     */
    public void setReportAdsEnabled(boolean enabled) {
        mReportAds.setEnabled(enabled);
        mIconReportAds.setEnabled(enabled);
        if (enabled){
            mIconReportAdsTex.setTextColor(Color.parseColor("#3a3a3a"));
        }else {
            mIconReportAdsTex.setTextColor(Color.parseColor("#C1C1C1"));
        }
    }
}
