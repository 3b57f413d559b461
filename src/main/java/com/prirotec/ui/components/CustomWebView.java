/*
 * WebView subclass that applies preference-driven settings in both constructors. It also keeps a
 * loading flag that only changes through notifyPageStarted and notifyPageFinished. isSameUrl
 * compares a typed address with the page shown, ignoring one trailing slash. The pause and resume
 * methods forward to WebView's onPause and onResume.
 */
package com.prirotec.ui.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.prirotec.utils.UrlUtils;

/**
 * The web view of every tab (layout webview, id webview). It knows whether a page is loading,
 * from the page-started and page-finished calls of CustomWebViewClient, and applies the user data
 * settings when it is made.
 */
public class CustomWebView extends WebView {

    /**
     * False until the first notifyPageStarted, and false again after notifyPageFinished. It is
     * only as accurate as the order in which those two calls arrive.
     */
    private boolean loading = false;

    public CustomWebView(Context context) {
        super(context);
        loadSettings();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadSettings();
    }

    /**
     * JavaScript is always on; cookies and saved passwords follow the switches UserDataActivity
     * writes (cookies on, passwords off until changed).
     */
    public void loadSettings() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(prefs.getBoolean("remember_password", false));
        // CookieManager is one instance for the whole process, so this switch applies to every web
        // view, and each newly made view writes it again.
        CookieManager.getInstance().setAcceptCookie(prefs.getBoolean("allow_cookies", true));
    }

    public void notifyPageStarted() {
        loading = true;
    }

    public void notifyPageFinished() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * True when url, with the http prefix the address bar would add, is the page shown; a
     * trailing slash does not count.
     */
    public boolean isSameUrl(String url) {
        String current = getUrl();
        // Also false before any page has loaded, when getUrl returns null.
        if (url == null || current == null || url.length() == 0) {
            return false;
        }
        // Only the argument gets the http prefix. The comparison is otherwise exact and
        // case-sensitive after one slash is stripped from each side.
        return stripSlash(UrlUtils.ensureHttpPrefix(url)).equals(stripSlash(current));
    }

    private static String stripSlash(String url) {
        // Removes at most one slash, so a URL ending in two slashes keeps one.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public void pauseWebView() {
        onPause();
    }

    public void resumeWebView() {
        onResume();
    }

    /**
     * Pauses at once, through the same path as pauseWebView.
     */
    public void applyPendingPause() {
        pauseWebView();
    }
}
