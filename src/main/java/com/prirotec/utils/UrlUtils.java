package com.prirotec.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Utilities relating to URLs.
 */
public class UrlUtils {

    /**
     * Create a search URL based on the user's search preference and search query.
     *
     * @param context The context to use.
     * @param query   The search string.
     * @return The search url.
     */
    public static String buildSearchUrl(Context context, String query) {
        SharedPreferences p =
                PreferenceManager.getDefaultSharedPreferences(context);
        // The stored value is used as a format string with the query, URL-encoded as UTF-8. A value
        // with more placeholders than arguments throws.
        String searchUrl = p.getString("GeneralSearchUrl", Constants.DEFAULT_SEARCH_URL);
        try {
            return String.format(searchUrl, URLEncoder.encode(query, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform has UTF-8.
            throw new IllegalStateException(e);
        }
    }

    /**
     * check whether it looks like a valid address or not.
     *
     * @param address The address to query
     * @return true if it looks like a valid address, otherwise false.
     */
    public static boolean isValidAddress(String address) {
        // Loose check: any string containing a dot passes. A null address throws.
        return address.equals("about:blank")
                || address.equals("about:start") || address.contains(".");
    }

    /**
     * Ensure that a url starts with a scheme.
     *
     * @param url Url to check whether it has a scheme at the beginning or not.
     * @return Url with the http prefix if url was not prefixed with a scheme.
     */
    public static String ensureHttpPrefix(String url) {
        String retUrl;

        if (url == null) {
            return null;
        } else if (url.length() > 0
                && !url.startsWith("http://")
                && !url.startsWith("https://")
                && !url.startsWith("file://")
                && !url.startsWith("about:blank")
                && !url.startsWith("about:start")) {
            retUrl = "http://" + url;
        } else {
            retUrl = url;
        }
        
        return retUrl;
    }

}
