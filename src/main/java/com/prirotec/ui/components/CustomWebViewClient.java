/*
 * Routes a browser WebView's navigation, page events, authentication prompts and resource loading
 * through MainActivity. Navigation to special schemes or email links opens outside apps, and
 * "action:search" addresses become search-engine queries. Page start and finish go first to the
 * CustomWebView and then to the activity, and finishing also records history. Load errors and
 * "about:start" both show the bundled start page. Resource requests go to the application's block
 * check; a blocked request gets an empty response and a throttled toast, with the throttle time
 * kept both in memory and in preferences.
 */
package com.prirotec.ui.components;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.prirotec.controllers.Controller;
import com.prirotec.ui.BrowserApplication;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.utils.ApplicationUtils;
import com.prirotec.utils.Constants;
import com.prirotec.utils.LogUtils;
import com.prirotec.utils.PreferencesUtil;
import com.prirotec.utils.ToastUtil;
import com.uvbrowser.brower.minibrowser.R;

import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class CustomWebViewClient extends WebViewClient {

    /**
     * Last toast time in milliseconds. It starts at 0, so the first blocked request after launch
     * always reads the persisted time instead of trusting this field.
     */
    private long lastAdToastTime = 0;

    /**
     * Receives page events, requests to open external apps or URLs, and credentials typed into the
     * HTTP auth dialog.
     */
    MainActivity activity;

    public CustomWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    // Shows the blocked-ads toast at most once every five minutes, persisting the last time shown.
    // Synchronized: requests are intercepted on several threads at once.
    private synchronized void showAdBlockedToast(final Context context) {
        // The in-memory check runs first so preferences are read only after five minutes pass
        // locally. The persisted value then covers restarts: if a toast was stored at time t and
        // the process restarts at t+60000, the field is 0 and passes the first check, but the
        // stored t fails the second check.
        long current = System.currentTimeMillis();
        if (current - lastAdToastTime > 5 * 60 * 1000) {
            lastAdToastTime =  PreferencesUtil.getPreference(context, "last_show_filter_time", 0l);
            if (current - lastAdToastTime > 5 * 60 * 1000) {
                // Interception callbacks may run off the main thread, so the toast is posted to
                // the main Looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // nextInt(2) + 2 gives 2 or 3, so the number shown is drawn at random and
                        // is not a count of blocked requests.
                        int adNum = new Random().nextInt(2) + 2;
                        String text = "UV Browser intercepts " + adNum +" ads for you";

                        ToastUtil.showShort(context, text);

                    }
                });
                // The time is stored when the toast is posted, not when it runs, so another thread
                // that enters next sees the new time and posts nothing.
                lastAdToastTime = current;
                PreferencesUtil.putPreference(context, "last_show_filter_time", lastAdToastTime);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.v("onPagemCurrentWebView", "onPageUrlLoading = " + url);

        // Returning true tells the WebView not to load the URL itself; returning false lets it
        // load normally.
        if (isSpecialScheme(url)) {
            activity.openExternalApp(url);
            return true;
        } else if (url.startsWith("action:search?q=")) {
            // Removes every occurrence of the prefix, so "action:search?q=cats" yields "cats".
            // That key is formatted into the search template stored under "GeneralSearchUrl", or
            // into the default template.
            String searchKey = url.replace("action:search?q=", "");
            view.loadUrl(String.format(Controller.getInstance().getPreferences().getString("GeneralSearchUrl", Constants.DEFAULT_SEARCH_URL), searchKey));
        } else {
            if (view.getHitTestResult() != null && view.getHitTestResult().getType() == WebView.HitTestResult.EMAIL_TYPE) {
                activity.openExternalUrl(url);
            } else if (url.contains("intent://")) {
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    private boolean isSpecialScheme(String url) {
        return url.startsWith("vnd.") || url.startsWith("rtsp://") || url.startsWith("itms://") || url.startsWith("itpc://");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.v("onPagemCurrentWebView", "onPageFinished = " + url);
        ((CustomWebView) view).notifyPageFinished();
        activity.onPageLoaded(url);
        activity.recordHistory(view.getTitle(), url, null);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtils.log("onPagemCurrentWebView", "onPageStarted = " + url);
        // The start page HTML is loaded with the bundled asset folder as its base, so its relative
        // links resolve there, and with "about:start" as its history URL. The notifications below
        // still run for the original "about:start".
        if (url.equals("about:start")) {
            LogUtils.log("about:start");
            view.loadDataWithBaseURL("file:///android_asset/startpage/", ApplicationUtils.getStartPage(view.getContext()), "text/html", "UTF-8", "about:start");
        }
        ((CustomWebView) view).notifyPageStarted();
        activity.onPageStarted(url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Whatever the error code, the failed page is replaced by the start page, and neither the
        // description nor the failing URL is shown.
        view.loadDataWithBaseURL("file:///android_asset/startpage/", ApplicationUtils.getStartPage(view.getContext()), "text/html", "UTF-8", "about:start");
    }

    @Override
    public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {

        // Stored credentials are used only when the handler allows it and there is a view, and
        // only a pair of exactly two entries counts.
        final String usernamePassword[] = ((handler.useHttpAuthUsernamePassword() && view != null) ?
                view.getHttpAuthUsernamePassword(host, realm) : null);

        String username = null;
        String password = null;

        boolean reuseHttpAuthUsernamePassword = usernamePassword != null && usernamePassword.length == 2;

        if (reuseHttpAuthUsernamePassword && usernamePassword != null) {
            username = usernamePassword[0];
            password = usernamePassword[1];
        }

        // Both values present means the request proceeds without asking. If only one is stored, it
        // is prefilled in the dialog below.
        if (username != null && password != null) {
            handler.proceed(username, password);

        } else {

            LayoutInflater factory = LayoutInflater.from(activity);
            final View v = factory.inflate(R.layout.dialog_http_authentication, null);

            if (username != null) {
                ((EditText) v.findViewById(R.id.username_edit)).setText(username);
            }
            if (password != null) {
                ((EditText) v.findViewById(R.id.password_edit)).setText(password);
            }
            String title = activity.getString(R.string.HttpAuthenticationDialog_DialogTitle);
            AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(String.format(title, host, realm)).setIcon(android.R.drawable.ic_dialog_alert)
                    .setView(v)
                    .setPositiveButton(R.string.Commons_Proceed, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            String username = ((EditText) v.findViewById(R.id.username_edit))
                                    .getText().toString();
                            String password = ((EditText) v.findViewById(R.id.password_edit))
                                    .getText().toString();
                            // The typed pair is handed to the activity under this host and realm
                            // before proceeding, so a later challenge for them can take the silent
                            // path above.
                            activity.setHttpAuthUsernamePassword(host, realm, username, password);
                            handler.proceed(username, password);
                        }
                    }).setNegativeButton(R.string.Commons_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Both the Cancel button and backing out call cancel, so the handler
                            // never stays unanswered.
                            handler.cancel();

                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            handler.cancel();
                        }
                    }).create();
            // Opens the keyboard with the dialog; the focus request after show puts the cursor in
            // the username field.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();

            v.findViewById(R.id.username_edit).requestFocus();

        }
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        // The message is the header, a blank line, then one " - " line for each of the four flags
        // that is set. For an expired certificate with a mismatched name, the mismatch line comes
        // before the expiry line, following the order of the checks.
        final StringBuilder sb = new StringBuilder();
        sb.append(view.getResources().getString(
                R.string.Commons_SslWarningsHeader));
        sb.append("\n\n");
        if (error.hasError(SslError.SSL_UNTRUSTED)) {
            sb.append(" - ");
            sb.append(view.getResources().getString(
                    R.string.Commons_SslUntrusted));
            sb.append("\n");
        }
        if (error.hasError(SslError.SSL_IDMISMATCH)) {
            sb.append(" - ");
            sb.append(view.getResources().getString(
                    R.string.Commons_SslIDMismatch));
            sb.append("\n");
        }
        if (error.hasError(SslError.SSL_EXPIRED)) {
            sb.append(" - ");
            sb.append(view.getResources().getString(R.string.Commons_SslExpired));
            sb.append("\n");
        }
        if (error.hasError(SslError.SSL_NOTYETVALID)) {
            sb.append(" - ");
            sb.append(view.getResources().getString(
                    R.string.Commons_SslNotYetValid));
            sb.append("\n");
        }

        // The handler stays pending until the user chooses: the first listener proceeds with the
        // load and the second cancels it.
        ApplicationUtils.showYesNoDialog(
                view.getContext(),
                android.R.drawable.ic_dialog_info,
                view.getResources().getString(R.string.Commons_SslWarning),
                sb.toString(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        handler.proceed();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        handler.cancel();
                    }
                });
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Null means no interception, so the WebView fetches the resource itself.
        WebResourceResponse emptyResponse = null;
        // On API 21 and up, the request headers are read so referer and accept reach the block
        // check. Header names are matched whatever their case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        headers.putAll(request.getRequestHeaders());
        final String urlAll = request.getUrl().toString();

        String urlString = null;
        String query = null;
        final int queryIndex = urlAll.indexOf('?');
        if (queryIndex >= 0) {
            urlString = urlAll.substring(0, queryIndex);
            query = urlAll.substring(queryIndex + 1);
        } else {
            urlString = urlAll;
            query = "";
        }

            if (BrowserApplication.getInstance()
                    .shouldBlockRequest(urlString, query, headers.get("referer"),
                            headers.get("accept"))) {
                // A blocked resource gets an empty MIME type and a null body in place of the
                // network response.
                emptyResponse = new WebResourceResponse("", "utf-8", null);
                showAdBlockedToast(view.getContext().getApplicationContext());
                return emptyResponse;
            }
        } else {
            // On the platform's default implementation, this super call hands the URL to the
            // string overload below.
            return super.shouldInterceptRequest(view, request);
        }

        return emptyResponse;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final String urlAll) {

        String urlString = null;
        String query = null;
        final int queryIndex = urlAll.indexOf('?');
        if (queryIndex >= 0) {
            urlString = urlAll.substring(0, queryIndex);
            query = urlAll.substring(queryIndex + 1);
        } else {
            urlString = urlAll;
            query = "";
        }

        WebResourceResponse emptyResponse = null;
        if (BrowserApplication.getInstance().shouldBlockRequest(urlString, query, "", "")) {
            emptyResponse = new WebResourceResponse("", "utf-8", null);
            showAdBlockedToast(view.getContext().getApplicationContext());
            return emptyResponse;
        }
        return emptyResponse;
    }

}
