/*
 * Robolectric shadow of WebView that adds HTTP auth credentials, a settable title and the href
 * handed back for a long press. Credentials sit in one static map keyed "host/realm", so they
 * outlive a single WebView and persist across tests until clearCredentials runs. The title and
 * href belong to each shadow instance. Tests set them through the shadow object.
 */
package com.prirotec.testsupport;

import android.os.Message;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for what Robolectric's WebView lacks: the HTTP auth credential store that a real
 * WebView keeps, a page title (setTitle) other than the URL, and the address of the link under a
 * long press (setFocusNodeHref) that requestFocusNodeHref hands back. Use with
 * {@code @Config(shadows = ShadowPageWebView.class)}.
 */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {

    private static final Map<String, String[]> credentials = new HashMap<>();
    private String title;
    private String focusNodeHref;

    @Implementation
    protected void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        // Keyed by host + "/" + realm. A later call for the same pair replaces the stored username
        // and password.
        credentials.put(host + "/" + realm, new String[]{username, password});
    }

    @Implementation
    protected String[] getHttpAuthUsernamePassword(String host, String realm) {
        // Null for a host and realm pair that was never stored.
        return credentials.get(host + "/" + realm);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    @Implementation
    protected String getTitle() {
        // Falls back to ShadowWebView's title until setTitle has been given a non-null value.
        return title != null ? title : super.getTitle();
    }

    public void setFocusNodeHref(String href) {
        focusNodeHref = href;
    }

    @Implementation
    protected void requestFocusNodeHref(Message hrefMsg) {
        // Puts the href under "url" in the message's data and sends it to the message's handler.
        // With no href set, null is sent.
        hrefMsg.getData().putString("url", focusNodeHref);
        hrefMsg.sendToTarget();
    }

    public static void clearCredentials() {
        credentials.clear();
    }
}
