/*
 * Saves one bookmark into HistoryDatabase away from the UI thread. The constructor opens the
 * database and normalises the URL, and run() hands both on to saveBookmark. saveBookmark starts
 * its own thread, so even run() called on the caller's thread does not block. Failures are logged
 * and never rethrown.
 */
package com.prirotec.ui.runnables;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.BookmarkItem;

public class BookMarkUpdater implements Runnable {

    HistoryDatabase historyDatabase;
    private Context context;
    private String title;
    private String url;

    public BookMarkUpdater(Context context, String title, String url) {
        this.historyDatabase = new HistoryDatabase(context);
        this.context = context;
        this.title = title;
        this.url = url;
        // Strip Google's transcoder prefix
        if (this.url.startsWith("http://www.google.com/gwt/x?u=")) {
            this.url = this.url
                    .substring("http://www.google.com/gwt/x?u=".length());
        }
    }

    /**
     * The bookmark is saved with an empty folder name and image path. Three exception types are
     * caught and logged, so a failed write leaves no bookmark and raises no error in the caller.
     */
    void saveBookmark(final String title, final String url) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    BookmarkItem item = new BookmarkItem();
                    item.setTitle(title);
                    item.setUrl(url);
                    item.setFolder("");
                    item.setImagePath("");
                    historyDatabase.addBookmark(item);
                } catch (IllegalStateException e) {
                    Log.e("HistoryUpdate",
                            "IllegalStateException in updateHistory", e);
                } catch (NullPointerException e) {
                    Log.e("HistoryUpdate",
                            "NullPointerException in updateHistory", e);
                } catch (SQLiteException e) {
                    Log.e("HistoryUpdate",
                            "SQLiteException in updateHistory", e);
                }
            }
        }).start();
    }

    @Override
    public void run() {
        saveBookmark(title, url);
    }

}
