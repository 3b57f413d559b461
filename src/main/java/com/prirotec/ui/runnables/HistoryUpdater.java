/*
 * Records a page visit in HistoryDatabase without blocking the caller. The constructor opens the
 * database and normalises the URL, and run() passes the title and URL to updateHistory.
 * updateHistory starts a new thread for the insert. Database errors are logged and never rethrown.
 */
package com.prirotec.ui.runnables;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.prirotec.database.HistoryDatabase;

public class HistoryUpdater implements Runnable {

    HistoryDatabase historyDatabase;
    private Context context;
    private String title;
    private String url;
    private String referrer;

    public HistoryUpdater(Context context, String title, String url, String referrer) {
        this.historyDatabase = new HistoryDatabase(context);
        this.context = context;
        this.title = title;
        this.url = url;
        this.referrer = referrer;
        // Strip Google's transcoder prefix
        if (this.url.startsWith("http://www.google.com/gwt/x?u=")) {
            this.url = this.url
                    .substring("http://www.google.com/gwt/x?u=".length());
        }
    }

    void updateHistory(final String title, final String url) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // addHistory takes the URL first and the title second, the reverse of this
                    // method's own parameter order.
                    historyDatabase.addHistory(url, title);
                } catch (IllegalStateException e) {
                    Log.e("HistoryUpdate", "IllegalStateException in updateHistory", e);
                } catch (NullPointerException e) {
                    Log.e("HistoryUpdate", "NullPointerException in updateHistory", e);
                } catch (SQLiteException e) {
                    Log.e("HistoryUpdate", "SQLiteException in updateHistory", e);
                }
            }
        }).start();
    }

    @Override
    public void run() {
        updateHistory(title, url);
    }

}
