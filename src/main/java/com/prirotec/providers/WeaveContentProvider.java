package com.prirotec.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * Provider over the single WEAVE_BOOKMARKS table in weave.db. Delete, insert and update accept
 * only the whole-table URI. Query and getType also accept a row URI.
 */
public class WeaveContentProvider extends ContentProvider {

    // Create the constants used to differentiate between the different URI
    // requests.
    private static final int BOOKMARKS = 1;
    private static final int BOOKMARK_ID = 2;

    private static final UriMatcher uriMatcher;

    // Allocate the UriMatcher object, where a URI ending in 'WEAVE_BOOKMARKS'
    // will correspond to a request for all bookmarks, and 'WEAVE_BOOKMARKS'
    // with a trailing '/[rowID]' will represent a single bookmark row.
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.prirotec.providers.weavecontentprovider", "WEAVE_BOOKMARKS", BOOKMARKS);
        // "#" matches only a numeric segment, so for BOOKMARK_ID, path segment 1 in query is
        // always digits.
        uriMatcher.addURI("com.prirotec.providers.weavecontentprovider", "WEAVE_BOOKMARKS/#", BOOKMARK_ID);
    }

    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private Context context;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        switch (uriMatcher.match(uri)) {
            case BOOKMARKS:
                int deleteResult = database.delete("WEAVE_BOOKMARKS", selection, selectionArgs);

                // Observers are notified only when rows actually changed, so a no-op delete
                // triggers no requery.
                if (deleteResult > 0) {
                    // Notify the uri of the change.
                    context.getContentResolver().notifyChange(uri, null);
                }

                return deleteResult;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Return a string that identifies the MIME type for a Content Provider URI.
        switch (uriMatcher.match(uri)) {
            case BOOKMARKS:
                return "vnd.android.cursor.dir/vnd.zirco.weave";

            case BOOKMARK_ID:
                return "vnd.android.cursor.item/vnd.zirco.weave";

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (uriMatcher.match(uri)) {
            case BOOKMARKS:
                // Insert values and return the newly created row's URI.
                long insertResult = database.insert("WEAVE_BOOKMARKS", null, values);

                // SQLiteDatabase.insert returns -1 on error. AUTOINCREMENT ids start at 1, so a
                // value above 0 means a row was written.
                if (insertResult > 0) {
                    // Notify observers of the change.
                    Uri newUri = ContentUris.withAppendedId(WeaveColumns.CONTENT_URI, insertResult);
                    context.getContentResolver().notifyChange(newUri, null);
                    return newUri;
                }
                // If the insert didn't succeed, then the rowID is <= 0.
                // Throw an exception.
                throw new SQLException("Failed to insert row into " + uri);

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        // Get a context
        context = getContext();

        // Create the DatabaseHelper and get a writeable database.
        dbHelper = new DatabaseHelper(context);
        // Opened once here and reused by every later call for the provider's lifetime.
        database = dbHelper.getWritableDatabase();

        // Return true if the creation was a success.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri)) {
            case BOOKMARKS:
                qb.setTables("WEAVE_BOOKMARKS");
                break;

            case BOOKMARK_ID:
                qb.setTables("WEAVE_BOOKMARKS");

                // If the query is for a single row, append the incoming
                // rowID to the existing where clause.
                qb.appendWhere(WeaveColumns._ID + " = " + uri.getPathSegments().get(1));
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Using the database, query then return a Cursor over the result set.
        Cursor c = qb.query(database, projection, selection, selectionArgs, null, null, sortOrder);

        // Ties the cursor to the request URI, so notifyChange from insert, update or delete lets
        // its owner reload.
        c.setNotificationUri(getContext().getContentResolver(), uri);

        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        switch (uriMatcher.match(uri)) {
            case BOOKMARKS:
                int updateResult = database.update("WEAVE_BOOKMARKS", values, selection, selectionArgs);

                if (updateResult > 0) {
                    // Notify the uri of the change.
                    context.getContentResolver().notifyChange(uri, null);
                }

                return updateResult;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            // Version 1. Raising it runs the empty onUpgrade, which leaves the table exactly as
            // onCreate made it.
            super(context, "weave.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is the column that query matches through BaseColumns._ID for single-row URIs.
            String createRequest = "CREATE TABLE WEAVE_BOOKMARKS (_id INTEGER PRIMARY KEY AUTOINCREMENT, weave_id TEXT, weave_parent_id TEXT, title TEXT, url TEXT, folder BOOLEAN);";

            db.execSQL(createRequest);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

}
