/*
 * Runs the browser's main screen, which switches between a home panel of fragments, a flipper of
 * web views and a pager overview of windows that the window-adding paths cap at six. Window i is
 * described by entry i of multiWindowEntities and shown by web view i and flipper child i, so adds
 * and removes update these lists together. currentWindowIndex picks the active window, and
 * currentWebView holds its view. Typed text, links and fragment clicks mostly go through openUrl,
 * which either loads a page and shows the flipper or, for about:start, shows the home panel
 * instead. After each switch or page event, updateToolbarState redraws the toolbar, and searchMode
 * picks between its home and page styles. On exit, preferences decide whether the last URL is kept
 * for the next start and whether cache and history are wiped, and the thumbnail cache is deleted.
 */
package com.prirotec.ui.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.adapter.MultiWinPagerAdapter;
import com.prirotec.adapter.MultiWinPagerAdapter$OnItemClick;
import com.prirotec.adapter.MultiWinPagerAdapter$OnItemRemoveClick;
import com.prirotec.api.Api;
import com.prirotec.controllers.Controller;
import com.prirotec.database.ClearDataBaseUtils;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.database.LiteOrmDBUtil;
import com.prirotec.entity.HistoryItem;
import com.prirotec.entity.MultiWindowEntity;
import com.prirotec.entity.ReportNotesModel;
import com.prirotec.ui.BaseScaledActivity;
import com.prirotec.ui.BrowserApplication;
import com.prirotec.ui.components.CustomWebView;
import com.prirotec.ui.components.CustomWebViewClient;
import com.prirotec.ui.dialog.CustomDialog;
import com.prirotec.ui.fragments.GamesFragment;
import com.prirotec.ui.fragments.MostVisitFragment;
import com.prirotec.ui.fragments.MostVisitFragment$OnItemUrlClick;
import com.prirotec.ui.fragments.NewsFragment;
import com.prirotec.ui.fragments.NewsFragment$OnNewsClick;
import com.prirotec.ui.fragments.TabFragment;
import com.prirotec.ui.fragments.WeatherFragment;
import com.prirotec.ui.pupwindow.MainMenuPupWindow;
import com.prirotec.ui.pupwindow.WebImageLongPressPup;
import com.prirotec.ui.pupwindow.WebLinkURLLongPressPup;
import com.prirotec.ui.runnables.BookMarkUpdater;
import com.prirotec.ui.runnables.HistoryUpdater;
import com.prirotec.utils.AnimationManager;
import com.prirotec.utils.ApplicationUtils;
import com.prirotec.utils.Constants;
import com.prirotec.utils.FileUtils;
import com.prirotec.utils.LogUtils;
import com.prirotec.utils.NetworkUtil;
import com.prirotec.utils.PreferencesUtil;
import com.prirotec.utils.ScreenUtil;
import com.prirotec.utils.TimeUtils;
import com.prirotec.utils.ToastUtil;
import com.prirotec.utils.UrlUtils;
import com.prirotec.view.AnimatedProgressBar;
import com.prirotec.view.InputSearchPop;
import com.prirotec.view.SelectSearchDialog;
import com.build.gate.Regex;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.uvbrowser.brower.minibrowser.R;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseScaledActivity
        implements View.OnClickListener, View.OnTouchListener {
    /**
     * Static handle set in both onCreate and initViews, so it refers to the most recently created
     * activity. startDownload uses it for its toast, and select_search passes it to the dialog.
     */
    public static MainActivity instance = null;
    /**
     * Kept in a field so updateToolbarState and onPageStarted can detach it while they set the URL
     * text and then attach it again. This stops updateGoButton from running on each programmatic
     * change.
     */
    private TextWatcher urlTextWatcher;

    private GestureDetector gestureDetector;
    /**
     * Answered in onActivityResult for request code 2 with the picked Uri, or null on cancel, and
     * then cleared.
     */
    private ValueCallback<Uri> fileChooserCallback;
    private SharedPreferences.OnSharedPreferenceChangeListener prefsChangeListener;
    /**
     * The full-screen view a page asks for through MyWebChromeClient, its container on the decor
     * view, and the callback that tells the page when it is hidden. All three are set together in
     * onShowCustomView and cleared by hideCustomView.
     */
    private View customView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private TabFragment tabFragment;
    private NewsFragment newsFragment;
    private GamesFragment gamesFragment;
    private WeatherFragment weatherFragment;
    private MostVisitFragment mostVisitFragment;
    MainMenuPupWindow mainMenuPopup;
    private SelectSearchDialog selectSearchDialog;
    private ViewPager multiWindowPager;
    /**
     * One entry per window in the overview pager, in the same order as webViews and the flipper's
     * children. It stays null until initMultiWindowViews runs on first use of windows, so several
     * paths check for null first.
     */
    List<MultiWindowEntity> multiWindowEntities;
    MultiWinPagerAdapter multiWindowAdapter;
    RelativeLayout multiBottomLine;
    RelativeLayout multiBottomBtnContent;
    //下划线
    private View loneLineView;
    private View shortLineView;
    //底栏按钮
    private ImageView closeAllWindowBtn;
    private ImageView newWindowBtn;
    private ImageView backCurrWindowBtn;
    /**
     * Width of the moving indicator line. layoutWindowLines sets it, and updateShortLineMargin
     * reuses it while the pager is dragged.
     */
    private int shortLineWidth;
    DownloadManager downloadManager;
    CustomDialog closeAllDialog;
    WebLinkURLLongPressPup linkLongPressPopup;
    WebImageLongPressPup imageLongPressPopup;
    @BindView(R.id.contentDisplay)
    TextView contentDisplay;
    @BindView(R.id.et_url)
    TextView et_url;
    @BindView(R.id.go_next)
    public FrameLayout goNext;
    @BindView(R.id.go_previous)
    public FrameLayout goPrevious;
    @BindView(R.id.iv_search_logo)
    ImageView iv_search_logo;
    @BindView(R.id.iv_select_search)
    ImageView iv_select_search;
    @BindView(R.id.goButton)
    ImageView mGoButton;
    @BindView(R.id.home_goto)
    FrameLayout mGoHome;
    @BindView(R.id.home_icon_goto)
    ImageView mIconGoHome;
    @BindView(R.id.urlEditText)
    TextView mUrlEditText;
    @BindView(R.id.progressBar)
    AnimatedProgressBar mProgressBar;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_top_view)
    LinearLayout mTopBar;
    @BindView(R.id.rl_alpha_bg)
    public RelativeLayout mMainAlphaBg;
    @BindView(R.id.mutliWindowNumText)
    TextView mMultiWindowPageNum;
    @BindView(R.id.multi_window)
    public FrameLayout multiWindow;

    @BindView(R.id.rl_search_logo)
    RelativeLayout rl_search_logo;
    @BindView(R.id.rl_search_top)
    RelativeLayout rl_search_top;
    @BindView(R.id.rl_tabs)
    RelativeLayout rl_tabs;
    @BindView(R.id.rl_weather)
    RelativeLayout rl_weather;
    @BindView(R.id.rl_most_visit)
    RelativeLayout rl_most_visit;
    @BindView(R.id.rl_games)
    RelativeLayout rl_games;
    @BindView(R.id.rl_news)
    RelativeLayout rl_news;
    @BindView(R.id.rl_home_page)
    ScrollView rl_home_page;
    LinearLayout bottomBarLayout;

    private MainActivity.StateBroadcastReceiver stateReceiver;

    /**
     * Holds one inflated layout per web view, and child i wraps webViews.get(i). Blocks that
     * change both are synchronized on it.
     */
    ViewFlipper webViewFlipper;

    /**
     * The web view of the displayed flipper child. Each switch pauses the old one, sets the
     * displayed child and then reads this field back from webViews at the displayed index.
     */
    CustomWebView currentWebView;
    private List<CustomWebView> webViews;

    private ImageView previousBtn;
    private ImageView nextBtn;
    protected LayoutInflater layoutInflater = null;

    /**
     * When true, the current web view's deferred pause is applied before another view takes its
     * place.
     */
    private boolean pausePending = false;
    /**
     * Stays BOTH until loadSwitchTabsMethod reads the preference in initViews. FLING or BOTH turns
     * on swipe switching in GestureListener.
     */
    private SwitchTabsMethod switchTabsMethod = SwitchTabsMethod.BOTH;

    Bitmap pageBitmap = null;

    /**
     * Stays true until onWindowFocusChanged has captured a home screenshot into
     * cachedThumbnailUri.
     */
    private boolean thumbnailPending = true;

    /**
     * True while a page is shown in the flipper and false on the home panel. updateGoButton uses
     * it to pick the toolbar style, and each window stores it as its entity's search flag.
     */
    private boolean searchMode = false;
    /**
     * Index of the active window into multiWindowEntities, webViews and the flipper. The pager
     * listener changes it only once a swipe has settled.
     */
    int currentWindowIndex = 0;
    /**
     * Records whether animateBars last showed the top and bottom bars, so it only animates on a
     * real change.
     */
    boolean barsVisible;
    /**
     * Read from the top bar in initMultiWindowViews and used as the top offset of every thumbnail.
     * It is 0 if the bar had not been laid out yet.
     */
    private int topBarHeight = 0;
    private int bottomBarHeight = 0;
    /**
     * Home screenshot taken once on first window focus. addWindowEntity reuses it for new windows
     * instead of taking a new screenshot each time.
     */
    private Uri cachedThumbnailUri = null;
    @BindView(R.id.view_top)
    View view_top;
    /**
     * Velocity threshold for a tab-switch fling. At 0, any fling whose horizontal speed beats its
     * vertical speed switches tabs.
     */
    private float swipeOffset = 0;

    /**
     * Time of the last back press that showed the exit toast. handleExitRequest measures the next
     * press against it.
     */
    private long lastBackPressTime = 0;
    /**
     * Last page URL seen by onPageStarted, other than the bundled start page. goBtn loads it when
     * the address bar holds about:blank or about:start.
     */
    String homeUrl = "about:start";
    /**
     * configureWebView registers this on each web view. Instead of filling the context menu, it
     * opens one of the long-press popups for what was hit in the current web view.
     */
    private View.OnCreateContextMenuListener contextMenuListener = new View.OnCreateContextMenuListener() {
        @Override
        public void onCreateContextMenu(ContextMenu menu, final View v, ContextMenu.ContextMenuInfo menuInfo) {
            WebView.HitTestResult hit = currentWebView.getHitTestResult();
            int type = hit.getType();
            String url = hit.getExtra();
            // A link that wraps an image counts as a link; its extra is the image's address, so the
            // link's own address is asked of the web view. A plain image gets the image popup,
            // which adds a download option. Other hit types show nothing. Both popups are rebuilt
            // on every long press.
            if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                Message href = new Handler().obtainMessage();
                currentWebView.requestFocusNodeHref(href);
                url = href.getData().getString("url");
            }
            if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                initLinkPopup();
                linkLongPressPopup.setUrlAndTitle(url, url);
                linkLongPressPopup.setTitle(url);
                linkLongPressPopup.show(getWindow());
            } else if (type == WebView.HitTestResult.IMAGE_TYPE) {
                initImagePopup();
                imageLongPressPopup.setUrls(url, url);
                imageLongPressPopup.setTitle(url);
                imageLongPressPopup.show(getWindow());
            }
        }

    };

    /**
     * Saves a screenshot of the current web view as a PNG under cache/multi/images, named by the
     * current time in milliseconds, and returns its Uri for the window entity. The shot starts
     * below the top bar, spans the screen width and is the screen height less 88 unscaled pixels
     * tall.
     */
    private Uri captureWebViewThumbnail() {
        int height = ScreenUtil.getScreenHeight(MainActivity.this) - 88;
        String path = FileUtils.EXTERNAL_DATA_DIR + "cache/multi/images/" + System.currentTimeMillis() + ".png";
        return ScreenUtil.saveWebViewScreenshot(currentWebView, topBarHeight, ScreenUtil.getScreenWidth(this), height,
                path);
    }

    //多窗口滑动
    private void registerPagerListeners() {
        // Wires up the overview pager: drags move the indicator line, a settled page becomes the
        // current window, a tapped card opens that window, and a card's remove button closes it.
        multiWindowPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last selected page. It is copied to currentWindowIndex only when the scroll state
            // returns to idle (0), so a drag still in progress does not change the active window.
            int currPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 between page position and the next one, so the
                // short line slides between its slots as the finger moves.
                updateShortLineMargin(position, positionOffset, (float) positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                currPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == 0) {
                    currentWindowIndex = currPosition;
                }
            }
        });
        multiWindowAdapter.setOnItemClickListener(new MultiWinPagerAdapter$OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Hides the overview's bars (8 is View.GONE) and makes the tapped card current
                // before showWindowTab reads the entity at that index.
                setBarsVisibility(8);
                currentWindowIndex = position;
                showWindowTab(position);
            }
        });
        multiWindowAdapter.setOnItemRemoveClickListener(new MultiWinPagerAdapter$OnItemRemoveClick() {
            @Override
            public void onItemRemove(int position) {
                // A position past the end leaves the entity list unchanged instead of throwing.
                if (multiWindowEntities.size() > position) {
                    multiWindowEntities.remove(position);
                }
                multiWindowAdapter.notifyDataSetChanged();
                // The pager keeps its page in range; the window in view becomes the current one.
                currentWindowIndex = multiWindowPager.getCurrentItem();

                // webViews and the flipper's children share indices, home windows included. A web
                // view and its flipper child are removed together, so webViews.get(i) still matches
                // child i afterwards.
                if (webViews.size() > position) {
                    webViews.get(position).destroy();
                    webViews.remove(position);
                    webViewFlipper.removeViewAt(position);
                }

                // If the flipper still holds more children than there are web views, and more than
                // one, the child now at this position is removed as well.
                int webViewFlipperCount = webViewFlipper.getChildCount();
                if (webViewFlipperCount > webViews.size() && webViewFlipperCount > 1) {
                    webViewFlipper.removeViewAt(position);
                }

                // Once the last window is gone and the pager rests on page 0, a fresh home window
                // is shown, as after Close all.
                if (multiWindowPager.getCurrentItem() == 0 && multiWindowEntities.size() == 0) {
                    closeAllWindows();
                }
                multiWindowAdapter.notifyDataSetChanged();
                // Refreshes the window counter to the new entity count.
                mMultiWindowPageNum.setText("" + multiWindowEntities.size());
            }
        });
    }

    /**
     * Rebuilds the state from scratch. The entities and flipper are cleared and the web views
     * destroyed, then one home entity and one fresh tab are created, so index 0 matches in both
     * lists.
     * setBarsVisibility(8) hides the overview's bars with View.GONE.
     */
    final void closeAllWindows() {
        setBarsVisibility(8);
        multiWindowEntities.clear();
        currentWindowIndex = 0;
        multiWindowAdapter.notifyDataSetChanged();
        // Views are taken out of the flipper before they are destroyed, and both lists are
        // emptied, so no index is left pointing at a destroyed web view.
        webViewFlipper.removeAllViews();
        for (CustomWebView webView : webViews) {
            webView.destroy();
        }
        webViews.clear();
        MultiWindowEntity entity = new MultiWindowEntity();
        entity.setWebName("");
        entity.setIsHome(true);
        entity.setSearchFlag(false);
        // The entity is added before its tab exists. Because the list is empty, addWindowEntity
        // gives it a fresh home-screen thumbnail.
        addWindowEntity(entity);
        // createNewTab(true) makes the only web view and loads the home page into it, so web view
        // 0 matches entity 0.
        createNewTab(true);
        et_url.setText("");
        mUrlEditText.setText("");
        rl_home_page.setScrollY(0);
        // showCurrentWindow hides the pager and, because entity 0 is a home entity, shows the home
        // panel.
        showCurrentWindow();
        multiWindow.setTag("0");
        // With one window, the short line spans the whole long line at margin 0.
        layoutWindowLines(0);
    }

    /**
     * Builds the Close all confirmation once and reuses it. The right button stores the checkbox
     * as show_close_all_dialog and closes every window; the left button only dismisses.
     * closeAllWindow skips the dialog once that preference is true.
     */
    private void initCloseAllDialog() {
        if (closeAllDialog != null) {
            return;
        }
        closeAllDialog = new CustomDialog(this, R.style.BrowserDialog);
        closeAllDialog.setDialogTitle((CharSequence) getString(R.string.MultiDialogTitle));
        final View view = LayoutInflater.from(this).inflate(R.layout.close_all_window_dialog_item, null);
        ScreenUtil.scaleViewTree(view);
        closeAllDialog.addContentView(view);
        closeAllDialog.setBottomRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) view.findViewById(R.id.dialog_checkbox);
                PreferencesUtil.putPreference(MainActivity.this, "show_close_all_dialog", cb.isChecked());
                closeAllDialog.dismiss();
                closeAllWindows();
            }
        });
        closeAllDialog.setBottomLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllDialog.dismiss();
            }
        });
    }

    private void registerPrefsListener() {
        // Keeps the search logo, the top background and the top strip in step with search_option.
        // The option is used as an index into the Constants arrays, so it must stay within their
        // length. The listener is stored so cleanupOnExit can unregister this same instance.
        this.prefsChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if (key.equals("search_option")) {
                    int option = sharedPreferences.getInt("search_option", 0);
                    MainActivity.this.iv_search_logo.setImageResource(Constants.SEARCH_LOGOS[option]);
                    MainActivity.this.rl_search_top.setBackgroundResource(Constants.SEARCH_BACKGROUNDS[option]);
                    MainActivity.this.view_top.setBackgroundResource(Constants.SEARCH_BACKGROUNDS[option]);
                }

            }
        };
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this.prefsChangeListener);
    }

    /**
     * Maps GeneralSwitchTabMethod onto the enum. buttons, fling and both map to their values, a
     * missing key gives buttons, and any other string falls back to BUTTONS.
     */
    private void loadSwitchTabsMethod() {
        String method = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("GeneralSwitchTabMethod", "buttons");
        if (method.equals("buttons")) {
            this.switchTabsMethod = SwitchTabsMethod.BUTTONS;
        } else if (method.equals("fling")) {
            this.switchTabsMethod = SwitchTabsMethod.FLING;
        } else if (method.equals("both")) {
            this.switchTabsMethod = SwitchTabsMethod.BOTH;
        } else {
            this.switchTabsMethod = SwitchTabsMethod.BUTTONS;
        }
    }

    /**
     * Sets up currentWebView, so createWebViewTab must assign the new view to currentWebView
     * before calling this. The view gets the activity's client, the touch listener for flings, the
     * long-press popups, download handling, the chrome client, JavaScript, and an object that page
     * scripts see under the name Android.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void configureWebView() {
        currentWebView.setWebViewClient(new CustomWebViewClient(this));
        currentWebView.setOnTouchListener(this);
        currentWebView.setOnCreateContextMenuListener(contextMenuListener);
        currentWebView.setDownloadListener(new MyDownloadListener());
        currentWebView.setWebChromeClient(new MyWebChromeClient(this));
        currentWebView.getSettings().setJavaScriptEnabled(true);
        currentWebView.addJavascriptInterface(new AndroidJavaScript(MainActivity.this), "Android");
    }

    /**
     * Routes page events back to the activity. A received title counts as a finished load for the
     * toolbar, and full-screen requests place the page's view over the whole window.
     */
    private class MyWebChromeClient extends WebChromeClient {

        private MainActivity activity;

        public MyWebChromeClient(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Passes the view's own URL, which onPageLoaded compares with the homepage URL to set
            // searchMode.
            activity.onPageLoaded(view.getUrl());
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // A second request while a view is already showing hides the current one and drops the
            // new request.
            if (this.activity.customView != null) {
                onHideCustomView();
                return;
            }
            this.activity.customView = view;
            // setFullscreen(false) sets FLAG_FULLSCREEN, because the argument is inverted: false
            // turns the flag on.
            this.activity.setFullscreen(false);
            // The new container is added to the decor view, cast to FrameLayout, so it lies over
            // the activity's whole content.
            this.activity.customViewContainer = new FrameLayout(this.activity);
            this.activity.customViewContainer.addView(this.activity.customView);
            ((FrameLayout) this.activity.getWindow().getDecorView()).addView(this.activity.customViewContainer);
            this.activity.customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            activity.hideCustomView();
        }
    }

    /**
     * If a child exists at currentWindowIndex, the flipper first shows it. The displayed child and
     * its web view are then removed in one synchronized block, so both lists keep matching
     * indices. ViewFlipper wraps a negative index to its last child, so closing child 0 shows the
     * last one.
     */
    final void closeCurrentTab() {
        if (pausePending) {
            pauseCurrentWebView();
        }
        if (webViewFlipper.getChildCount() > currentWindowIndex) {
            reloadIfYoutubePage();
            currentWebView.pauseWebView();
            webViewFlipper.setDisplayedChild(currentWindowIndex);
            currentWebView = webViews.get(webViewFlipper.getDisplayedChild());
            currentWebView.resumeWebView();
            updateToolbarState();

        }

        int currTab = webViewFlipper.getDisplayedChild();
        currentWebView.pauseWebView();
        synchronized (webViewFlipper) {
            webViewFlipper.removeViewAt(currTab);
            webViewFlipper.setDisplayedChild(currTab - 1);
            webViews.remove(currTab);
        }
        currentWebView = webViews.get(webViewFlipper.getDisplayedChild());

        updateToolbarState();
        this.mUrlEditText.clearFocus();
    }

    /**
     * Applies a deferred pause to the current web view. Callers do this before replacing
     * currentWebView.
     */
    private void pauseCurrentWebView() {
        currentWebView.applyPendingPause();
    }

    /**
     * Moves from the home panel to the flipper and marks the window as showing a page, so the
     * toolbar takes its page style.
     */
    private void showWebView() {
        this.searchMode = true;
        webViewFlipper.setVisibility(View.VISIBLE);
        rl_home_page.setVisibility(View.GONE);
        setHomeEnabled(true);
        this.mUrlEditText.clearFocus();
        updateToolbarState();
    }

    private void loadUrlFromInput() {
        openUrl(mUrlEditText.getText().toString());
    }

    /**
     * Reads GeneralHomePage from the preferences set in initViews. With the default about:start,
     * openUrl shows the home panel instead of loading a page.
     */
    private void loadHomePage() {
        openUrl(Controller.getInstance().getPreferences().getString("GeneralHomePage", "about:start"));
    }

    /**
     * From the home panel, back returns to the page the web view still holds, without touching its
     * history. On a page, any load is stopped first. It then goes back, or, when there is no
     * history, loads the home page and disables back. Forward is enabled afterwards in every case.
     */
    private void navigateBack() {
        this.mUrlEditText.clearFocus();
        hideKeyboard(true);
        if (rl_home_page.getVisibility() == View.VISIBLE) {
            webViewFlipper.setVisibility(View.VISIBLE);
            rl_home_page.setVisibility(View.GONE);
            mUrlEditText.setText(currentWebView.getUrl());
            setHomeEnabled(true);
            currentWebView.resumeWebView();
        } else {
            if (currentWebView.isLoading()) {
                currentWebView.stopLoading();
            }
            if (currentWebView.canGoBack()) {
                currentWebView.goBack();
                setHomeEnabled(true);
            } else {
                loadHomePage();
                mUrlEditText.setText("");
                setBackEnabled(false);
            }
        }
        setForwardEnabled(true);
    }

    /**
     * From the home panel, forward returns to the page still held, the same way navigateBack does.
     * Otherwise the web view steps forward. The forward button then follows canGoForward, and back
     * is enabled.
     */
    private void navigateForward() {
        this.mUrlEditText.clearFocus();
        hideKeyboard(true);
        if (rl_home_page.getVisibility() == View.VISIBLE) {
            webViewFlipper.setVisibility(View.VISIBLE);
            rl_home_page.setVisibility(View.GONE);
            mUrlEditText.setText(currentWebView.getUrl());
            setHomeEnabled(true);
            currentWebView.resumeWebView();
        } else {
            currentWebView.goForward();
        }

        setForwardEnabled(currentWebView.canGoForward());
        setBackEnabled(true);
    }

    /**
     * Picks the toolbar style from searchMode and the action icon from the current state. A load
     * in progress shows a stop icon, an empty field a disabled refresh, text that differs from the
     * current page an arrow, and the page's own URL a refresh icon. goBtn runs the same three
     * tests in the same order, so the icon shows what a tap will do.
     */
    final void updateGoButton() {
        if (searchMode) {
            mTopBar.setBackgroundResource(R.drawable.visit_view_top);
            mUrlEditText.setBackgroundResource(R.drawable.visit_view_input);
            mUrlEditText.setTextColor(Color.parseColor("#2a2a2a"));
        } else {
            // The home style also resets the progress bar to 0.
            mProgressBar.setProgress(0);
            mTopBar.setBackgroundResource(R.drawable.normal_view_top);
            mUrlEditText.setBackgroundResource(R.drawable.normal_view_input);
            mUrlEditText.setTextColor(getResources().getColor(R.color.white));
        }
        if (currentWebView.isLoading()) {
            if (searchMode) {
                this.mGoButton.setImageResource(R.drawable.visit_close);
            } else {
                this.mGoButton.setImageResource(R.drawable.normal_close);
            }
        } else if (mUrlEditText.getText().toString().equals("")) {
            if (searchMode) {
                this.mGoButton.setImageResource(R.drawable.visit_no_refresh);
            } else {
                this.mGoButton.setImageResource(R.drawable.no_refresh);
            }
        } else {
            if (!currentWebView.isSameUrl(mUrlEditText.getText().toString())) {
                this.mGoButton.setImageResource(R.drawable.ic_btn_next_on);
            } else if (searchMode) {
                this.mGoButton.setImageResource(R.drawable.visit_refresh);
            } else {
                this.mGoButton.setImageResource(R.drawable.refresh);
            }
            mUrlEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Syncs the toolbar with currentWebView: URL text, back and forward buttons, progress and the
     * action icon. The text watcher is detached while the text is set, and updateGoButton is then
     * called once at the end.
     */
    private void updateToolbarState() {
        this.mUrlEditText.removeTextChangedListener(this.urlTextWatcher);
        // A null URL or the homepage URL leaves the field blank, so the home page never shows its
        // address.
        if (currentWebView.getUrl() == null || currentWebView.getUrl().equals("http://homepage.example/")) {
            this.mUrlEditText.setText("");
        } else {
            this.mUrlEditText.setText(currentWebView.getUrl());
        }

        this.mUrlEditText.addTextChangedListener(this.urlTextWatcher);
        // Back is also enabled when the current window is flagged as showing a page, because
        // navigateBack can then fall back to the home page. This reads the entity at
        // currentWindowIndex, which must be in range whenever the list is not empty.
        if (currentWebView.canGoBack() || (multiWindowEntities != null && multiWindowEntities.size() > 0 && multiWindowEntities.get(currentWindowIndex).isSearchFlag())) {
            setBackEnabled(true);
        } else {
            setBackEnabled(false);
            setBackEnabled(false);
        }
        setForwardEnabled(currentWebView.canGoForward());
        setForwardEnabled(currentWebView.canGoForward());

        this.mProgressBar.setProgress(currentWebView.getProgress());
        updateGoButton();
    }

    final boolean isFlingEnabled() {
        return this.switchTabsMethod == MainActivity.SwitchTabsMethod.FLING
                || this.switchTabsMethod == MainActivity.SwitchTabsMethod.BOTH;
    }

    /**
     * Turns horizontal flings on a web view into tab switches when the switch method allows them.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true only while flings are on lets the detector follow the rest of the
            // gesture; otherwise it drops the gesture.
            if (isFlingEnabled()) {
                hideKeyboard(false);
            }
            return isFlingEnabled();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (isFlingEnabled()) {
                // Only a mostly horizontal fling counts, and only while the home panel does not
                // cover the flipper. With swipeOffset 0, velocityX 1500 and velocityY 400 show the
                // previous tab, while velocityX -1500 shows the next one.
                if (Math.abs(velocityX) > Math.abs(velocityY) && rl_home_page.getVisibility() != View.VISIBLE) {
                    if (velocityX > swipeOffset) {
                        showPreviousTab(true);
                    } else if (velocityX < -swipeOffset) {
                        showNextTab(true);
                    }
                }
                // Returns true whenever flings are on, even when the fling switched nothing.
                return true;
            }
            return false;
        }
    }

    /**
     * Reloads the current page when its URL contains the checked host, and callers run it just
     * before pausing or hiding that web view. A failure is printed and ignored, so it never stops
     * the switch that follows.
     */
    private void reloadIfYoutubePage() {
        try {
            if (currentWebView.getUrl() != null && currentWebView.getUrl().contains("youtube.com")) {
                currentWebView.reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after a window switch and only refreshes the toolbar.
     */
    private void onWindowChanged() {
        updateToolbarState();
    }

    /**
     * Opens url in a new window and switches to it. The current window's title and thumbnail are
     * saved first, while its page is still on screen. The new web view and its entity are both
     * appended, so they share the new last index, which becomes currentWindowIndex. With more than
     * five windows already open, a toast is shown instead.
     */
    final void openNewWindow(String url) {
        ensureMultiWindow();
        if (multiWindowEntities == null || multiWindowEntities.size() <= 5) {
            multiWindowEntities.get(currentWindowIndex).setWebName(currentWebView.getTitle());
            multiWindowEntities.get(currentWindowIndex).setWebThumbnail(captureWebViewThumbnail());
            // createNewTab makes the new web view current and starts loading the home page. The
            // loadUrl further down replaces that load.
            createNewTab(true);
            MultiWindowEntity entity = new MultiWindowEntity();
            entity.setIsHome(false);
            addWindowEntity(entity);
            layoutWindowLines(multiWindowEntities.size() - 1);
            currentWindowIndex = multiWindowEntities.size() - 1;
            reloadIfYoutubePage();
            // currentWebView is already the new tab at this point, because createNewTab assigned
            // it.
            currentWebView.pauseWebView();
            webViewFlipper.setDisplayedChild(currentWindowIndex);
            currentWebView = webViews.get(webViewFlipper.getDisplayedChild());
            rl_home_page.setVisibility(View.GONE);
            multiWindowPager.setVisibility(View.GONE);
            webViewFlipper.setVisibility(View.VISIBLE);
            setHomeEnabled(true);
            currentWebView.resumeWebView();
            currentWebView.loadUrl(url);
            updateToolbarState();
        } else {
            ToastUtil.showShort(activity, "You can add 6 windows at most!");
        }
    }

    /**
     * Sets the logo for search_option values 0 to 7 from a fixed switch; any other value leaves
     * the current logo in place. onResume and the preference listener use the Constants arrays for
     * the same option.
     */
    private void updateSearchLogo() {
        int option = PreferenceManager.getDefaultSharedPreferences(this).getInt("search_option", 0);
        switch (option) {
            case 0:
                iv_search_logo.setImageResource(R.drawable.google_search_logo);
                break;
            case 1:
                iv_search_logo.setImageResource(R.drawable.yahoo_search_logo);
                break;
            case 2:
                iv_search_logo.setImageResource(R.drawable.bing_search_logo);
                break;
            case 3:
                iv_search_logo.setImageResource(R.drawable.ytbe_search_logo);
                break;
            case 4:
                iv_search_logo.setImageResource(R.drawable.amazon_search_logo);
                break;
            case 5:
                iv_search_logo.setImageResource(R.drawable.yandex_search_logo);
                break;
            case 6:
                iv_search_logo.setImageResource(R.drawable.baidu_search_logo);
                break;
            case 7:
                iv_search_logo.setImageResource(R.drawable.duck_search_logo);
                break;
            default:
                break;
        }

    }

    /**
     * Loads url in a new window without leaving the current one, and uses the same six-window cap
     * as openNewWindow. The web view is appended to webViews and the flipper but not displayed. It
     * gets only a client that keeps links inside it, not the setup from configureWebView. Its
     * entity stores the URL and the page flag.
     */
    final void openUrlInNewWindow(String url) {
        ensureMultiWindow();
        if (multiWindowEntities.size() > 5) {
            ToastUtil.showShort(activity, "You can add 6 windows at most!");
            return;
        }
        RelativeLayout webViewHolder = (RelativeLayout) this.layoutInflater.inflate(R.layout.webview, null, false);

        CustomWebView web = (CustomWebView) webViewHolder.findViewById(R.id.webview);
        web.setWebViewClient(new WebViewStartedClient(this));
        synchronized (webViewFlipper) {
            webViews.add(web);
            webViewFlipper.addView(webViewHolder);
        }
        MultiWindowEntity entity = new MultiWindowEntity();
        entity.setIsHome(false);
        entity.setUrl(url);
        entity.setSearchFlag(true);
        // addWindowEntity also moves the pager to this new last card, but the displayed web view
        // stays the same.
        addWindowEntity(entity);
        web.loadUrl(url);
        mMultiWindowPageNum.setText("" + multiWindowEntities.size());
        ToastUtil.showAppToast("Open in new window.");
    }

    /**
     * Opens the favicon store in the app's private icons directory. onPageLoaded retains icons for
     * pages, and onDestroy closes the store.
     */
    private void initIconDatabase() {
        WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath());
    }

    /**
     * Logs the URL of each open web view. onDestroy calls this before cleanupOnExit empties the
     * list.
     */
    private void logOpenWindows() {
        Iterator iterator = this.webViews.iterator();
        while (iterator.hasNext()) {
            CustomWebView webView = (CustomWebView) iterator.next();
            Log.e("MainActivity", "saveMultiReOpen: 多窗口>>>>" + webView.getUrl());
        }
    }

    /**
     * Runs from both handleExitRequest and onDestroy. It clears the web cache if asked,
     * unregisters the preference listener, saves the restore URL and destroys the current web
     * view. It then empties both window lists, wipes history if asked, and deletes the thumbnail
     * cache.
     */
    private void cleanupOnExit() {
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PrivacyClearCacheOnExit", false)) {
            currentWebView.clearCache(true);
        }
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this.prefsChangeListener);
        // When restore_tabs_on_startup is on (the default), a URL is saved only while a page is
        // showing. From the home panel or the pager an empty string is saved, so initViews opens
        // the home page next time.
        if (PreferencesUtil.getPreference(this, "restore_tabs_on_startup", true)) {
            if (webViewFlipper.getVisibility() == View.VISIBLE) {
                String url = "";
                // getUrl is wrapped because currentWebView may be null here. The URL then stays
                // empty and nothing is saved.
                try {
                    url = currentWebView.getUrl();
                } catch (NullPointerException e) {
                    Log.e("MainActivity", "onDestroy: " + e.getMessage());
                }
                if (!TextUtils.isEmpty(url)) {
                    PreferencesUtil.putPreference(this, "exit_not_close_url", url);
                }

            } else {
                PreferencesUtil.putPreference(this, "exit_not_close_url", "");
            }
        }

        // Only the current web view is destroyed here; the others are dropped together with the
        // list.
        if (currentWebView != null) {
            currentWebView.removeAllViews();
            currentWebView.destroy();
            try {
                multiWindowEntities.clear();
                webViews.clear();
            } catch (Exception e) {

            }

        }
        // exit_clear_history defaults to false. When it is set, ClearDataBaseUtils clears all of
        // its stored data.
        if (PreferencesUtil.getPreference(this, "exit_clear_history", false)) {
            ClearDataBaseUtils clearDataBaseUtils = new ClearDataBaseUtils(this);
            clearDataBaseUtils.clearAll();
        }
        // Deletes the multi-window image cache directory; a failure is only printed.
        try {
            FileUtils.deleteDirectory(FileUtils.MULTI_IMAGE_CACHE_DIR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the web view list, the gesture detector and the toolbar listeners. The list object
     * is handed to Controller before any tab exists, so tabs added later are visible there too.
     */
    private void initViews2() {
        this.gestureDetector = new GestureDetector(this, new GestureListener());

        // Bars start out visible, matching the layout, so the first animateBars(false) call
        // animates them out.
        this.barsVisible = true;

        this.webViews = new ArrayList<>();
        Controller.getInstance().setWebViews(this.webViews);

        webViewFlipper = (ViewFlipper) findViewById(R.id.ViewFlipper);
        // Tapping either bar outside its buttons hides the keyboard.
        this.mTopBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(true);
            }
        });
        this.bottomBarLayout = (LinearLayout) findViewById(R.id.BottomBarLayout);
        this.bottomBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(true);
            }
        });
        // Only onTextChanged does anything: each edit of the URL field redraws the action icon.
        this.urlTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateGoButton();
            }
        };
        this.mUrlEditText.addTextChangedListener(this.urlTextWatcher);
        // A long press copies the whole URL field to the clipboard, labelled with the package
        // name. It returns true so the default long-press action does not run.
        this.mUrlEditText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(
                            ClipData.newPlainText(getPackageName(), mUrlEditText.getText().toString()));
                }
                return true;
            }
        });

        this.previousBtn = (ImageView) findViewById(R.id.PreviousBtn);
        this.nextBtn = (ImageView) findViewById(R.id.NextBtn);
    }

    /**
     * Builds the main menu popup once. The bookmark row toggles, deleting the page's bookmark when
     * one exists and adding one otherwise, and either way it needs both a title and a URL. The
     * report row hands the page to reportPage.
     */
    private void initMainMenu() {
        if (mainMenuPopup != null) {
            return;
        }
        mainMenuPopup = new MainMenuPupWindow(this);
        mainMenuPopup.setAddToBookmarksListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainMenuPopup.dismiss();
                if (currentWebView.getTitle() != null && currentWebView.getUrl() != null) {
                    // The row reads "Delete bookmark" on a bookmarked page.
                    if (mainMenuPopup.checkBookmark(currentWebView.getUrl())) {
                        deleteBookmark(currentWebView.getUrl());
                    } else {
                        addBookmark(currentWebView.getTitle(), currentWebView.getUrl());
                    }
                }

            }
        });
        mainMenuPopup.setReportAdsListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainMenuPopup.dismiss();
                reportPage();
            }
        });
    }

    /**
     * Sets which menu rows are enabled before the popup shows. Both rows are on only while a page
     * is shown in the flipper, and Report is on only when no ReportNotesModel has been saved for
     * this URL. Any exception is logged and leaves the rows as they were.
     */
    private void updateMainMenu() {
        try {
            if (webViewFlipper.getVisibility() == View.VISIBLE) {
                if (!mainMenuPopup.checkBookmark(currentWebView.getUrl())) {
                    mainMenuPopup.setAddToBookmarksEnabled(true);
                } else {
                    // A bookmarked page's row deletes its bookmark. checkBookmark also answers true
                    // for blank pages, which have none to add or delete.
                    String url = currentWebView.getUrl();
                    mainMenuPopup.setAddToBookmarksEnabled(!TextUtils.isEmpty(url) && !url.equals("about:blank") && !url.equals("about:start"));
                }
                List<ReportNotesModel> reportNotesModels = LiteOrmDBUtil.query(ReportNotesModel.class, "url", new String[]{currentWebView.getUrl()});
                if (reportNotesModels == null || reportNotesModels.size() == 0) {
                    mainMenuPopup.setReportAdsEnabled(true);
                } else {
                    mainMenuPopup.setReportAdsEnabled(false);
                }
            } else {
                mainMenuPopup.setAddToBookmarksEnabled(false);
                mainMenuPopup.setReportAdsEnabled(false);
            }
        } catch (Exception e) {
            LogUtils.log("点击菜单按钮" + e.getMessage());
        }
    }

    /**
     * Sends the page title and URL through Api.sendReport. On success a ReportNotesModel is saved,
     * which makes updateMainMenu disable Report for that URL. A failure does nothing.
     */
    final void reportPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("title", this.currentWebView.getTitle());
        params.put("url", this.currentWebView.getUrl());
        Api.sendReport(params, new Api.ApiListener() {
            @Override
            public void onSuccess() {
                insertReportNote(currentWebView.getTitle(), currentWebView.getUrl());
                ToastUtil.showShort(MainActivity.this, "Successful Report");
            }

            @Override
            public void onFailure() {
            }
        });
    }

    //多窗口页面初始化
    private void initMultiWindowViews() {
        // Builds the overview on first use and creates multiWindowEntities. Offscreen limit 2
        // keeps two cards built on each side, and the negative page margin from
        // ScreenUtil.scaleValue(200) makes neighbouring cards overlap the current one.
        multiWindowPager = (ViewPager) findViewById(R.id.multiWindowPager);
        multiWindowPager.setOffscreenPageLimit(2);
        multiWindowPager.setPageMargin(-ScreenUtil.scaleValue(200));
        multiBottomLine = (RelativeLayout) findViewById(R.id.multi_bottom_line);
        multiBottomBtnContent = (RelativeLayout) findViewById(R.id.multi_bottom_btn_content);
        shortLineView = findViewById(R.id.multi_short_line);
        loneLineView = findViewById(R.id.multi_lone_line);
        closeAllWindowBtn = (ImageView) findViewById(R.id.closeAllWindow);
        newWindowBtn = (ImageView) findViewById(R.id.newWindow);
        backCurrWindowBtn = (ImageView) findViewById(R.id.backCurrWindow);
        multiWindowEntities = new ArrayList<>();
        multiWindowAdapter = new MultiWinPagerAdapter(multiWindowEntities, this);
        multiWindowPager.setAdapter(multiWindowAdapter);
        registerPagerListeners();
        // Bar heights are read now, so they are 0 if the first layout pass has not happened yet.
        topBarHeight = mTopBar.getHeight();
        bottomBarHeight = bottomBarLayout.getHeight();
    }

    //从war-tab显示war-page
    private void showCurrentWindow() {
        // Leaves the overview for the window at currentWindowIndex. showWindowTab then chooses the
        // flipper or the home panel from that window's entity.
        multiWindowPager.setVisibility(View.GONE);
        rl_home_page.setVisibility(View.GONE);
        webViewFlipper.setVisibility(View.VISIBLE);
        setHomeEnabled(true);
        showWindowTab(currentWindowIndex);
    }

    //确保多窗口已初始化
    private void ensureMultiWindow() {
        // Builds the overview lazily. When it has no windows yet, it seeds one entity describing
        // what is on screen and sizes the indicator line for one window.
        if (multiWindowPager == null) {
            initMultiWindowViews();
        }
        if (multiWindowEntities.size() < 1) {
            addWindowEntity(createWindowEntity());
            layoutWindowLines(0);
        }
    }

    //从web/home-window到多窗口
    private void saveCurrentWindowState() {
        // Records the on-screen window into its entity, hides the bars and opens the overview. A
        // page stores its flag, title, typed URL and a web thumbnail; the home panel stores its
        // keywords, scroll position and a screen thumbnail. If the overview is already open, this
        // returns to the current window instead, so the button toggles.
        ensureMultiWindow();
        if (webViewFlipper.getVisibility() == View.VISIBLE) {
            // The page is reloaded if needed and paused before its state is read and the overview
            // covers it.
            reloadIfYoutubePage();
            currentWebView.pauseWebView();
            multiWindowEntities.get(currentWindowIndex).setIsHome(false);
            multiWindowEntities.get(currentWindowIndex).setSearchFlag(searchMode);
            multiWindowEntities.get(currentWindowIndex).setWebName(currentWebView.getTitle());
            multiWindowEntities.get(currentWindowIndex).setUrl(mUrlEditText.getText().toString());
            multiWindowEntities.get(currentWindowIndex).setWebThumbnail(captureWebViewThumbnail());
            animateBars(false);
        } else if (rl_home_page.getVisibility() == View.VISIBLE) {
            multiWindowEntities.get(currentWindowIndex).setSearchFlag(false);
            multiWindowEntities.get(currentWindowIndex).setIsHome(true);
            multiWindowEntities.get(currentWindowIndex).setKeywords(et_url.getText().toString());
            multiWindowEntities.get(currentWindowIndex).setScrollY(rl_home_page.getScrollY());
            multiWindowEntities.get(currentWindowIndex).setWebThumbnail(captureHomeThumbnail());
            animateBars(false);
        } else if (multiWindowPager.getVisibility() == View.VISIBLE) {
            showCurrentWindow();
            animateBars(false);
            return;
        }
        multiWindowAdapter.notifyDataSetChanged();
        multiWindowPager.setVisibility(View.VISIBLE);
        setBarsVisibility(View.VISIBLE);
        rl_home_page.setVisibility(View.GONE);
        webViewFlipper.setVisibility(View.GONE);
    }

    //获取window-entity
    private MultiWindowEntity createWindowEntity() {
        // Starts with a fixed default name and fills in home or page details from whichever panel
        // is visible. With neither visible, only the name is set.
        MultiWindowEntity entity = new MultiWindowEntity();
        entity.setWebName("UV Browser");
        if (rl_home_page.getVisibility() == View.VISIBLE) {
            entity.setIsHome(true);
            entity.setKeywords(et_url.getText().toString());
            entity.setScrollY(rl_home_page.getScrollY());
        } else if (webViewFlipper.getVisibility() == View.VISIBLE) {
            entity.setIsHome(false);
            entity.setSearchFlag(true);
            entity.setWebName(currentWebView.getTitle());
            entity.setUrl(mUrlEditText.getText().toString());
        }
        return entity;

    }

    //截取主页缩略图
    private Uri captureHomeThumbnail() {
        // Screenshots the whole activity below the top bar, like captureWebViewThumbnail, but
        // subtracts a scaled 88 from the screen height. The file name uses the current time in
        // milliseconds.
        int height = ScreenUtil.getScreenHeight(MainActivity.this) - ScreenUtil.scaleValue(88);
        String path = FileUtils.EXTERNAL_DATA_DIR + "cache/multi/images/" + System.currentTimeMillis() + ".png";
        return ScreenUtil.saveActivityScreenshot(MainActivity.this, topBarHeight, ScreenUtil.getScreenWidth(this),
                height, path);
    }

    //在后台线程中把位图缩放后保存到指定路径
    private void saveThumbnail(final String path, final Bitmap bitmap) {
        (new Thread(new Runnable() {
            // Runs off the UI thread. A bitmap wider than 600 px is scaled to width 600 with its
            // ratio kept: 1080 by 1920 gives ratio 0.5625 and a 600 by 1066 copy. Narrower bitmaps
            // are written unchanged, and a null bitmap writes nothing. PNG is lossless, so the
            // quality value 90 has no effect.
            @Override
            public void run() {
                float ratio;
                int width = 600;
                Bitmap image = null;
                try {
                    if (bitmap != null) {
                        ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                        if (bitmap.getWidth() > width) {
                            image = Bitmap.createScaledBitmap(bitmap, width, (int) ((float) width / ratio), true);
                        }

                        FileOutputStream fos = new FileOutputStream(path);
                        if (image == null) {
                            image = bitmap;
                        }

                        image.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 只回收缩放时新建的位图
                if (image != null && image != bitmap && !image.isRecycled()) {
                    image.recycle();
                }

            }
        })).start();
    }

    //记录访问记录
    public void recordHistory(String title, String url, String content) {
        // Skips null, empty and homepage URLs. Other URLs are written by a HistoryUpdater on a new
        // thread, so the caller does not wait for the database.
        if ((url == null) || (url.length() <= 0) || (url.equals("http://homepage.example/"))) {
            return;
        }
        new Thread(new HistoryUpdater(this, title, url, content)).start();
    }

    /**
     * Inflates a web view layout, makes it current, configures it and displays it. position -1
     * appends; any other position inserts right after that index in both webViews and the flipper,
     * which keeps their indices matched. When show is true, the home page is loaded into the new
     * tab.
     */
    private void createWebViewTab(boolean show, int position) {
        RelativeLayout webViewLayout;
        if (this.pausePending) {
            pauseCurrentWebView();
        }
        webViewLayout = (RelativeLayout) this.layoutInflater.inflate(R.layout.webview, null, false);

        this.currentWebView = ((CustomWebView) webViewLayout.findViewById(R.id.webview));

        configureWebView();

        synchronized (this.webViewFlipper) {
            if (position != -1) {
                this.webViews.add(position + 1, this.currentWebView);
                this.webViewFlipper.addView(webViewLayout, position + 1);
            } else {
                this.webViews.add(this.currentWebView);
                this.webViewFlipper.addView(webViewLayout);
            }
            // The child's index is looked up rather than assumed, so both the insert and the
            // append cases end up displayed.
            this.webViewFlipper.setDisplayedChild(this.webViewFlipper.indexOfChild(webViewLayout));
        }
        updateToolbarState();
        this.mUrlEditText.clearFocus();
        if (show) {
            loadHomePage();
        }

    }


    /**
     * Ignores empty and homepage URLs. The BookMarkUpdater runs on a new thread, and the toast
     * appears at once without waiting for it.
     */
    final void addBookmark(String title, String url) {
        if ((url == null) || (url.length() <= 0) || (url.equals("http://homepage.example/"))) {
            return;
        }
        new Thread(new BookMarkUpdater(this, title, url)).start();
        ToastUtil.showShort(this.activity, "Bookmark added");
    }

    /**
     * Deletes the bookmark on the calling thread and closes the database before showing the toast.
     */
    private void deleteBookmark(String url) {
        HistoryDatabase database = new HistoryDatabase(this);
        database.deleteBookmark(url);
        database.close();
        ToastUtil.showShort(this.activity, "Bookmark deleted");
    }

    /**
     * Sizes the two indicator lines under the window pager. The long line is half the screen
     * width, and the short line is that width split evenly across the windows. Example: a 1080 px
     * screen gives 540; with 3 windows the short line is 180, and currItem 2 puts its left margin
     * at 360. An empty list divides by 1 instead of 0.
     */
    private void layoutWindowLines(int currItem) {
        int screenWight = (int) (ScreenUtil.getScreenWidth(this) * 0.50f);
        RelativeLayout.LayoutParams loneParams = (RelativeLayout.LayoutParams) loneLineView.getLayoutParams();
        loneParams.width = screenWight;
        loneLineView.setLayoutParams(loneParams);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shortLineView.getLayoutParams();
        shortLineWidth = screenWight / (multiWindowEntities.size() == 0 ? 1 : multiWindowEntities.size());
        params.width = shortLineWidth;
        Log.e("TAG", "initMultiLine: sWight=" + screenWight + "/mShortLineWidth=" + shortLineWidth + "/currItem=" + currItem);
        params.setMargins(shortLineWidth * currItem, 0, 0, 0);
        shortLineView.setLayoutParams(params);
    }

    //设置全屏
    private void setFullscreen(boolean enabled) {
        // true clears FLAG_FULLSCREEN and false sets it, and the mask limits the change to that
        // one flag. onShowCustomView passes false to cover the status bar, and hideCustomView
        // passes true to bring it back.
        int bits = enabled ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(bits, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //多窗口页面是否显示
    private void setBarsVisibility(int status) {
        // Applies one visibility value, such as View.VISIBLE or 8 for GONE, to the progress bar
        // and to the overview's bottom line and buttons.
        mProgressBar.setVisibility(status);
        multiBottomLine.setVisibility(status);
        multiBottomBtnContent.setVisibility(status);
    }

    /**
     * Always appends, by passing position -1.
     */
    private void createNewTab(boolean homepage) {
        createWebViewTab(homepage, -1);
    }

    /**
     * 展示对应窗口
     *
     * @param position
     */
    private void showWindowTab(int position) {
        // searchMode is restored from the entity first, so the toolbar style matches the window
        // about to be shown. onWindowChanged refreshes the toolbar again after the switch.
        searchMode = multiWindowEntities.get(position).isSearchFlag();
        updateToolbarState();
        if (!multiWindowEntities.get(position).getIsHome()) {
            // A page window is shown only if the flipper has a child at position; otherwise only
            // searchMode and the toolbar have changed.
            if (webViewFlipper.getChildCount() > position) {
                if (this.pausePending) {
                    pauseCurrentWebView();
                }

                reloadIfYoutubePage();
                currentWebView.pauseWebView();
                webViewFlipper.setDisplayedChild(position);
                this.currentWebView = this.webViews.get(webViewFlipper.getDisplayedChild());
                // Only a window flagged as showing a page is resumed; a window without the flag
                // stays paused.
                if (multiWindowEntities.get(position).isSearchFlag()) {
                    currentWebView.resumeWebView();
                }
                multiWindowPager.setVisibility(View.GONE);
                webViewFlipper.setVisibility(View.VISIBLE);
                rl_home_page.setVisibility(View.GONE);
                setHomeEnabled(true);
                // Tag 0 on the window button makes addTab open the overview on its next tap.
                multiWindow.setTag("0");
                animateBars(true);
                AnimationManager.getInstance().startScaleAnimation(webViewFlipper, 0.65f, 1.0f, 350);
                onWindowChanged();
            }
        } else {
            // A home window restores its keywords, URL text and scroll position, pauses the web
            // view behind it and shows the home panel. A NullPointerException here is logged, and
            // the switch stops at the point where it failed.
            try {
                multiWindow.setTag("0");
                et_url.setText(multiWindowEntities.get(position).getKeywords());
                mUrlEditText.setText(multiWindowEntities.get(position).getUrl());
                rl_home_page.setScrollY(multiWindowEntities.get(position).getScrollY());
                multiWindowPager.setVisibility(View.GONE);
                reloadIfYoutubePage();
                currentWebView.pauseWebView();
                webViewFlipper.setVisibility(View.GONE);
                rl_home_page.setVisibility(View.VISIBLE);
                setHomeEnabled(false);
                animateBars(true);
                AnimationManager.getInstance().startScaleAnimation(rl_home_page, 0.65f, 1.0f, 350);
            } catch (NullPointerException e) {
                Log.e("MainActivity", "showWindowTab: " + e.getMessage());
            }

        }
    }

    /**
     * Slides the top bar, bottom bar, progress bar and top strip in or out. Animation and
     * visibility change only when the requested state differs from barsVisible, so a repeated call
     * does nothing.
     */
    private void animateBars(boolean show) {
        if (show) {
            if (!barsVisible) {
                mTopBar.startAnimation(AnimationManager.getInstance().getTopInAnimation());
                bottomBarLayout.startAnimation(AnimationManager.getInstance().getBottomInAnimation());
                mProgressBar.startAnimation(AnimationManager.getInstance().getTopInAnimation());
                view_top.startAnimation(AnimationManager.getInstance().getTopInAnimation());
                mTopBar.setVisibility(View.VISIBLE);
                bottomBarLayout.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                view_top.setVisibility(View.VISIBLE);
            }
            barsVisible = true;
        } else {
            if (barsVisible) {
                mTopBar.startAnimation(AnimationManager.getInstance().getTopOutAnimation());
                bottomBarLayout.startAnimation(AnimationManager.getInstance().getBottomOutAnimation());
                mProgressBar.startAnimation(AnimationManager.getInstance().getTopOutAnimation());
                view_top.startAnimation(AnimationManager.getInstance().getTopOutAnimation());
                mTopBar.setVisibility(View.GONE);
                bottomBarLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                view_top.setVisibility(View.GONE);
            }
            barsVisible = false;
        }

    }

    /**
     * Hides the soft keyboard using the URL field's window token.
     */
    private void hideKeyboard(boolean animateBars) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(this.mUrlEditText.getWindowToken(), 0);
        if (barsVisible && animateBars) {
        }
    }

    /**
     * Needs at least two flipper children. It pauses the current page, sets the backward
     * animations and shows the previous child, and ViewFlipper wraps from the first child to the
     * last. currentWebView is then read from webViews at the new displayed index.
     */
    private void showPreviousTab(boolean animate) {
        if (this.webViewFlipper.getChildCount() > 1) {
            if (this.pausePending) {
                pauseCurrentWebView();
            }

            reloadIfYoutubePage();
            currentWebView.pauseWebView();
            webViewFlipper.setInAnimation(AnimationManager.getInstance().getPreviousInAnimation());
            webViewFlipper.setOutAnimation(AnimationManager.getInstance().getPreviousOutAnimation());

            this.webViewFlipper.showPrevious();
            this.currentWebView = this.webViews.get(webViewFlipper.getDisplayedChild());
            currentWebView.resumeWebView();
            onWindowChanged();
            updateToolbarState();
        }
    }

    /**
     * Mirror of showPreviousTab with the forward animations. From the last child it wraps around
     * to the first.
     */
    private void showNextTab(boolean animate) {
        if (this.webViewFlipper.getChildCount() > 1) {
            if (this.pausePending) {
                pauseCurrentWebView();
            }

            reloadIfYoutubePage();
            currentWebView.pauseWebView();
            webViewFlipper.setInAnimation(AnimationManager.getInstance().getNextInAnimation());
            webViewFlipper.setOutAnimation(AnimationManager.getInstance().getNextOutAnimation());

            this.webViewFlipper.showNext();
            this.currentWebView = this.webViews.get(this.webViewFlipper.getDisplayedChild());
            currentWebView.resumeWebView();
            onWindowChanged();
            updateToolbarState();
        }
    }

    /**
     * Keeps the bottom back button and the top go_previous frame in the same state.
     */
    private void setBackEnabled(boolean enabled) {
        previousBtn.setEnabled(enabled);
        this.goPrevious.setEnabled(enabled);
    }

    /**
     * Starts a download for each link the page hands over as a download. With no network the
     * request is dropped without any message.
     */
    private class MyDownloadListener implements DownloadListener {
        public MyDownloadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                return;
            }
            MainActivity.this.startDownload(url);
        }
    }

    /**
     * Needs available storage. A URL the DownloadManager already knows gets a toast instead of a
     * second task; otherwise a GET request for the URL is queued as a task keyed by that URL.
     */
    private void startDownload(String url) {
        if (ApplicationUtils.isStorageAvailable(MainActivity.this, true)) {
            if (downloadManager.getDownloadInfo(url) != null) {
                Toast.makeText(instance, "Download already exist", Toast.LENGTH_SHORT).show();
            } else {
                final GetRequest getRequest = OkHttpUtils.get(url);
                downloadManager.addTask(url, getRequest, null);
                ToastUtil.showShort(MainActivity.this.activity, "Download start");

            }
        }
    }

    private void setForwardEnabled(boolean enabled) {
        this.goNext.setEnabled(enabled);
        nextBtn.setEnabled(enabled);
    }

    /**
     * Main entry for loading what the user entered. Null or empty input is ignored. Anything
     * UrlUtils accepts as an address gets its http prefix, and anything else is turned into a
     * search URL by UrlUtils. about:start shows the home panel over the paused web view; any other
     * URL loads in currentWebView and shows the flipper.
     */
    private void openUrl(String url) {
        if ((url == null) || (url.length() <= 0))
            return;
        String pageUrl;
        if (UrlUtils.isValidAddress(url)) {
            pageUrl = UrlUtils.ensureHttpPrefix(url);
        } else {
            pageUrl = UrlUtils.buildSearchUrl(this, url);
        }
        hideKeyboard(true);
        if (pageUrl.equals("about:start")) {
            this.mUrlEditText.clearFocus();
            this.mUrlEditText.setText("");
            if (this.currentWebView.isLoading()) {
                this.currentWebView.stopLoading();
            }
            // Pages whose URL contains the host checked here are reloaded before the pause, which
            // matches reloadIfYoutubePage.
            if (currentWebView.getUrl() != null && currentWebView.getUrl().contains("youtube.com")) {
                currentWebView.reload();
            }
            // onPause pauses the page itself, so it stays paused while the home panel covers it.
            this.currentWebView.onPause();
            this.webViewFlipper.setVisibility(View.GONE);
            rl_home_page.setVisibility(View.VISIBLE);
            setHomeEnabled(false);
            setBackEnabled(false);
            setForwardEnabled(false);
            this.mUrlEditText.clearFocus();
            this.searchMode = false;
            updateToolbarState();
        } else {
            this.currentWebView.loadUrl(pageUrl);
            showWebView();
        }
    }

    /**
     * Home is disabled while the home panel is showing and enabled whenever a page is in front.
     */
    private void setHomeEnabled(boolean enabled) {
        this.mGoHome.setEnabled(enabled);
        this.mIconGoHome.setEnabled(enabled);
    }

    public class AndroidJavaScript {
        private MainActivity mainActivity;

        public AndroidJavaScript(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @JavascriptInterface
        public void insertReportNote() {
        }
    }

    /**
     * Saves the title, URL and current time as a ReportNotesModel; updateMainMenu looks these up
     * by URL.
     */
    public void insertReportNote(String title, String url) {
        Log.e("MainActivity", "insertReportNoteToDB: title=" + title + "/url=" + url);
        ReportNotesModel reportNotesModel = new ReportNotesModel();
        reportNotesModel.title = title;
        reportNotesModel.url = url;
        reportNotesModel.time = TimeUtils.getCurrentTime();
        LiteOrmDBUtil.save(reportNotesModel);
    }

    /**
     * Stores HTTP auth credentials for the given host and realm on the current web view only.
     */
    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        currentWebView.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    /**
     * Used for web views opened in the background. Returning false from shouldOverrideUrlLoading
     * lets the web view load every link itself.
     */
    private class WebViewStartedClient extends WebViewClient {
        public WebViewStartedClient(MainActivity mainActivity1) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    /**
     * Undoes onShowCustomView: it clears FLAG_FULLSCREEN, removes the container from the decor
     * view and tells the page. The fields are cleared before the callback runs, so a nested hide
     * call during the callback returns at once.
     */
    final void hideCustomView() {
        if (this.customView == null) {
            return;
        }
        setFullscreen(true);
        ((FrameLayout) getWindow().getDecorView()).removeView(this.customViewContainer);
        this.customViewContainer = null;
        this.customView = null;
        this.customViewCallback.onCustomViewHidden();
    }

    /**
     * How tabs are switched: by buttons only, by fling gestures only, or by both. FLING and BOTH
     * enable GestureListener.
     */
    private static enum SwitchTabsMethod {
        BUTTONS, FLING, BOTH
    }

    /**
     * Creates a fresh link popup on each call. Opening in a new tab switches to it through
     * openNewWindow; opening in the background uses openUrlInNewWindow.
     */
    final void initLinkPopup() {
        linkLongPressPopup = new WebLinkURLLongPressPup(this);
        linkLongPressPopup.setOnWebOpenUrlListener(new WebLinkURLLongPressPup.OnWebOpenUrlListener() {
            @Override
            public void onOpenInNewTab(String url) {
                openNewWindow(url);
            }

            @Override
            public void onOpenInBackground(String url) {
                openUrlInNewWindow(url);
            }
        });
    }

    /**
     * Creates a fresh image popup on each call, with the same two ways to open as the link popup.
     */
    final void initImagePopup() {
        imageLongPressPopup = new WebImageLongPressPup(this);
        imageLongPressPopup.setOnWebOpenUrlListener(new WebImageLongPressPup.OnWebOpenUrlListener() {
            @Override
            public void onOpenInNewTab(String url) {
                openNewWindow(url);
            }

            @Override
            public void onOpenBehind(String url) {
                openUrlInNewWindow(url);
            }
        });
    }

    /**
     * Places the short line while the pager is dragged. The base is shortLineWidth times the page
     * index, plus the scroll offset divided by the window count. For example, shortLineWidth 180
     * at rest on page 2, with both offsets 0, gives margin 360, the same as layoutWindowLines.
     */
    private void updateShortLineMargin(int position, float positionOffset, float positionOffsetPixels) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shortLineView.getLayoutParams();
        params.setMargins(shortLineWidth * position + (int) (0.5f * positionOffsetPixels + ScreenUtil.scale(100) * positionOffset) / multiWindowEntities.size(), 0, 0, 0);
        LogUtils.log(shortLineWidth * position + (int) (0.5f * positionOffsetPixels) / multiWindowEntities.size() + " margin");
        LogUtils.log(shortLineWidth + " " + position + " " + positionOffsetPixels + " " + multiWindowEntities.size());
        shortLineView.setLayoutParams(params);
    }

    /**
     * Appends an entity with a thumbnail and moves the pager and the counter to it. The first
     * entity gets a fresh home screenshot; later ones reuse the screenshot cached on first focus,
     * or take a new one if none was cached. A null entity changes nothing, though the overview is
     * still built if needed.
     */
    private void addWindowEntity(MultiWindowEntity entity) {
        if (multiWindowEntities == null) {
            initMultiWindowViews();
        }
        if (entity != null) {
            if (multiWindowEntities.size() == 0) {
                entity.setWebThumbnail(captureHomeThumbnail());
            } else {
                if (cachedThumbnailUri != null) {
                    entity.setWebThumbnail(cachedThumbnailUri);
                } else {
                    entity.setWebThumbnail(captureHomeThumbnail());
                }
            }
            multiWindowEntities.add(entity);
            mMultiWindowPageNum.setText("" + multiWindowEntities.size());
            multiWindowAdapter.notifyDataSetChanged();
            multiWindowPager.setCurrentItem(multiWindowEntities.size() - 1);
        }
    }

    /**
     * Window button. It is locked for 300 ms after each tap so a double tap does nothing. With tag
     * 1 it returns to the current window; with tag 0 it saves the window and opens the overview,
     * with the indicator placed at the current window.
     */
    @OnClick(R.id.multi_window)
    public void addTab(final View view) {
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 300L);
        if (multiWindow.getTag().toString().equals("1")) {
            showCurrentWindow();
            multiWindow.setTag("0");
        } else if (multiWindow.getTag().toString().equals("0")) {
            saveCurrentWindowState();
            layoutWindowLines(currentWindowIndex);
        }
    }

    /**
     * Leaves the overview for the current window, hiding the overview's bars first.
     */
    @OnClick(R.id.backCurrWindow)
    public void backCurrWindow() {
        setBarsVisibility(8);
        showWindowTab(currentWindowIndex);
    }

    /**
     * Shows the Close all dialog unless its checkbox was ticked before, which stores
     * show_close_all_dialog as true. Once that is stored, it closes everything at once.
     */
    @OnClick(R.id.closeAllWindow)
    public void closeAllWindow() {
        initCloseAllDialog();
        if (!PreferencesUtil.getPreference(this, "show_close_all_dialog", false)) {
            closeAllDialog.show();
        } else {
            closeAllWindows();
        }
    }

    /**
     * Opens ContentDisplayActivity with its own request code and slide animations. Its result
     * makes onActivityResult refresh the home fragments.
     */
    @OnClick(R.id.contentDisplay)
    public void contentDisplay() {
        onTextInput("click_content_display");
        startActivityForResult(new Intent(this, ContentDisplayActivity.class), ContentDisplayActivity.requestCode);
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * Runs a search from SearchActivity, returned with request code 4, in the current window. The
     * window list is started if needed, then the current window's web view is shown and resumed. A
     * load in progress is stopped; otherwise a new URL opens through openUrl, and the same URL
     * reloads.
     */
    public void searchInCurrentTab(String url) {
        if (multiWindowEntities == null) {
            initMultiWindowViews();
        }
        if (multiWindowEntities.size() == 0) {
            MultiWindowEntity entity = new MultiWindowEntity();
            entity.setIsHome(false);
            entity.setSearchFlag(true);
            addWindowEntity(entity);
            // The first window takes the web view already shown; a tab is made only when none is
            // left, so window i keeps matching web view i.
            if (webViews.isEmpty()) {
                createNewTab(true);
            }
        }
        currentWebView.pauseWebView();
        webViewFlipper.setDisplayedChild(currentWindowIndex);
        currentWebView = webViews.get(webViewFlipper.getDisplayedChild());
        currentWebView.resumeWebView();
        if (currentWebView.isLoading()) {
            currentWebView.stopLoading();
        } else if (!currentWebView.isSameUrl(url)) {
            openUrl(url);
        } else {
            currentWebView.reload();
            showWebView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_have_edittext;
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it.
     */
    public void openExternalUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Tapping the search strip hides the keyboard.
     */
    @OnClick(R.id.rl_search_top)
    public void hideinput() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rl_search_top.getWindowToken(), 0);
    }

    /**
     * Fills the home panel fragments and the search engine logo.
     */
    @Override
    protected void initData() {
        refreshFragments();
        updateSearchLogo();
    }

    /**
     * Called when a page starts loading. Each start puts the window in page mode and writes the
     * URL into the field with the watcher detached. Back stays enabled if there is history or more
     * than one tab, and forward is cleared until the page loads.
     */
    public void onPageStarted(String url) {
        if (!"file:///android_asset/startpage/".equals(url)) {
            // The bundled start page is skipped, so homeUrl keeps the last real page for goBtn.
            this.homeUrl = url;
        }
        this.searchMode = true;
        if (this.pausePending) {
            pauseCurrentWebView();
        }
        this.mUrlEditText.clearFocus();
        this.mUrlEditText.removeTextChangedListener(this.urlTextWatcher);
        this.mUrlEditText.setText(url);
        this.mUrlEditText.addTextChangedListener(this.urlTextWatcher);
        if (!currentWebView.canGoBack() && webViewFlipper.getChildCount() <= 1) {
            setBackEnabled(false);
        } else {
            setBackEnabled(true);
        }
        setForwardEnabled(false);
        updateToolbarState();
    }

    /**
     * Runs the same tests as the icon set by updateGoButton: stop a load, open typed text that
     * differs from the page, or refresh. A refresh while the field holds about:blank or
     * about:start loads homeUrl instead of reloading.
     */
    @OnClick(R.id.goButton)
    public void goBtn() {
        if (currentWebView.isLoading()) {
            currentWebView.stopLoading();
        } else if (!currentWebView.isSameUrl(mUrlEditText.getText().toString())) {
            loadUrlFromInput();
        } else {
            onTextInput("click_adress_refresh");
            if (!mUrlEditText.getText().toString().equals("about:blank")
                    && !mUrlEditText.getText().toString().equals("about:start")) {
                currentWebView.reload();
            } else {
                currentWebView.loadUrl(homeUrl);
            }
            searchMode = true;
            updateToolbarState();
            rl_home_page.setVisibility(View.GONE);
            webViewFlipper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when the home panel is hidden. If no window list exists yet, one home entity is
     * created without building the overview. The current window is shown and the home page loaded,
     * then the window's saved scroll position and keywords are restored and it is marked as a home
     * window.
     */
    @OnClick(R.id.home_goto)
    public void goHome() {
        if (rl_home_page.getVisibility() != View.VISIBLE) {
            if (multiWindowEntities == null) {
                multiWindowEntities = new ArrayList<>();
                MultiWindowEntity entity = new MultiWindowEntity();
                entity.setIsHome(true);
                entity.setScrollY(0);
                entity.setKeywords("");
                entity.setSearchFlag(true);
                multiWindowEntities.add(entity);
                mMultiWindowPageNum.setText("" + multiWindowEntities.size());
            }
            showWindowTab(currentWindowIndex);
            loadHomePage();
            rl_home_page.setScrollY(multiWindowEntities.get(currentWindowIndex).getScrollY());
            et_url.setText(multiWindowEntities.get(currentWindowIndex).getKeywords());
            multiWindowEntities.get(currentWindowIndex).setIsHome(true);
            multiWindowEntities.get(currentWindowIndex).setSearchFlag(false);
            mUrlEditText.setText("");
            refreshFragments();
        }
    }

    @OnClick(R.id.go_next)
    public void goNext() {
        navigateForward();
    }

    @OnClick(R.id.go_previous)
    public void goPrevious() {
        navigateBack();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Window features are requested before super.onCreate, because requestWindowFeature must run
     * before any content is set. The theme is full screen, but setFlags(0, FLAG_FULLSCREEN) clears
     * the flag again, so the status bar stays visible.
     */
    @Override
    public void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        // Quit disposes the ad-block engine; a start in the same process builds it again.
        BrowserApplication.getInstance().initAdblockEngine();
        Regex.init(this);
        setProgressBarVisibility(true);
        instance = this;
        // The download manager comes from DownloadService and is kept for startDownload.
        if (downloadManager == null) downloadManager = DownloadService.getDownloadManager();
        initIconDatabase();
        if (stateReceiver == null) {
            stateReceiver = new MainActivity.StateBroadcastReceiver();
        }
        // The receiver is registered for connectivity changes and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(this.stateReceiver, filter);
    }

    /**
     * Closes the favicon store, logs the open windows and runs the same cleanup as exit.
     * Unregistering is wrapped because unregisterReceiver throws if the receiver is not
     * registered.
     */
    @Override
    protected void onDestroy() {
        WebIconDatabase.getInstance().close();
        logOpenWindows();
        cleanupOnExit();
        if (stateReceiver != null) {
            try {
                this.unregisterReceiver(stateReceiver);
            } catch (Exception e) {

            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A long press on back sends the task to the background instead of leaving the page. Other
     * keys get the default handling.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                moveTaskToBack(true);
                break;
            default:
                return super.onKeyLongPress(keyCode, event);
        }
        return true;
    }

    /**
     * Volume keys keep their default handling. A search key release is consumed and does nothing
     * else, and all other keys go to the base class.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return super.onKeyUp(keyCode, event);
            case KeyEvent.KEYCODE_SEARCH:
                if (!this.pausePending) {

                }
                break;
            default:
                return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    /**
     * Sets things up in a fixed order. Preferences go into Controller before loadHomePage reads
     * them, and the inflater is ready before createWebViewTab uses it. The flipper is emptied
     * before the first tab, so tab 0 is child 0.
     */
    @Override
    protected void initViews() {
        setProgressBarVisibility(true);
        instance = this;
        Controller.getInstance().setPreferences(PreferenceManager.getDefaultSharedPreferences(this));
        this.layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        initViews2();
        webViewFlipper.removeAllViews();
        loadSwitchTabsMethod();
        registerPrefsListener();
        // A saved URL from the last exit is written into the launch intent's data when the intent
        // brings no URL of its own. It then takes the same path as a URL passed in from outside: a
        // blank tab is created and the URL is opened in it.
        Intent intent = getIntent();
        String path = "";
        boolean isRestoreTabs = PreferencesUtil.getPreference(this, "restore_tabs_on_startup", true);
        if (isRestoreTabs) {
            path = PreferencesUtil.getPreference(this, "exit_not_close_url", "");
        }
        if (!TextUtils.isEmpty(path) && intent.getData() == null) {
            LogUtils.log(path);
            intent.setData(Uri.parse(path));
        }
        if (intent.getData() != null) {
            createNewTab(false);
            openUrl(intent.getDataString());
        } else {
            createNewTab(true);
        }
    }

    /**
     * Like openExternalUrl, but if no app can open the URL, the error is shown in a cancellable
     * dialog naming the URL.
     */
    public void openExternalApp(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            new AlertDialog.Builder(this).setTitle(R.string.Main_VndErrorTitle).setMessage(String.format(getString(R.string.Main_VndErrorMessage), url)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setCancelable(true).create().show();

        }
    }

    /**
     * Reapplies the preferences: it hides the bars, rereads the tab switch method and has every
     * web view reload its settings.
     */
    public void reloadSettings() {
        animateBars(false);
        loadSwitchTabsMethod();
        Iterator iterator = this.webViews.iterator();
        while (iterator.hasNext()) {
            CustomWebView webView = (CustomWebView) iterator.next();
            webView.loadSettings();
        }
    }

    /**
     * Rebuilds the home panel's sections in one fragment transaction, committed at the end. Each
     * optional section follows its preference: weather, games and stories default to off, and most
     * visited defaults to on but also needs some history. A section that is switched off is hidden
     * and its fragment removed.
     */
    public void refreshFragments() {
        try {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            if (tabFragment == null) {
                tabFragment = new TabFragment();
                tabFragment.setTabClickListener(new TabFragment.TabClickListener() {
                    @Override
                    public void onTabClick(int position, String url) {
                        openUrl(url);
                    }
                });
            }
            // The tabs fragment is created once and kept, and isAdded stops it from being added
            // twice.
            if (!tabFragment.isAdded()) {
                fragmentTransaction.add(R.id.rl_tabs, tabFragment, "tab");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            try {
                if (PreferencesUtil.getPreference(activity, "show_weather", false)) {
                    rl_weather.setVisibility(View.VISIBLE);
                    if (weatherFragment == null) {
                        weatherFragment = new WeatherFragment();
                        weatherFragment.setOnWeatherClickListener(new WeatherFragment.OnWeatherClick() {
                            @Override
                            public void openUrl(String url) {
                                MainActivity.this.openUrl(url);
                            }
                        });
                    }
                    if (!weatherFragment.isAdded()) {
                        fragmentTransaction.add(R.id.rl_tab_weather, weatherFragment);
                    }
                } else {
                    rl_weather.setVisibility(View.GONE);

                    if (weatherFragment != null) {
                        fragmentTransaction.remove(weatherFragment);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The history database is opened only for this check and closed after the most-visited
            // section.
            HistoryDatabase historyDatabase = new HistoryDatabase(activity);
            List<HistoryItem> historyItems = historyDatabase.getHistory();

            if (PreferencesUtil.getPreference(activity, "show_most_visited", true) && historyItems != null && historyItems.size() > 0) {
                rl_most_visit.setVisibility(View.VISIBLE);
                if (mostVisitFragment == null) {
                    mostVisitFragment = new MostVisitFragment();
                    mostVisitFragment.setOnItemUrlClickListener(new MostVisitFragment$OnItemUrlClick() {
                        @Override
                        public void onItemClick(HistoryItem historyItem) {
                            openUrl(historyItem.getUrl());
                        }
                    });
                }
                if (!mostVisitFragment.isAdded()) {
                    fragmentTransaction.add(R.id.rl_most_visit, mostVisitFragment);
                } else {
                    // A most-visited fragment that is already added reloads its list instead.
                    mostVisitFragment.refreshHistory();
                }
            } else {
                rl_most_visit.setVisibility(View.GONE);
                if (mostVisitFragment != null) {
                    // The reference is dropped after removal, so the next time the section is
                    // shown, a new fragment is created with a fresh listener.
                    fragmentTransaction.remove(mostVisitFragment);
                    if (mostVisitFragment != null) {
                        mostVisitFragment = null;
                    }

                }
            }
            historyDatabase.close();

            if (PreferencesUtil.getPreference(activity, "show_games", false)) {
                rl_games.setVisibility(View.VISIBLE);
                if (gamesFragment == null) {
                    gamesFragment = new GamesFragment();
                    gamesFragment.setOnGameClickListener(new GamesFragment.OnGameClickListener() {
                        @Override
                        public void onGameClick() {
                            showWebView();
                        }
                    });
                }
                if (!gamesFragment.isAdded()) {
                    fragmentTransaction.add(R.id.rl_games, gamesFragment);
                }
            } else {
                rl_games.setVisibility(View.GONE);
                if (gamesFragment != null) {
                    fragmentTransaction.remove(gamesFragment);
                }
            }
            if (PreferencesUtil.getPreference(activity, "show_storeis", false)) {
                rl_news.setVisibility(View.VISIBLE);
                if (newsFragment == null) {
                    newsFragment = new NewsFragment();
                }
                if (!newsFragment.isAdded()) {
                    fragmentTransaction.add(R.id.rl_news, newsFragment, "news");
                    // The click listener is set only when the fragment is being added.
                    newsFragment.setNewsClickListener(new NewsFragment$OnNewsClick() {
                        @Override
                        public void onNewsClick(String url) {
                            openUrl(url);
                        }
                    });
                }
            } else {
                rl_news.setVisibility(View.GONE);
                if (newsFragment != null) {
                    fragmentTransaction.remove(newsFragment);
                }
            }
            // commit applies the queued adds and removes. An exception thrown earlier in this
            // block skips it and is printed.
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Exits only on a second press within 2000 ms. A press at 10000 ms followed by one at 11500 ms
     * exits; a following press at 12500 ms instead shows the toast again and restarts the timer.
     * Exiting runs cleanupOnExit, finishes the activity and kills the process.
     */
    public void handleExitRequest() {
        long delta = System.currentTimeMillis() - this.lastBackPressTime;
        if (delta > 2000) {
            ToastUtil.showShort(this.activity, "Press again to exit.");
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            cleanupOnExit();
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Adds a home window and switches to it, with the same 300 ms tap lock and six-window cap as
     * the other adders. The new web view and entity are both appended, so the new last index
     * becomes the current window. The overview's bars are hidden and the home panel scales in.
     */
    @OnClick(R.id.newWindow)
    public void newWindow(final View view) {
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 300L);
        if (multiWindowEntities.size() > 5) {
            ToastUtil.showShort(activity, "You can add 6 windows at most!");
        } else {
            createNewTab(true);
            multiWindowPager.setVisibility(View.GONE);
            MultiWindowEntity entity = new MultiWindowEntity();
            entity.setIsHome(true);
            entity.setSearchFlag(false);
            addWindowEntity(entity);
            layoutWindowLines(multiWindowEntities.size() - 1);
            multiBottomBtnContent.setVisibility(View.GONE);
            multiBottomLine.setVisibility(View.GONE);
            currentWindowIndex = multiWindowEntities.size() - 1;
            rl_home_page.setScrollY(0);
            mUrlEditText.setText("");
            et_url.setText("");
            animateBars(true);
            setBackEnabled(false);
            AnimationManager.getInstance().startScaleAnimation(rl_home_page, 0.4f, 1.0f, 350);
        }
    }

    /**
     * Runs when a page's title arrives. It refreshes the toolbar, keeps the favicon for the page,
     * and sets searchMode false only for the homepage URL. url must not be null.
     */
    public void onPageLoaded(String url) {
        this.mUrlEditText.clearFocus();
        updateToolbarState();
        WebIconDatabase.getInstance().retainIconForPageUrl(this.currentWebView.getUrl());

        if (barsVisible) {
        }
        if (url.equals("http://homepage.example/")) {
            this.searchMode = false;
        } else {
            this.searchMode = true;
        }
    }

    /**
     * Dispatches by request code in a fixed order, so ContentDisplayActivity's code is reached
     * only if it is not 0, 2 or 3. Code 0 opens the returned URL, first creating a new blank tab
     * if asked to. Code 2 answers the pending file chooser. Codes 3 and 4 open search text, and 4
     * goes through searchInCurrentTab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    if (extras.getBoolean("EXTRA_ID_NEW_TAB", false)) {
                        createNewTab(false);
                    }
                    openUrl(extras.getString("EXTRA_ID_URL"));
                }
            }
        } else if (requestCode == 2) {
            if (fileChooserCallback != null) {
                // A cancelled pick or missing data gives null. The callback is cleared afterwards
                // so it is answered only once.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                fileChooserCallback.onReceiveValue(result);
                fileChooserCallback = null;
            }
        } else if (requestCode == 3) {
            mUrlEditText.clearFocus();
            if (null != data) {
                openUrl(data.getStringExtra("search_content"));
            }
        } else if (requestCode == ContentDisplayActivity.requestCode) {
            refreshFragments();
        } else if (requestCode == 4 && null != data) {
            searchInCurrentTab(data.getStringExtra("search_content"));
        }

    }

    /**
     * Tries each step in order: leave the overview; go back in the page's history, but only with a
     * network; leave the page for the home panel; and, on the home panel, start the double-press
     * exit.
     */
    @Override
    public void onBackPressed() {
        if (multiWindowPager != null && multiWindowPager.getVisibility() == View.VISIBLE) {
            LogUtils.log("backcurrwindow");
            backCurrWindow();
        } else if (currentWebView != null && currentWebView.canGoBack() && NetworkUtil.isNetworkAvailable(activity)) {
            currentWebView.goBack();
        } else if (rl_home_page.getVisibility() != View.VISIBLE) {
            // Going home here keeps the web view and its history, paused behind the panel, and the
            // most-visited list is refreshed before and after the pause.
            webViewFlipper.setVisibility(View.GONE);
            rl_home_page.setVisibility(View.VISIBLE);
            searchMode = false;
            updateToolbarState();
            if (mostVisitFragment != null) {
                mostVisitFragment.refreshHistory();
            }
            setHomeEnabled(false);

            if (currentWebView.isLoading()) {
                currentWebView.stopLoading();
            }

            reloadIfYoutubePage();
            currentWebView.pauseWebView();
            if (mostVisitFragment != null) {
                mostVisitFragment.refreshHistory();
            }
        } else {
            handleExitRequest();
        }
    }

    /**
     * A URL sent by another app opens in a new blank tab. setIntent makes getIntent return this
     * intent from now on.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent.getData() != null) {
            createNewTab(false);
            openUrl(intent.getDataString());
        }
        setIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * Pauses the current page along with the activity, after the reload check.
     */
    @Override
    protected void onPause() {
        reloadIfYoutubePage();
        currentWebView.pauseWebView();
        super.onPause();
    }

    /**
     * Resumes the page. An exception from that or from super.onResume is printed, and the rest
     * still runs. The search logo and backgrounds are then redrawn from search_option and the
     * fragments rebuilt, which picks up settings changed elsewhere.
     */
    @Override
    protected void onResume() {
        try {
            currentWebView.resumeWebView();
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int option = PreferenceManager.getDefaultSharedPreferences(activity).getInt("search_option", 0);
        MainActivity.this.iv_search_logo.setImageResource(Constants.SEARCH_LOGOS[option]);
        MainActivity.this.rl_search_top.setBackgroundResource(Constants.SEARCH_BACKGROUNDS[option]);
        MainActivity.this.view_top.setBackgroundResource(Constants.SEARCH_BACKGROUNDS[option]);
        refreshFragments();
    }

    /**
     * Stores the current page URL under EXTRA_SAVED_URL.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("EXTRA_SAVED_URL", this.currentWebView.getUrl());
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Opens SearchActivity with request code 4; its result goes to searchInCurrentTab.
     */
    @OnClick(R.id.search_btn)
    public void onSearch() {
        onTextInput("click_adress_bar");
        startActivityForResult(new Intent(this, SearchActivity.class), 4);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Hides the keyboard and passes the event to the gesture detector. A true result consumes the
     * event, so the web view does not also handle it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.hideKeyboard(false);
        return this.gestureDetector.onTouchEvent(event);
    }

    /**
     * At TRIM_MEMORY_COMPLETE the link popup is dropped. Above TRIM_MEMORY_MODERATE but below
     * complete, the image popup is dropped instead. Both are rebuilt on the next long press.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level >= TRIM_MEMORY_COMPLETE) {
            linkLongPressPopup = null;
        } else if (level > TRIM_MEMORY_MODERATE) {
            imageLongPressPopup = null;
        }
        System.gc();
    }

    /**
     * On first focus a home screenshot is taken and cached for addWindowEntity. If saving returns
     * no Uri, it is tried again at the next focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (thumbnailPending && hasFocus) {
            Uri uri = captureHomeThumbnail();
            if (uri != null) {
                cachedThumbnailUri = uri;
                this.thumbnailPending = false;
            }
        }
    }

    /**
     * Search button on the home panel. It creates the first window on demand, marks the current
     * window as a page and shows its web view. A load in progress is stopped; otherwise the text
     * in et_url opens, or the same URL reloads.
     */
    @OnClick(R.id.rl_search)
    public void rl_search() {
        onTextInput("click_search_button");
        if (multiWindowEntities == null) {
            initMultiWindowViews();
            MultiWindowEntity entity = new MultiWindowEntity();
            entity.setIsHome(false);
            // The web view made at start becomes this first window's.
            addWindowEntity(entity);
        }
        multiWindowEntities.get(currentWindowIndex).setSearchFlag(true);
        reloadIfYoutubePage();
        currentWebView.pauseWebView();
        webViewFlipper.setDisplayedChild(currentWindowIndex);
        currentWebView = webViews.get(webViewFlipper.getDisplayedChild());
        currentWebView.resumeWebView();
        if (currentWebView.isLoading()) {
            currentWebView.stopLoading();
        } else if (!currentWebView.isSameUrl(et_url.getText().toString())) {
            openUrl(et_url.getText().toString());
        } else {
            currentWebView.reload();
        }
    }

    /**
     * Opens the input popup prefilled with the search text and raises the keyboard. A submitted
     * search is written back to et_url and opened.
     */
    @OnClick(R.id.et_url)
    public void searchInput() {
        onTextInput("click_search_INPUT");
        InputSearchPop pop = new InputSearchPop(this);
        pop.setSearchText(et_url.getText().toString());
        pop.showPop(ll_search);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et_url, 0);
        pop.setOnSearchListener(new InputSearchPop.OnSearchListener() {
            @Override
            public void onSearch(String content) {
                et_url.setText(content);
                openUrl(content);
            }
        });
    }

    /**
     * The engine dialog is created once and refreshed on later opens. After a choice,
     * updateSearchLogo redraws the logo.
     */
    @OnClick(R.id.iv_select_search)
    public void select_search() {
        onTextInput("click_search_engine");
        if (selectSearchDialog == null) {
            selectSearchDialog = new SelectSearchDialog(instance, R.style.BrowserDialog);
        } else {
            selectSearchDialog.refresh();
        }
        selectSearchDialog.show();
        selectSearchDialog.setOnSearchEngineSelectedListener(new SelectSearchDialog.OnSearchEngineSelectedListener() {
            @Override
            public void onSearchEngineSelected() {
                updateSearchLogo();
            }
        });
    }

    /**
     * Builds the menu once, sets which rows are enabled for the current page, and shows the menu
     * at the bottom, offset by ScreenUtil.scale(87), with the dimmed background behind it.
     */
    @OnClick(R.id.main_menu)
    public void showMenu(View view) {
        initMainMenu();
        view.getLocationOnScreen(new int[2]);
        updateMainMenu();
        mainMenuPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenUtil.scale(87));
        mMainAlphaBg.setVisibility(View.VISIBLE);
    }

    private class StateBroadcastReceiver extends BroadcastReceiver {
        private StateBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
