package com.prirotec.testsupport;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for what Robolectric's WebView lacks: the HTTP auth credential store that a real
 * WebView keeps, and a page title (setTitle) other than the URL. Use with
 * {@code @Config(shadows = ShadowPageWebView.class)}.
 */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {

    private static final Map<String, String[]> credentials = new HashMap<>();
    private String title;

    @Implementation
    protected void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        credentials.put(host + "/" + realm, new String[]{username, password});
    }

    @Implementation
    protected String[] getHttpAuthUsernamePassword(String host, String realm) {
        return credentials.get(host + "/" + realm);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    @Implementation
    protected String getTitle() {
        return title != null ? title : super.getTitle();
    }

    public static void clearCredentials() {
        credentials.clear();
    }
}
