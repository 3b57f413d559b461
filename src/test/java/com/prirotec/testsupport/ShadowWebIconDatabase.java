/*
 * Shadow for WebIconDatabase whose getInstance returns one static anonymous subclass in which
 * every method does nothing. Code that opens the database, asks for icons or releases them
 * therefore runs without error, and no IconListener is ever called back.
 */
package com.prirotec.testsupport;

import android.content.ContentResolver;
import android.webkit.WebIconDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the WebView provider's icon database, which Robolectric cannot create
 * (WebIconDatabase.getInstance() throws there). Like the provider's own since favicons moved
 * into the WebView, every call does nothing. Registered for all tests in robolectric.properties.
 */
@Implements(WebIconDatabase.class)
public class ShadowWebIconDatabase {

    /**
     * Created once when the class loads, then shared by every call and every test.
     */
    private static final WebIconDatabase INSTANCE = new WebIconDatabase() {
        @Override
        public void open(String path) {
        }

        @Override
        public void close() {
        }

        @Override
        public void removeAllIcons() {
        }

        @Override
        public void requestIconForPageUrl(String url, IconListener listener) {
        }

        @Override
        public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {
        }

        @Override
        public void retainIconForPageUrl(String url) {
        }

        @Override
        public void releaseIconForPageUrl(String url) {
        }
    };

    @Implementation
    protected static WebIconDatabase getInstance() {
        // Always returns the same instance and never reaches the platform's own database.
        return INSTANCE;
    }
}
