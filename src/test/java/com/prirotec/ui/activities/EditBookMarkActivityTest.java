/*
 * Exercises EditBookMarkActivity, reached through the edit button of HistoryAndBookMarkActivity or
 * built directly. The tests check per-row selection, the two-way Select all button, the delete
 * count in the confirmation dialog and the move-to flow through SelectFodlerActivity. They also
 * check that a drag reorder is saved to HistoryDatabase. Folders sort into the same top-level list
 * as bookmarks, and openEdit adds folder Work first, so it is row 0. Helpers come from
 * HistoryAndBookMarkActivityTest, and each one idles the main looper so that adapter changes land
 * before the next lookup.
 */
package com.prirotec.ui.activities;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.prirotec.ui.activities.HistoryAndBookMarkActivityTest.bookmark;
import static com.prirotec.ui.activities.HistoryAndBookMarkActivityTest.click;
import static com.prirotec.ui.activities.HistoryAndBookMarkActivityTest.db;
import static com.prirotec.ui.activities.HistoryAndBookMarkActivityTest.idle;
import static com.prirotec.ui.activities.HistoryAndBookMarkActivityTest.openFromMenu;
import static com.prirotec.ui.activities.HistoryAndBookMarkActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J24: select, Select all / Deselect all, delete with its question, Move to (only bookmarks
 * selected) into the folder picked in SelectFodlerActivity, drag to reorder and Done keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditBookMarkActivityTest {

    /**
     * Folders and bookmarks share the BookmarkBase list, so the name comes from whichever subtype
     * the entry is.
     */
    private static String title(BookmarkBase b) {
        return b instanceof Folder ? ((Folder) b).getName() : ((BookmarkItem) b).getTitle();
    }

    /**
     * Leaves the confirmation dialog open; the caller must press BottomLeftBtn to cancel or
     * BottomRightBtn to delete.
     */
    private static String deleteQuestion(EditBookMarkActivity a) {
        click(a.delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.DialogMessageTex)).getText().toString();
    }

    private static void touch(RecyclerView list, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // The x coordinate is the list's horizontal centre, so the event always lands inside a
        // row.
        MotionEvent e = MotionEvent.obtain(now, now, action, list.getWidth() / 2f, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    /** Drags row 0 below the row under it, as a long press and a move do. */
    private static void dragFirstDown(RecyclerView list) {
        View first = row(list, 0);
        float y = first.getTop() + first.getHeight() / 2f;
        // Targets 10 px below the point where row 1's bottom sits relative to row 0's. With 100 px
        // rows, y = 50 and to = 50 + 200 − 100 + 10 = 160, which is past row 1's centre at 150, so
        // the rows swap.
        float to = y + row(list, 1).getBottom() - first.getBottom() + 10;
        touch(list, MotionEvent.ACTION_DOWN, y);
        // The long click starts the drag; the touch events after it carry the row.
        first.performLongClick();
        // The first move only takes the gesture from the row; the second one drags.
        touch(list, MotionEvent.ACTION_MOVE, to);
        touch(list, MotionEvent.ACTION_MOVE, to);
        touch(list, MotionEvent.ACTION_UP, to);
    }

    /** Folder Work and the given bookmarks, then the edit screen opened from the list's edit button. */
    private static ActivityController<EditBookMarkActivity> openEdit(String... titles) {
        HistoryDatabase db = db();
        db.addFolder("Work");
        for (String t : titles) {
            db.addBookmark(bookmark(t, "http://" + t + ".test/", ""));
        }
        HistoryAndBookMarkActivity main = openFromMenu();
        click(main.img_edit);
        // The edit screen is built from the intent that HistoryAndBookMarkActivity actually
        // started, so it receives whatever extras that screen passes.
        return Robolectric.buildActivity(EditBookMarkActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void selectDeleteMoveToFolderAndDragOrder() {
        HistoryDatabase db = db();
        ActivityController<EditBookMarkActivity> controller = openEdit("A", "B", "C", "D");
        EditBookMarkActivity a = controller.get();
        RecyclerView list = a.bookMarkRecycle;
        assertFalse(a.delete.isEnabled());
        assertFalse(a.moveTo.isEnabled());

        // Rows: Work, A, B, C, D. Move to needs bookmarks and no folder.
        click(row(list, 2).findViewById(R.id.rl_rightImage));
        assertTrue(a.delete.isEnabled());
        assertTrue(a.moveTo.isEnabled());
        click(row(list, 0));
        assertFalse(a.moveTo.isEnabled());
        click(row(list, 0));
        assertTrue(a.moveTo.isEnabled());

        click(a.selectAll);
        assertEquals("Deselect all", a.selectAll.getText().toString());
        // The second press clears every selection, including B's, which is why both buttons end up
        // disabled.
        click(a.selectAll);
        assertEquals("Select all", a.selectAll.getText().toString());
        assertFalse(a.delete.isEnabled());
        assertFalse(a.moveTo.isEnabled());

        click(row(list, 1).findViewById(R.id.rl_rightImage));
        assertEquals("Delete the selected 1 bookmark?", deleteQuestion(a));
        // BottomLeftBtn cancels and keeps A selected. Adding B then makes two, and confirming
        // deletes A and B, leaving Work, C and D.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.BottomLeftBtn));
        click(row(list, 2).findViewById(R.id.rl_rightImage));
        assertEquals("Delete the selected 2 bookmarks?", deleteQuestion(a));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.BottomRightBtn));
        assertEquals(3, db.getBookmarksAndFolders("").size());
        assertEquals(3, list.getAdapter().getItemCount());

        // Move D into Work.
        click(row(list, 2).findViewById(R.id.rl_rightImage));
        click(a.moveTo);
        // Pausing the edit screen stands for leaving it while the folder picker is in front;
        // resume below then must show D gone from the top level.
        controller.pause();
        SelectFodlerActivity select = Robolectric.buildActivity(
                SelectFodlerActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // Tapping the picked folder again clears the pick.
        click(row(select.folderRecyclerView, 0));
        click(row(select.folderRecyclerView, 0));
        // -1 is the picker's position when no folder is picked. The third tap picks Work again
        // before right_text confirms.
        assertEquals(-1, select.selectFolderAdapter.getSelectedPosition());
        click(row(select.folderRecyclerView, 0));
        click(select.right_text);
        assertTrue(select.isFinishing());
        List<BookmarkBase> inWork = db.getBookmarksAndFolders("Work");
        assertEquals(1, inWork.size());
        assertEquals("D", title(inWork.get(0)));
        controller.resume();
        assertEquals(2, list.getAdapter().getItemCount());

        // Drag Work (row 0) below C (row 1), then Done keeps the order.
        dragFirstDown(list);
        click(a.right_text);
        assertTrue(a.isFinishing());
        List<BookmarkBase> top = db.getBookmarksAndFolders("");
        assertEquals("C", title(top.get(0)));
        assertEquals("Work", title(top.get(1)));
    }

    @Test
    public void selectionStaysWithDraggedRows() {
        EditBookMarkActivity a = openEdit("A", "B").get();
        RecyclerView list = a.bookMarkRecycle;
        // A is selected, then Work is dragged below it.
        click(row(list, 1).findViewById(R.id.rl_rightImage));
        dragFirstDown(list);
        // Work, now row 1, is selected by a tap on its row; A stays selected.
        click(row(list, 1));
        // The message counts the folder together with A, and confirming removes both, leaving only
        // B.
        assertEquals("Delete the selected 2 bookmarks?", deleteQuestion(a));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.BottomRightBtn));
        List<BookmarkBase> left = db().getBookmarksAndFolders("");
        assertEquals(1, left.size());
        assertEquals("B", title(left.get(0)));
    }

    @Test
    public void deleteLeavesNothingSelected() {
        EditBookMarkActivity a = openEdit("A", "B").get();
        RecyclerView list = a.bookMarkRecycle;
        // Work and B are deleted; A is then selected alone.
        click(row(list, 0));
        click(row(list, 2).findViewById(R.id.rl_rightImage));
        click(a.delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.BottomRightBtn));
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0).findViewById(R.id.rl_rightImage));
        // A count of 1 shows that no selection from before the delete carried over to the
        // remaining row.
        assertEquals("Delete the selected 1 bookmark?", deleteQuestion(a));
    }

    @Test
    public void dragOrderKeptWhenMoveToReturns() {
        HistoryDatabase db = db();
        db.addBookmark(bookmark("A", "http://a.test/", ""));
        db.addBookmark(bookmark("B", "http://b.test/", ""));
        // Built without an intent and with no folder, so the rows are just A and B.
        ActivityController<EditBookMarkActivity> controller =
                Robolectric.buildActivity(EditBookMarkActivity.class).setup();
        EditBookMarkActivity a = controller.get();
        dragFirstDown(a.bookMarkRecycle);
        click(row(a.bookMarkRecycle, 0).findViewById(R.id.rl_rightImage));
        click(a.moveTo);
        // Back from the folder picker without picking a folder.
        controller.pause().resume();
        assertEquals("B", title(db.getBookmarksAndFolders("").get(0)));
    }
}
