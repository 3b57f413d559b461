/*
 * Keeps history, bookmarks and folders in one SQLite file. History has one row per URL and is
 * ranked by recency or by visit count. Bookmarks and folders each carry a weight, and inside one
 * folder both tables share a single weight sequence. nextWeight hands out the next number in that
 * sequence, so new entries land last. Listing a folder merges both tables and then sorts them.
 * Deleting a folder recurses through folder names.
 */
package com.prirotec.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prirotec.entity.BookmarkBase;
import com.prirotec.entity.BookmarkItem;
import com.prirotec.entity.Folder;
import com.prirotec.entity.HistoryItem;
import com.prirotec.utils.PreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Browsing history, bookmarks and bookmark folders. Folders are identified by name: a bookmark's
 * folder column and a folder's parent column hold a folder name, "" being the top level.
 */
public class HistoryDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "history.db";
    private static final int DATABASE_VERSION = 1;
    // The most-visited grid has six places.
    private static final int TOP_HISTORY_COUNT = 6;

    /**
     * Application context, so an activity passed in is not kept alive by this helper.
     */
    private final Context context;

    public HistoryDatabase(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE url column is what makes addHistory's insert a no-op for a URL already
        // recorded.
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT UNIQUE NOT NULL,"
                + " title TEXT, visits INTEGER NOT NULL DEFAULT 1, time INTEGER NOT NULL)");
        // There is no unique constraint on name, so addFolder checks for duplicate names itself.
        db.execSQL("CREATE TABLE folders (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL,"
                + " parent TEXT NOT NULL DEFAULT '', weight INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT,"
                + " folder TEXT NOT NULL DEFAULT '', weight INTEGER NOT NULL DEFAULT 0, image_path TEXT,"
                + " time INTEGER NOT NULL DEFAULT 0)");
    }

    /**
     * With DATABASE_VERSION still 1, this is never called.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Records a visit; a URL seen before counts up and takes the new title and time. Nothing is
     * recorded while keep_browsing_history is off.
     */
    public void addHistory(String url, String title) {
        if (!PreferencesUtil.getPreference(context, "keep_browsing_history", true)) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        long now = System.currentTimeMillis();
        // The update runs first, then an insert with CONFLICT_IGNORE. For a known URL the update
        // bumps the count, and the insert hits the UNIQUE url and is skipped. For a new URL the
        // update matches nothing, and the insert adds the row with visits 1. Swapping the two
        // steps would count a first visit twice.
        db.execSQL("UPDATE history SET visits = visits + 1, title = ?, time = ? WHERE url = ?",
                new Object[]{title, now, url});
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        values.put("visits", 1);
        values.put("time", now);
        db.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public ArrayList<HistoryItem> getHistory() {
        return queryHistory("time DESC", null);
    }

    public ArrayList<HistoryItem> getTopHistory() {
        // Equal visit counts go to the more recent visit. Two URLs with 5 visits each list the
        // newer one first.
        return queryHistory("visits DESC, time DESC", String.valueOf(TOP_HISTORY_COUNT));
    }

    /**
     * A null limit returns every row.
     */
    private ArrayList<HistoryItem> queryHistory(String orderBy, String limit) {
        ArrayList<HistoryItem> items = new ArrayList<>();
        // Formats in the device's default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Cursor cursor = getReadableDatabase().query("history",
                new String[]{"_id", "url", "title", "visits", "time"}, null, null, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                HistoryItem item = new HistoryItem();
                item.setmId(cursor.getLong(0));
                item.setUrl(cursor.getString(1));
                item.setTitle(cursor.getString(2));
                item.setVisitTime(cursor.getInt(3));
                item.setTime(cursor.getLong(4));
                item.setDate(dateFormat.format(new Date(item.getTime())));
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    public void clearHistory() {
        getWritableDatabase().delete("history", null, null);
    }

    /**
     * Adds the bookmark last in its folder.
     */
    public void addBookmark(BookmarkItem item) {
        ContentValues values = new ContentValues();
        values.put("title", item.getTitle());
        values.put("url", item.getUrl());
        values.put("folder", item.getFolder());
        // The weight is computed before the insert, so the new row sits one past every sibling
        // bookmark and subfolder.
        values.put("weight", nextWeight(item.getFolder()));
        values.put("image_path", item.getImagePath());
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insert("bookmarks", null, values);
    }

    public boolean isBookmarked(String url) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM bookmarks WHERE url = ? LIMIT 1",
                new String[]{url});
        try {
            // True when any bookmark in any folder has exactly this URL.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * The folder's subfolders and bookmarks in weight order; on equal weights folders come first.
     */
    public List<BookmarkBase> getBookmarksAndFolders(String folderName) {
        List<BookmarkBase> list = new ArrayList<>();
        // Folders are added before bookmarks. The sort below keeps that order among equal weights.
        list.addAll(queryFolders(folderName));
        Cursor cursor = getReadableDatabase().query("bookmarks",
                new String[]{"_id", "title", "url", "folder", "weight", "image_path", "time"},
                "folder = ?", new String[]{folderName}, null, null, "weight, _id");
        try {
            while (cursor.moveToNext()) {
                BookmarkItem item = new BookmarkItem();
                item.setmId(cursor.getLong(0));
                item.setTitle(cursor.getString(1));
                item.setUrl(cursor.getString(2));
                item.setFolder(cursor.getString(3));
                item.setWeight(cursor.getInt(4));
                item.setImagePath(cursor.getString(5));
                item.setmLastVisitTime(cursor.getLong(6));
                list.add(item);
            }
        } finally {
            cursor.close();
        }
        // A stable sort, so folders stay ahead of bookmarks of the same weight.
        Collections.sort(list);
        return list;
    }

    private List<Folder> queryFolders(String parent) {
        List<Folder> folders = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("folders", new String[]{"_id", "name", "parent", "weight"},
                "parent = ?", new String[]{parent}, null, null, "weight, _id");
        try {
            while (cursor.moveToNext()) {
                Folder folder = new Folder();
                folder.setId(cursor.getInt(0));
                folder.setName(cursor.getString(1));
                folder.setParent(cursor.getString(2));
                folder.setWeight(cursor.getInt(3));
                folders.add(folder);
            }
        } finally {
            cursor.close();
        }
        return folders;
    }

    public void updateBookmarkWeight(BookmarkItem item) {
        // Writes only the weight already held by the item. Callers compute new weights themselves.
        getWritableDatabase().execSQL("UPDATE bookmarks SET weight = ? WHERE _id = ?",
                new Object[]{item.getWeight(), item.getId()});
    }

    public void updateFolderWeight(Folder folder) {
        getWritableDatabase().execSQL("UPDATE folders SET weight = ? WHERE _id = ?",
                new Object[]{folder.getWeight(), folder.getId()});
    }

    /**
     * Deletes the folder together with its bookmarks and its subfolders.
     */
    public void deleteFolder(Folder folder) {
        SQLiteDatabase db = getWritableDatabase();
        // Children go first, found by this folder's name. Deleting A with child B removes B's
        // bookmarks and B, then A's bookmarks and A.
        for (Folder child : queryFolders(folder.getName())) {
            deleteFolder(child);
        }
        // Bookmarks are matched by folder name, while the folder row is matched by id.
        db.delete("bookmarks", "folder = ?", new String[]{folder.getName()});
        db.delete("folders", "_id = ?", new String[]{String.valueOf(folder.getId())});
    }

    public void deleteBookmark(String url) {
        // Removes every bookmark with this URL, in all folders.
        getWritableDatabase().delete("bookmarks", "url = ?", new String[]{url});
    }

    public void deleteBookmarkById(BookmarkItem item) {
        getWritableDatabase().delete("bookmarks", "_id = ?", new String[]{String.valueOf(item.getId())});
    }

    /**
     * Every folder, depth first in weight order, with its level (0 = top) and parent set.
     */
    public List<Folder> getFolderTree() {
        List<Folder> tree = new ArrayList<>();
        // Starts at the top level, whose parent is the empty string.
        addFolderLevel(tree, "", 0);
        return tree;
    }

    private void addFolderLevel(List<Folder> tree, String parent, int level) {
        for (Folder folder : queryFolders(parent)) {
            folder.setLevel(level);
            tree.add(folder);
            // Recursing right after adding a folder puts its subfolders directly beneath it,
            // giving an order like A, A1, A2, B.
            addFolderLevel(tree, folder.getName(), level + 1);
        }
    }

    /**
     * Adds a top-level folder last. Folders are known by name, so an existing name adds nothing.
     */
    public void addFolder(String name) {
        SQLiteDatabase db = getWritableDatabase();
        // Searches folders at every level, not only the top, since names must be unique across all
        // folders.
        Cursor cursor = db.rawQuery("SELECT 1 FROM folders WHERE name = ? LIMIT 1", new String[]{name});
        try {
            if (cursor.moveToFirst()) {
                return;
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("parent", "");
        // Counts both top-level bookmarks and top-level folders.
        values.put("weight", nextWeight(""));
        db.insert("folders", null, values);
    }

    /**
     * Moves each bookmark to the end of the named folder.
     */
    public void moveBookmarksToFolder(List<BookmarkItem> items, String folderName) {
        SQLiteDatabase db = getWritableDatabase();
        for (BookmarkItem item : items) {
            // Computed per item, after the previous item's update, so moved bookmarks get
            // consecutive weights in list order. Moving three items into a folder whose highest
            // weight is 4 gives them 5, 6 and 7.
            int weight = nextWeight(folderName);
            db.execSQL("UPDATE bookmarks SET folder = ?, weight = ? WHERE _id = ?",
                    new Object[]{folderName, weight, item.getId()});
            // Keeps the passed objects in step with their rows.
            item.setFolder(folderName);
            item.setWeight(weight);
        }
    }

    /**
     * One past the highest weight among the folder's subfolders and bookmarks, so a new entry goes
     * last.
     */
    private int nextWeight(String folderName) {
        // Each inner MAX is NULL for an empty table match, and the outer MAX skips NULLs. When
        // both are NULL the result is NULL and the weight is 0. For example, bookmark weights 0
        // and 3 plus a subfolder at 5 give 6.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT MAX(w) FROM (SELECT MAX(weight) AS w FROM bookmarks WHERE folder = ?"
                        + " UNION ALL SELECT MAX(weight) AS w FROM folders WHERE parent = ?)",
                new String[]{folderName, folderName});
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) + 1 : 0;
        } finally {
            cursor.close();
        }
    }
}
