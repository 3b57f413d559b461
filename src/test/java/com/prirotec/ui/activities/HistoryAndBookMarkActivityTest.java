/*
 * Covers HistoryAndBookMarkActivity as opened for result with request code 0. It tests the
 * bookmark list in saved order with expandable folders, the add-folder and add-bookmark dialogs,
 * and the history tab with its row divider and delete-all. Data is written beforehand through
 * HistoryDatabase on the application context. Tapping an entry must finish the screen with
 * RESULT_OK and a URL extra, with the new-tab flag false. The static helpers are shared with
 * EditBookMarkActivityTest.
 */
package com.prirotec.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.BookmarkBase;
import com.prirotec.entity.BookmarkItem;
import com.prirotec.entity.Folder;
import com.uvbrowser.brower.minibrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22 bookmarks list, J23 add folder / bookmark, J25 history: the screen is started for result 0
 * as the main menu does, and a tap hands MainActivity the URL it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryAndBookMarkActivityTest {

    static void idle() {
        // Runs only the tasks already queued on the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static HistoryDatabase db() {
        return new HistoryDatabase(RuntimeEnvironment.getApplication());
    }

    static BookmarkItem bookmark(String title, String url, String folder) {
        BookmarkItem item = new BookmarkItem(url, title);
        // An empty folder name puts the bookmark at the top level, which
        // getBookmarksAndFolders("") reads back.
        item.setFolder(folder);
        return item;
    }

    static View row(RecyclerView list, int position) {
        idle();
        // Idling first lets pending layout and adapter updates land.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // makes this helper throw.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Started like MainMenuPupWindow does: startActivityForResult(.., 0). */
    static HistoryAndBookMarkActivity openFromMenu() {
        // A plain activity stands in for the caller so that the started intent and its request
        // code can be read from its shadow.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        main.startActivityForResult(new Intent(main, HistoryAndBookMarkActivity.class), 0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        HistoryAndBookMarkActivity activity =
                Robolectric.buildActivity(HistoryAndBookMarkActivity.class, started.intent).setup().get();
        idle();
        return activity;
    }

    /** What MainActivity.onActivityResult reads: the URL, opened in the current tab. */
    static void assertOpens(Activity activity, String url) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(url, data.getExtras().getString("EXTRA_ID_URL"));
        // The default of true makes the check fail when the extra is missing, not only when it is
        // true.
        assertFalse(data.getExtras().getBoolean("EXTRA_ID_NEW_TAB", true));
    }

    @Test
    public void bookmarksListShowsSavedOrderExpandsFoldersAndOpensTappedBookmark() {
        HistoryDatabase db = db();
        db.addBookmark(bookmark("First", "http://first.test/", ""));
        db.addFolder("News");
        db.addBookmark(bookmark("Daily", "http://daily.test/", "News"));
        db.addBookmark(bookmark("Last", "http://last.test/", ""));

        HistoryAndBookMarkActivity activity = openFromMenu();
        assertEquals(View.VISIBLE, activity.img_edit.getVisibility());
        RecyclerView list = activity.findViewById(R.id.bookmarksRecycleView);
        // Only top-level entries count here: Daily sits inside News, so there are three rows in
        // saved order.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("First", text(row(list, 0), R.id.bookmark_name));
        assertEquals("News", text(row(list, 1), R.id.tv_fodlername));
        assertEquals("Last", text(row(list, 2), R.id.bookmark_name));

        View folder = row(list, 1);
        RecyclerView inFolder = folder.findViewById(R.id.recycleView_in_fodler);
        assertEquals(View.GONE, inFolder.getVisibility());
        click(folder);
        assertEquals(View.VISIBLE, inFolder.getVisibility());
        assertEquals("Daily", text(row(inFolder, 0), R.id.bookmark_name));
        click(folder);
        assertEquals(View.GONE, inFolder.getVisibility());
        // The third click reopens the folder so that its inner row is laid out for the tap below.
        click(folder);

        click(row(inFolder, 0));
        assertOpens(activity, "http://daily.test/");
    }

    @Test
    public void addFolderAndAddBookmarkIntoChosenFolder() {
        HistoryAndBookMarkActivity activity = openFromMenu();
        // With no bookmarks or folders, the edit button stays hidden until the first folder is
        // added.
        assertEquals(View.GONE, activity.img_edit.getVisibility());
        RecyclerView list = activity.findViewById(R.id.bookmarksRecycleView);

        // Add bookmark with no folder yet: the chooser says so.
        click(activity.img_add);
        click(activity.addBookMarkPop.getContentView().findViewById(R.id.rl_addBookMark));
        Dialog add = ShadowDialog.getLatestDialog();
        click(add.findViewById(R.id.et_folder));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.msg_text);
        // The message is read from the custom toast layout's msg_text view, not from the toast's
        // plain text.
        assertEquals("No Folders here", toast.getText().toString());
        click(add.findViewById(R.id.BottomLeftBtn));
        assertFalse(add.isShowing());
        // Cancelling must restore the window's full alpha of 1.0, compared exactly with a delta of
        // 0.
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0f);

        click(activity.img_add);
        click(activity.addBookMarkPop.getContentView().findViewById(R.id.rl_addFolder));
        Dialog folderDialog = ShadowDialog.getLatestDialog();
        ((EditText) folderDialog.findViewById(R.id.et_folderName)).setText(" Work ");
        click(folderDialog.findViewById(R.id.BottomRightBtn));
        assertFalse(folderDialog.isShowing());
        assertEquals("Work", text(row(list, 0), R.id.tv_fodlername));
        assertEquals(View.VISIBLE, activity.img_edit.getVisibility());

        click(activity.img_add);
        click(activity.addBookMarkPop.getContentView().findViewById(R.id.rl_addBookMark));
        add = ShadowDialog.getLatestDialog();
        EditText name = add.findViewById(R.id.et_Name);
        View ok = add.findViewById(R.id.BottomRightBtn);
        name.setText("My: site/ <one>?");
        // The name field filters input as it is typed: "My: site/ <one>?" loses its colon, spaces,
        // slash, angle brackets and question mark, and becomes "Mysiteone".
        assertEquals("Mysiteone", name.getText().toString());
        // OK stays disabled while the address is empty and turns on once one is entered.
        assertFalse(ok.isEnabled());
        ((EditText) add.findViewById(R.id.et_Address)).setText("http://site.test/");
        assertTrue(ok.isEnabled());
        click(add.findViewById(R.id.et_folder));
        ListView folders = ShadowDialog.getLatestDialog().findViewById(R.id.folderList);
        assertEquals(1, folders.getAdapter().getCount());
        // Position 0 is Work, the only folder in the chooser list.
        folders.performItemClick(null, 0, 0);
        idle();
        assertEquals("Work", ((TextView) add.findViewById(R.id.et_folder)).getText().toString());
        click(ok);

        List<BookmarkBase> inWork = db().getBookmarksAndFolders("Work");
        assertEquals(1, inWork.size());
        assertEquals("Mysiteone", ((BookmarkItem) inWork.get(0)).getTitle());
        assertEquals("http://site.test/", ((BookmarkItem) inWork.get(0)).getUrl());
        assertEquals(1, list.getAdapter().getItemCount());
        // The new bookmark went into Work, so the top level still holds just the folder.
        assertTrue(db().getBookmarksAndFolders("").get(0) instanceof Folder);
        // The folder is no longer empty, so its row shows the expand arrow.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.rl_right).getVisibility());
    }

    @Test
    public void historyListOpensTappedPageAndDeleteAllEmptiesIt() {
        HistoryDatabase db = db();
        db.addHistory("http://one.test/", "One");
        db.addHistory("http://two.test/", "Two");

        HistoryAndBookMarkActivity activity = openFromMenu();
        click(activity.findViewById(R.id.history));
        assertEquals(View.VISIBLE, activity.rl_deleteAll.getVisibility());
        assertEquals(View.GONE, activity.img_add.getVisibility());
        RecyclerView list = activity.findViewById(R.id.historyRecycleView);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        // Rows are divided by a line across the list in the space below each one.
        final List<RectF> lines = new ArrayList<>();
        // A Canvas subclass records every rectangle the first item decoration draws, so the
        // divider geometry can be checked without rendering.
        list.getItemDecorationAt(0).onDraw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                lines.add(new RectF(rect));
            }
        }, list, null);
        // The divider spans the full width, from the first row's bottom edge to 2 px below it.
        assertEquals(new RectF(0, first.getBottom(), list.getWidth(), first.getBottom() + 2), lines.get(0));
        String url = text(first, R.id.history_url);
        // The test accepts either URL, since it does not fix the order of the two history rows.
        assertTrue(url.equals("http://one.test/") || url.equals("http://two.test/"));
        click(first);
        assertOpens(activity, url);

        // The first screen finished on the tap, so a new one is opened to test delete-all.
        activity = openFromMenu();
        click(activity.findViewById(R.id.history));
        list = activity.findViewById(R.id.historyRecycleView);
        click(activity.rl_deleteAll);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(db().getHistory().isEmpty());
    }
}
