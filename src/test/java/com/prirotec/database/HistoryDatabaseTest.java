package com.prirotec.database;

import android.content.Context;

import com.prirotec.adapter.BookMarkAdapter;
import com.prirotec.entity.BookmarkBase;
import com.prirotec.entity.BookmarkItem;
import com.prirotec.entity.Folder;
import com.prirotec.entity.HistoryItem;
import com.prirotec.utils.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Created per test instance, against that test's application.
     */
    private final HistoryDatabase db = new HistoryDatabase(context);

    private static List<String> names(List<?> entries) {
        List<String> names = new ArrayList<>();
        for (Object entry : entries) {
            // Bookmark entries rely on toString giving the title, as the expected strings show.
            names.add(entry instanceof Folder ? ((Folder) entry).getName() : entry.toString());
        }
        return names;
    }

    private BookmarkItem bookmark(String title, String folder) {
        // The title doubles as the host, so each bookmark's URL is distinct.
        BookmarkItem item = new BookmarkItem("http://" + title + ".example/", title);
        item.setFolder(folder);
        db.addBookmark(item);
        return item;
    }

    @Test
    public void repeatVisitsCountUpAndTopHistoryIsMostVisitedFirstWithSixPlaces() throws Exception {
        db.addHistory("http://a.example/", "A");
        for (int i = 0; i < 3; i++) {
            db.addHistory("http://b.example/", "B" + i);
        }
        db.addHistory("http://c.example/", "C");
        // The 2 ms sleep makes C's second visit strictly newer than the others, so it heads the
        // plain history.
        Thread.sleep(2);
        db.addHistory("http://c.example/", "C again");

        List<HistoryItem> top = db.getTopHistory();
        // Three distinct URLs give three entries ordered by visit count: B with 3, C with 2, then
        // A with 1.
        assertEquals(3, top.size());
        assertEquals("B2", top.get(0).getTitle());
        assertEquals(3, top.get(0).getVisitTime());
        assertEquals("C again", top.get(1).getTitle());
        assertEquals(2, top.get(1).getVisitTime());
        assertEquals("A", top.get(2).getTitle());
        // The last visit is the newest entry of the plain history.
        assertEquals("C again", db.getHistory().get(0).getTitle());

        for (int i = 0; i < 5; i++) {
            db.addHistory("http://more" + i + ".example/", "M" + i);
        }
        // Five more URLs give 8 distinct entries in the plain history, but the top list stops at
        // six.
        assertEquals(8, db.getHistory().size());
        assertEquals(6, db.getTopHistory().size());

        db.clearHistory();
        assertTrue(db.getHistory().isEmpty());
    }

    @Test
    public void keepBrowsingHistoryOffRecordsNoVisit() {
        // No visit is stored while the preference is false. Visits are stored again once it is set
        // back to true.
        PreferencesUtil.putPreference(context, "keep_browsing_history", false);
        db.addHistory("http://a.example/", "A");
        assertTrue(db.getHistory().isEmpty());

        PreferencesUtil.putPreference(context, "keep_browsing_history", true);
        db.addHistory("http://a.example/", "A");
        assertEquals(1, db.getHistory().size());
    }

    @Test
    public void savedOrderIsKeptAndDeletingAFolderTakesItsBookmarks() {
        // Folders and bookmarks share one root order, in creation order. The second
        // addFolder("Work") adds nothing, and the bookmark filed in Work is not listed at the
        // root.
        bookmark("one", "");
        db.addFolder("Work");
        bookmark("two", "");
        db.addFolder("Fun");
        bookmark("inside", "Work");
        db.addFolder("Work");
        assertEquals("[one, Work, two, Fun]", names(db.getBookmarksAndFolders("")).toString());
        assertEquals("[Work, Fun]", names(db.getFolderTree()).toString());

        // The edit screen's drag: move "Fun" to the top, then save the order.
        BookMarkAdapter adapter = new BookMarkAdapter(db, context);
        adapter.replaceItems(db.getBookmarksAndFolders(""));
        adapter.onItemMove(3, 2);
        adapter.onItemMove(2, 1);
        adapter.onItemMove(1, 0);
        adapter.saveOrder();
        assertEquals("[Fun, one, Work, two]", names(db.getBookmarksAndFolders("")).toString());

        // After the save the root is [Fun, one, Work, two], so index 2 is Work.
        Folder work = (Folder) db.getBookmarksAndFolders("").get(2);
        assertTrue(db.isBookmarked("http://inside.example/"));
        // Deleting the folder also deletes the bookmarks filed in it.
        db.deleteFolder(work);
        assertFalse(db.isBookmarked("http://inside.example/"));
        assertTrue(db.getBookmarksAndFolders("Work").isEmpty());
        List<BookmarkBase> top = db.getBookmarksAndFolders("");
        assertEquals("[Fun, one, two]", names(top).toString());

        List<BookmarkItem> moving = new ArrayList<>();
        // top is [Fun, one, two], so index 2 is the bookmark two. Moving it into Fun takes it off
        // the root list.
        moving.add((BookmarkItem) top.get(2));
        db.moveBookmarksToFolder(moving, "Fun");
        assertEquals("[Fun, one]", names(db.getBookmarksAndFolders("")).toString());
        assertEquals("[two]", names(db.getBookmarksAndFolders("Fun")).toString());
    }
}
