/*
 * Robolectric tests that drive MainActivity through its own views, with ShadowPageWebView in place
 * of the WebView so loads, reloads, back-forward history and the registered clients are recorded
 * rather than performed. Page events are simulated by calling the recorded WebViewClient and
 * WebChromeClient directly, in the order a real page reports them. Each test gets a fresh activity
 * from setUp after the shadow's saved credentials are cleared. History is written off the main
 * thread, so history checks poll the database instead of reading it once.
 */
package com.prirotec.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.HistoryItem;
import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.testsupport.ShadowPageWebView;
import com.prirotec.ui.components.CustomWebView;
import com.prirotec.utils.Constants;
import com.prirotec.utils.PreferencesUtil;
import com.prirotec.view.InputSearchPop;
import com.uvbrowser.brower.minibrowser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The browser screen's jobs (J2-J5, J11, J13-J15), each driven through MainActivity's own views
 * and the page callbacks a WebView makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPageWebView.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // Clears credentials the shadow keeps across instances, so one test's saved login cannot
        // answer another test's auth prompt.
        ShadowPageWebView.clearCredentials();
        // The controller is kept so tests can send new intents and drive pause, stop and destroy
        // later.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private ShadowPageWebView web() {
        // Shadow.extract returns the shadow registered for the current WebView; the cast holds
        // only because the class config installs ShadowPageWebView.
        return (ShadowPageWebView) Shadow.extract(main.currentWebView);
    }

    private String loaded() {
        return web().getLastLoadedUrl();
    }

    private void go(String text) {
        // Types into the address bar and taps Go, the same path a user takes.
        main.mUrlEditText.setText(text);
        click(main.mGoButton);
    }

    /** What a WebView reports for a page that loads: started, its title, finished. */
    private void pageLoads(String url, String title) {
        CustomWebView view = main.currentWebView;
        // The title is set on the shadow first, so code reading the view's title during the
        // callbacks sees it.
        web().setTitle(title);
        web().getWebViewClient().onPageStarted(view, url, null);
        web().getWebChromeClient().onReceivedTitle(view, title);
        web().getWebViewClient().onPageFinished(view, url);
        idle();
    }

    private static String search(int engine, String query) {
        // Each entry is a format pattern taking the query as its one argument; callers pass the
        // query already encoded, as in salt+%26+pepper.
        return String.format(Constants.SEARCH_URLS[engine], query);
    }

    private List<HistoryItem> history() {
        HistoryDatabase database = new HistoryDatabase(app);
        List<HistoryItem> items = database.getHistory();
        database.close();
        return items;
    }

    /** History is written on background threads; waits for it, then a little longer for repeats. */
    private List<HistoryItem> historyAfterWrites(int expected) throws InterruptedException {
        // Up to 100 polls of 50 ms, about five seconds, until the expected count appears; the
        // extra 300 ms gives an unwanted or repeated write time to show up in the count.
        for (int i = 0; i < 100 && history().size() < expected; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        return history();
    }

    /**
     * Returns true so the handler allows stored credentials; proceed records user:password for the
     * assertions.
     */
    private static class AuthHandler extends HttpAuthHandler {
        String proceeded;

        @Override
        public boolean useHttpAuthUsernamePassword() {
            return true;
        }

        @Override
        public void proceed(String username, String password) {
            proceeded = username + ":" + password;
        }
    }

    /**
     * Records which of the two answers the dialog gave.
     */
    private static class SslHandler extends SslErrorHandler {
        String answer;

        @Override
        public void proceed() {
            answer = "proceed";
        }

        @Override
        public void cancel() {
            answer = "cancel";
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j2_addressBarLoadsSearchesStopsReloadsAndShowsHome() {
        go("example.com");
        assertEquals("http://example.com", loaded());
        // The page's bar keeps the word Search readable.
        float bar = Color.luminance(((BitmapDrawable) main.mTopBar.getBackground()).getBitmap().getPixel(0, 0));
        float text = Color.luminance(((TextView) main.findViewById(R.id.search_btn)).getCurrentTextColor());
        // Contrast is the lighter luminance plus 0.05 over the darker plus 0.05; white on black
        // gives 21, and the bar must reach 4.5.
        assertTrue((Math.max(bar, text) + 0.05f) / (Math.min(bar, text) + 0.05f) >= 4.5f);
        assertEquals(View.VISIBLE, main.webViewFlipper.getVisibility());
        assertEquals(View.GONE, main.rl_home_page.getVisibility());

        go("cats");
        // Text without a dot is searched with engine 0.
        assertEquals(search(0, "cats"), loaded());
        go("");
        // Empty input loads nothing new.
        assertEquals(search(0, "cats"), loaded());

        main.currentWebView.loadUrl("http://slow.example/");
        web().getWebViewClient().onPageStarted(main.currentWebView, "http://slow.example/", null);
        go("other.example");
        // While a page has started and not finished, Go acts as stop, so other.example is never
        // loaded.
        assertEquals("http://slow.example/", loaded());
        // Finishing the load makes the next Go a normal navigation again.
        web().getWebViewClient().onPageFinished(main.currentWebView, "http://slow.example/");

        go("slow.example");
        // Entering the current page's address reloads it once instead of loading it again.
        assertEquals(1, web().getReloadInvocations());
        assertEquals("http://slow.example/", loaded());

        go("about:start");
        // about:start shows the home page in place of the web view.
        assertEquals(View.VISIBLE, main.rl_home_page.getVisibility());
        assertEquals(View.GONE, main.webViewFlipper.getVisibility());
    }

    @Test
    public void j3_homeSearchPopupSearchButtonAndEnginePicker() {
        click(main.et_url);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop instanceof InputSearchPop && pop.isShowing());
        // The popup is sized to the height of ll_search.
        assertEquals(main.ll_search.getHeight(), pop.getHeight());
        ((EditText) pop.getContentView().findViewById(R.id.et_input_search)).setText("salt & pepper");
        click(pop.getContentView().findViewById(R.id.tv_input_search));
        assertFalse(pop.isShowing());
        // Spaces become + and & becomes %26, so salt & pepper searches as salt+%26+pepper.
        assertEquals(search(0, "salt+%26+pepper"), loaded());

        // The text stays in the home field, and its Search button searches it again.
        go("example.org");
        main.onBackPressed();
        // Back from the page returns to home with the typed text still in the field.
        assertEquals("salt & pepper", main.et_url.getText().toString());
        click(main.findViewById(R.id.rl_search));
        assertEquals(search(0, "salt+%26+pepper"), loaded());

        click(main.iv_select_search);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView engines = (ListView) picker.findViewById(R.id.lv_search_engines);
        assertEquals(8, engines.getAdapter().getCount());
        // Clicking position 2 of the eight engines closes the picker and swaps the home logo.
        engines.performItemClick(engines.getAdapter().getView(2, null, engines), 2, 2);
        assertFalse(picker.isShowing());
        assertEquals(R.drawable.bing_search_logo, shadowOf(main.iv_search_logo.getDrawable()).getCreatedFromResId());
        click(main.findViewById(R.id.rl_search));
        assertEquals(search(2, "salt+%26+pepper"), loaded());

        click(main.iv_select_search);
        // engines still refers to the first picker's ListView, so its items show the chosen engine
        // marked and engine 0 cleared.
        assertTrue(((HomeRecommendInfo) engines.getAdapter().getItem(2)).selected);
        assertFalse(((HomeRecommendInfo) engines.getAdapter().getItem(0)).selected);
    }

    @Test
    public void j4_searchScreenReturnsTypedTextOrTheMostRelevantSuggestion() throws InterruptedException {
        HistoryDatabase database = new HistoryDatabase(app);
        database.addHistory("http://kotlin.example/", "Kotlin");
        // Spaces the writes so the Other row is the more recent; the top suggestion must still be
        // the Kotlin row, so ranking is not by recency alone.
        Thread.sleep(5);
        database.addHistory("http://other.example/kotlin", "Other");
        database.close();

        click(main.findViewById(R.id.search_btn));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Request code 4 is the one the activity's result handling must match.
        assertEquals(4, started.requestCode);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("kotlin");
        ListView suggestions = (ListView) search.findViewById(R.id.lv_suggestions);
        assertEquals(2, suggestions.getAdapter().getCount());
        // A null view at position 0 picks the top suggestion, which finishes the search screen
        // with that URL as its result.
        suggestions.performItemClick(null, 0, 0);
        assertTrue(search.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("http://kotlin.example/", loaded());

        click(main.findViewById(R.id.search_btn));
        started = shadowOf(main).getNextStartedActivityForResult();
        search = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("weather");
        // The Go button returns the typed text, which the home page searches with engine 0.
        click(search.findViewById(R.id.tv_search_go));
        shadowOf(main).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals(search(0, "weather"), loaded());
    }

    @Test
    public void searchesFromHomeAndSearchScreenKeepWindowIOnWebViewI() {
        main.et_url.setText("dogs");
        click(main.findViewById(R.id.rl_search));
        click(main.multiWindow);
        click(main.findViewById(R.id.newWindow));
        click(main.findViewById(R.id.search_btn));
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // Stands for the search screen's reply, carrying the query under the search_content extra.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("search_content", "cats"));

        assertEquals(2, main.multiWindowEntities.size());
        assertEquals(2, main.webViewFlipper.getChildCount());
        // Each flipper child wraps its WebView as first child; the second window's view is current
        // and got cats, while the first keeps dogs.
        assertSame(main.currentWebView, ((ViewGroup) main.webViewFlipper.getChildAt(1)).getChildAt(0));
        assertEquals(search(0, "cats"), loaded());
        View first = ((ViewGroup) main.webViewFlipper.getChildAt(0)).getChildAt(0);
        assertEquals(search(0, "dogs"), shadowOf((WebView) first).getLastLoadedUrl());
    }

    @Test
    public void j5_backForwardHomeAndTheBackKey() {
        go("a.example");
        // Builds a back-forward list in the shadow so goPrevious and goNext have entries to move
        // between.
        web().pushEntryToHistory("http://a.example/");
        web().pushEntryToHistory("http://b.example/");
        click(main.goPrevious);
        assertEquals("http://a.example/", main.currentWebView.getUrl());
        click(main.goNext);
        assertEquals("http://b.example/", main.currentWebView.getUrl());
        // The back key steps back in page history while there is a page to go back to.
        main.onBackPressed();
        assertEquals("http://a.example/", main.currentWebView.getUrl());
        click(main.goPrevious);
        // At the first entry, previous shows the home page and next returns to the web view.
        assertEquals(View.VISIBLE, main.rl_home_page.getVisibility());
        click(main.goNext);
        assertEquals(View.VISIBLE, main.webViewFlipper.getVisibility());
        click(main.mGoHome);
        assertEquals(View.VISIBLE, main.rl_home_page.getVisibility());

        main.onBackPressed();
        // On the home page the first back only shows a toast; the second finishes the activity.
        assertTrue(ShadowToast.showedCustomToast("Press again to exit.", R.id.msg_text));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        assertTrue(main.onKeyLongPress(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // A long back press is consumed and moves the task back instead of finishing.
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void j11_httpAuthAndSslPrompts() {
        CustomWebView view = main.currentWebView;
        WebViewClient client = web().getWebViewClient();
        AuthHandler first = new AuthHandler();
        client.onReceivedHttpAuthRequest(view, first, "auth.example", "realm");
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) login.findViewById(R.id.username_edit)).setText("ann");
        ((EditText) login.findViewById(R.id.password_edit)).setText("secret");
        // The positive button hands the typed credentials to the first handler.
        click(login.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("ann:secret", first.proceeded);
        AuthHandler second = new AuthHandler();
        client.onReceivedHttpAuthRequest(view, second, "auth.example", "realm");
        // A second request for the same host and realm proceeds with the saved credentials and
        // opens no new dialog.
        assertEquals("ann:secret", second.proceeded);
        assertSame(login, ShadowAlertDialog.getLatestAlertDialog());

        SslCertificate certificate = new SslCertificate("bad.example", "nobody", (Date) null, (Date) null);
        SslHandler proceed = new SslHandler();
        // A certificate with null validity dates is enough to build the error; the untrusted case
        // must name its reason in the message.
        client.onReceivedSslError(view, proceed, new SslError(SslError.SSL_UNTRUSTED, certificate, "https://bad.example/"));
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(warning).getMessage().toString().contains(main.getString(R.string.Commons_SslUntrusted)));
        click(warning.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("proceed", proceed.answer);
        SslHandler cancel = new SslHandler();
        client.onReceivedSslError(view, cancel, new SslError(SslError.SSL_EXPIRED, certificate, "https://old.example/"));
        // For an expired certificate the negative button cancels the load.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("cancel", cancel.answer);
    }

    @Test
    public void j11_schemesSearchLoadErrorAndAddressCopy() {
        CustomWebView view = main.currentWebView;
        WebViewClient client = web().getWebViewClient();
        // A non-web scheme is handed to an ACTION_VIEW intent and the WebView is told not to load
        // it.
        assertTrue(client.shouldOverrideUrlLoading(view, "vnd.youtube:abc"));
        Intent out = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("vnd.youtube:abc", out.getDataString());
        // From here startActivity throws when no activity resolves the intent, so the rtsp link
        // ends in the error dialog.
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "rtsp://media.example/live"));
        assertEquals(main.getString(R.string.Main_VndErrorTitle), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Plain http returns false, leaving the load to the WebView.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://plain.example/"));

        // An action:search link becomes a search with engine 0 for its q value.
        assertTrue(client.shouldOverrideUrlLoading(view, "action:search?q=x"));
        assertEquals(search(0, "x"), loaded());

        // A failed load replaces the page with HTML whose base is the start page assets and whose
        // history entry is about:start.
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "not found", "http://gone.example/");
        assertEquals("file:///android_asset/startpage/", web().getLastLoadDataWithBaseURL().baseUrl);
        assertEquals("about:start", web().getLastLoadDataWithBaseURL().historyUrl);
        assertTrue(web().getLastLoadDataWithBaseURL().data.contains("<html"));

        main.mUrlEditText.setText("http://copy.example/");
        // A long press copies the address bar text to the clipboard and is consumed.
        assertTrue(main.mUrlEditText.performLongClick());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(ClipboardManager.class);
        assertEquals("http://copy.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void j13_aLoadedPageIsRecordedOnceWithItsTitleUnlessHistoryIsOff() throws InterruptedException {
        go("history.example");
        pageLoads("http://history.example/", "History page");
        List<HistoryItem> items = historyAfterWrites(1);
        assertEquals(1, items.size());
        assertEquals("History page", items.get(0).getTitle());
        // A visit count of 1 shows a single write per page, although both started and finished
        // fire.
        assertEquals(1, items.get(0).getVisitTime());

        PreferencesUtil.putPreference(app, "keep_browsing_history", false);
        go("private.example");
        pageLoads("http://private.example/", "Private page");
        // With history off, the wait runs its full time and still finds only the first page.
        assertEquals(1, historyAfterWrites(2).size());
    }

    @Test
    public void j14_viewIntentOpensNewTabAndExitClearsThenRestores() {
        PreferencesUtil.putPreference(app, "exit_clear_history", true);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PrivacyClearCacheOnExit", true).commit();
        HistoryDatabase database = new HistoryDatabase(app);
        database.addHistory("http://old.example/", "Old");
        database.close();

        int tabs = main.webViewFlipper.getChildCount();
        // A VIEW intent to the running activity opens a new tab and loads its URL.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://view.example/")));
        assertEquals(tabs + 1, main.webViewFlipper.getChildCount());
        assertEquals("http://view.example/", loaded());

        CustomWebView last = main.currentWebView;
        // With both exit flags set, destroy clears the last web view's cache and empties history.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(last).wasClearCacheCalled());
        assertTrue(history().isEmpty());

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new activity reopens the last page and shows the web view rather than home.
        assertEquals("http://view.example/", shadowOf(next.currentWebView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, next.webViewFlipper.getVisibility());

        // A link from another app opens in place of the saved page.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.example/"));
        MainActivity linked = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals("http://link.example/", shadowOf(linked.currentWebView).getLastLoadedUrl());
    }

    @Test
    public void newWebViewsTakeTheUserDataSwitches() {
        // Set before the tab is created, so only web views made afterward are checked for these
        // switches.
        PreferencesUtil.putPreference(app, "allow_cookies", false);
        PreferencesUtil.putPreference(app, "remember_password", true);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://new.example/")));
        assertFalse(CookieManager.getInstance().acceptCookie());
        assertTrue(main.currentWebView.getSettings().getSavePassword());
        assertTrue(main.currentWebView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void j15_fullscreenVideoIsShownOverTheWindowAndHidden() {
        WebChromeClient chrome = web().getWebChromeClient();
        View video = new View(main);
        final boolean[] hidden = {false};
        chrome.onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                hidden[0] = true;
            }
        });
        FrameLayout decor = (FrameLayout) main.getWindow().getDecorView();
        View container = (View) video.getParent();
        assertSame(decor, container.getParent());
        // The video sits in a container added as the decor view's last child, drawn above the
        // window content at full height.
        assertSame(container, decor.getChildAt(decor.getChildCount() - 1));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);

        // Hiding removes the container and tells the page through its callback.
        chrome.onHideCustomView();
        assertNull(container.getParent());
        assertTrue(hidden[0]);
    }
}
