/*
 * Drives the main-menu popup of one MainActivity through a chain of actions on a fresh URL: add
 * and delete a bookmark, report the page, open three screens, and quit. openMenu clicks the menu
 * button again and returns the newest popup's content, so every step reopens the menu.
 * assertStarted consumes the next started intent, so each screen check must directly follow its
 * click. Asynchronous results are awaited with PupTests.waitFor. The blocking checks at the end
 * depend on the filter list written in setUp.
 */
package com.prirotec.ui.pupwindow;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prirotec.database.HistoryDatabase;
import com.prirotec.database.LiteOrmDBUtil;
import com.prirotec.entity.ReportNotesModel;
import com.prirotec.testsupport.TestApiServer;
import com.prirotec.ui.BrowserApplication;
import com.prirotec.ui.activities.DownloadListActivity;
import com.prirotec.ui.activities.HistoryAndBookMarkActivity;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.activities.preferences.SettingActivity;
import com.uvbrowser.brower.minibrowser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;

import static com.prirotec.ui.pupwindow.PupTests.toast;
import static com.prirotec.ui.pupwindow.PupTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7: the main menu adds the page to bookmarks (and deletes it on a bookmarked page), reports it (then the row is disabled for it), opens
 * Bookmarks/History, Settings and Downloads, and Quit finishes every activity and stops ad blocking.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuPupWindowTest {
    /**
     * A request URL that the copied filter list blocks; it is used only to probe whether ad
     * blocking is active.
     */
    private static final String AD = "https://stats.g.doubleclick.net/collect";

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApiServer.start();
        // The filter list SplashActivity copies on a first launch.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("install/adblock_filters.txt");
             OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("adblock_filters.txt", 0)) {
            // Writes the asset's bytes into the app's private files under the same name, giving
            // the blocker a filter list without running SplashActivity.
            out.write(in.readAllBytes());
        }
    }

    @Test
    public void bookmarkReportScreensAndQuit() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A nanoTime suffix gives a URL that no earlier run has bookmarked or reported, so the
        // first click always adds a bookmark and the report row starts enabled.
        String page = "http://menu.test/" + System.nanoTime();
        activity.searchInCurrentTab(page);
        shadowOf(Looper.getMainLooper()).idle();

        View row = openMenu().findViewById(R.id.addToBookmarks);
        row.performClick();
        HistoryDatabase bookmarks = new HistoryDatabase(activity);
        waitFor(() -> bookmarks.isBookmarked(page));
        // On a bookmarked page the row deletes the bookmark.
        row = openMenu().findViewById(R.id.addToBookmarks);
        assertEquals("Delete bookmark", ((TextView) row.findViewById(R.id.iconAddBookmarkTex)).getText().toString());
        row.performClick();
        waitFor(() -> !bookmarks.isBookmarked(page));
        bookmarks.close();
        assertEquals("Add to bookmarks",
                ((TextView) openMenu().findViewById(R.id.iconAddBookmarkTex)).getText().toString());

        row = openMenu().findViewById(R.id.reportAds);
        assertTrue(row.isEnabled());
        row.performClick();
        // The report is stored locally: waitFor polls until exactly one ReportNotesModel row has
        // this url, then waits for the success toast.
        waitFor(() -> LiteOrmDBUtil.query(ReportNotesModel.class, "url", new String[]{page}).size() == 1);
        waitFor(() -> "Successful Report".equals(toast()));
        // Once the page is reported, a newly opened menu shows the report row disabled.
        assertFalse(openMenu().findViewById(R.id.reportAds).isEnabled());

        openMenu().findViewById(R.id.bookmarkAndHistory).performClick();
        assertStarted(HistoryAndBookMarkActivity.class);
        openMenu().findViewById(R.id.download).performClick();
        assertStarted(DownloadListActivity.class);
        openMenu().findViewById(R.id.setting).performClick();
        // The settings intent is turned into a live activity so that Quit can be shown to finish
        // it as well as MainActivity.
        Activity settings = Robolectric.buildActivity(SettingActivity.class, assertStarted(SettingActivity.class))
                .setup().get();

        // Blocking is confirmed active before Quit, so the final false shows that Quit turned it
        // off, not that it never started.
        waitFor(() -> BrowserApplication.getInstance().shouldBlockRequest(AD, "", null, null));
        openMenu().findViewById(R.id.quit).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(settings.isFinishing());
        assertFalse(BrowserApplication.getInstance().shouldBlockRequest(AD, "", null, null));
    }

    /**
     * Fails unless the newest popup is showing; the cast fails if it is any type other than
     * MainMenuPupWindow.
     */
    private View openMenu() {
        activity.findViewById(R.id.main_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainMenuPupWindow menu = (MainMenuPupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu.getContentView();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check launches in
     * the order they happened.
     */
    private Intent assertStarted(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
