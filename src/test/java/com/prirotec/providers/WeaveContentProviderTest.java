/*
 * Robolectric test of WeaveContentProvider reached through the application's ContentResolver at
 * the authority of WeaveColumns.CONTENT_URI. bookmark builds the column values for a non-folder
 * row. The single test walks through insert, a query of all rows and of one row URI, update and
 * delete by selection, and finally unknown URIs and a delete by row URI, all of which must throw
 * IllegalArgumentException.
 */
package com.prirotec.providers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * J31: the provider the manifest registers, reached through the ContentResolver.
 */
@RunWith(RobolectricTestRunner.class)
public class WeaveContentProviderTest {

    private static ContentValues bookmark(String title, String url) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        values.put("folder", false);
        return values;
    }

    @Test
    public void insertQueryUpdateDeleteAndUnknownUri() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Its callers are other apps.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider(WeaveColumns.CONTENT_URI.getAuthority(), 0).exported);
        Uri first = resolver.insert(WeaveColumns.CONTENT_URI, bookmark("One", "http://one.example/"));
        Uri second = resolver.insert(WeaveColumns.CONTENT_URI, bookmark("Two", "http://two.example/"));
        // Ids start at 1 in a fresh database, and the returned URI is CONTENT_URI with the new id
        // appended.
        assertEquals(ContentUris.withAppendedId(WeaveColumns.CONTENT_URI, 1), first);
        assertEquals(ContentUris.withAppendedId(WeaveColumns.CONTENT_URI, 2), second);

        try (Cursor all = resolver.query(WeaveColumns.CONTENT_URI, null, null, null, "_id")) {
            assertEquals(2, all.getCount());
        }
        // A row URI returns only that row, here projected to the title column alone.
        try (Cursor one = resolver.query(second, new String[]{"title"}, null, null, null)) {
            assertTrue(one.moveToFirst());
            assertEquals(1, one.getCount());
            assertEquals("Two", one.getString(0));
        }

        ContentValues renamed = new ContentValues();
        renamed.put("title", "Uno");
        // Update goes through the collection URI with a "?" selection and reports one changed row.
        assertEquals(1, resolver.update(WeaveColumns.CONTENT_URI, renamed, "url = ?", new String[]{"http://one.example/"}));
        try (Cursor one = resolver.query(first, new String[]{"title"}, null, null, null)) {
            assertTrue(one.moveToFirst());
            assertEquals("Uno", one.getString(0));
        }

        // Deleting by an _id selection on the collection URI is allowed. The row-URI form at the
        // end is not.
        assertEquals(1, resolver.delete(WeaveColumns.CONTENT_URI, "_id = ?", new String[]{"2"}));
        try (Cursor all = resolver.query(WeaveColumns.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, all.getCount());
        }

        // A path the provider does not match.
        Uri unknown = Uri.parse("content://com.prirotec.providers.weavecontentprovider/OTHER");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(unknown, bookmark("x", "y")));
        // Row URIs are for reading only.
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(first, null, null));
    }
}
