/*
 * Wipes one kind of browser data per method, through HistoryDatabase and the platform WebView,
 * WebStorage, WebViewDatabase and CookieManager. The methods are independent, so callers may run
 * any subset in any order. clearAll simply runs all five in turn.
 */
package com.prirotec.database;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

/**
 * Clears the browsing data the user chooses: history, the web cache, form data, saved passwords
 * and cookies. Runs on the main thread, since it creates a WebView to reach the web cache.
 */
public class ClearDataBaseUtils {

    private final Context context;

    public ClearDataBaseUtils(Context context) {
        this.context = context;
    }

    public void clearHistory() {
        HistoryDatabase database = new HistoryDatabase(context);
        database.clearHistory();
        // Closed at once, since this method opens its own helper instance.
        database.close();
    }

    public void clearWebViewData() {
        // The WebView cache belongs to the whole app, so one throwaway view is enough to clear it.
        // destroy releases that view immediately.
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
        // Removes web storage, such as localStorage, for every origin.
        WebStorage.getInstance().deleteAllData();
    }

    public void clearFormData() {
        WebViewDatabase.getInstance(context).clearFormData();
    }

    public void clearPasswords() {
        WebViewDatabase database = WebViewDatabase.getInstance(context);
        database.clearUsernamePassword();
        database.clearHttpAuthUsernamePassword();
    }

    public void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // From API 21, removal runs asynchronously and flush persists the result. Older versions
        // need a CookieSyncManager to exist before cookies are removed, and it is then used to
        // sync the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(context);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    public void clearAll() {
        clearHistory();
        clearWebViewData();
        clearFormData();
        clearPasswords();
        clearCookies();
    }
}
