/*
 * Holds the content URI of the WEAVE_BOOKMARKS table and, through BaseColumns, the standard _ID
 * column name.
 */
package com.prirotec.providers;

import android.net.Uri;
import android.provider.BaseColumns;

public class WeaveColumns implements BaseColumns {

    /*
     * Bookmark uris
     */

    public static final Uri CONTENT_URI = Uri.parse("content://com.prirotec.providers.weavecontentprovider/WEAVE_BOOKMARKS");

}
