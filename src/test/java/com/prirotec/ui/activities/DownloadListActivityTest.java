/*
 * Drives DownloadListActivity against real downloads of files/sample.bin from TestApiServer,
 * through the shared DownloadManager. Query suffixes give each task its own URL, and a hold key
 * stalls one transfer so it can be caught mid-download, then released. Storage figures come from a
 * ShadowStatFs registration made in setUp. Helpers keep the main looper moving and read views by
 * id. A row found by getChildAt is only reliable while every row is laid out.
 */
package com.prirotec.ui.activities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.lzy.okhttputils.OkHttpUtils;
import com.prirotec.testsupport.TestApiServer;
import com.prirotec.utils.PreferencesUtil;
import com.uvbrowser.brower.minibrowser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * J26: the downloads screen over real downloads of a file the API server stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DownloadManager manager;
    private DownloadListActivity activity;

    @Before
    public void setUp() {
        // DownloadService hands out the manager statically, so tasks added here are the ones the
        // activity lists.
        manager = DownloadService.getDownloadManager();
        // 4 GiB of 4096-byte blocks, 1 GiB of them free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024 * 1024, 256 * 1024, 256 * 1024);
    }

    /**
     * Each round advances the main looper by 20 ms and then sleeps 20 ms for download threads. Up
     * to 1000 rounds allow about 40 seconds before the test fails with "timed out".
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Advances the main-looper clock by 500 ms so that delayed UI updates and click handlers run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * The manager keys tasks by URL, so "?copy=2" or a hold key makes a separate task for the same
     * file; getDownloadInfo returns that task's live info object.
     */
    private DownloadInfo download(String path) {
        String url = TestApiServer.url(path);
        manager.addTask(url, OkHttpUtils.get(url), null);
        return manager.getDownloadInfo(url);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Uses child index rather than adapter position, which works because the lists here are short
     * enough for every row to be laid out.
     */
    private View row(int listId, int position) {
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(position);
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Reports which drawable resource the state icon was inflated from, so icons can be compared
     * with R.drawable ids.
     */
    private int stateIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img_state)).getDrawable()).getCreatedFromResId();
    }

    private void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the activity sees as disconnected. Connected means a Wi-Fi
        // network in the CONNECTED state.
        shadowOf(cm).setActiveNetworkInfo(!connected ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast, followed by idle(), lets the activity's connectivity receiver react
        // before the caller checks the task state.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void listsPausesResumesFinishesOpensAndDeletesDownloads() throws Exception {
        DownloadInfo first = download("files/sample.bin");
        DownloadInfo second = download("files/sample.bin?copy=2");
        // Both plain copies must reach state 4 before the screen opens, which is why the
        // Downloaded tab starts at 2.
        waitFor(() -> first.getState() == 4 && second.getState() == 4);
        String key = TestApiServer.hold();
        // A hold key lets the server send some bytes and then wait until release(key), so this
        // task stays unfinished until the test frees it.
        DownloadInfo running = download("files/sample.bin?hold=" + key);
        waitFor(() -> running.getDownloadLength() > 0);
        // Paused while the screen starts, so no held read times out meanwhile.
        manager.pauseTask(running.getUrl());

        activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        idle();
        // From the setUp stats: 256 × 1024 free blocks of 4096 bytes is 1.00GB available, and 1024
        // × 1024 blocks is 4.00GB in total.
        assertEquals("Available:1.00GB/Total:4.00GB", text(R.id.tv_size));
        ProgressBar storage = activity.findViewById(R.id.progressbar);
        // 4 × 1024 × 1024 is the 4 GiB total counted in 1024-byte units, and 3 × 1024 × 1024 is
        // the 3 GiB in use, total minus free.
        assertEquals(4 * 1024 * 1024, storage.getMax());
        assertEquals(3 * 1024 * 1024, storage.getProgress());
        assertEquals("Downloading(1)", text(R.id.downloading));
        assertEquals("Downloaded(2)", text(R.id.completed));

        // The unfinished task: name, sizes, speed; its state button pauses and resumes it.
        View row = row(R.id.downloadingRecycleView, 0);
        assertEquals(running.getFileName(), ((TextView) row.findViewById(R.id.item_name)).getText().toString());
        // 262144 bytes is the full length of sample.bin, which the Downloaded row later shows as
        // 0.25MB.
        assertEquals(Formatter.formatFileSize(app, running.getDownloadLength()) + "/" + Formatter.formatFileSize(app, 262144),
                ((TextView) row.findViewById(R.id.item_count)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.item_speed)).getText().toString().matches("\\d+KB/s"));
        assertEquals(R.drawable.start, stateIcon(row));
        click(row.findViewById(R.id.rl_state));
        // A click on a paused row must reach state 2 with the pause icon. The second click then
        // gives state 3 and the start icon back at once, without waiting.
        waitFor(() -> running.getState() == 2 && stateIcon(row) == R.drawable.pause);
        click(row.findViewById(R.id.rl_state));
        assertEquals(3, running.getState());
        assertEquals(R.drawable.start, stateIcon(row));

        // It goes on, finishes and moves to the Downloaded tab with its size and finish time.
        TestApiServer.release(key);
        // With the hold released, resuming lets the transfer complete. The tab title loses its
        // count once nothing is left unfinished.
        click(row.findViewById(R.id.rl_state));
        waitFor(() -> text(R.id.downloading).equals("Downloading"));
        assertEquals("Downloaded(3)", text(R.id.completed));
        click(activity.findViewById(R.id.completed));
        // Position 2 is the third completed row, the task that finished last.
        View done = row(R.id.completedRecycleView, 2);
        assertEquals("0.25MB", ((TextView) done.findViewById(R.id.item_size)).getText().toString());
        // The finish time reads as hours and minutes followed by a year-month-day date.
        String time = "\\d\\d:\\d\\d \\d{4}-\\d\\d-\\d\\d";
        assertTrue(((TextView) done.findViewById(R.id.item_time)).getText().toString().matches(time));
        // Finished before the screen opened: the time comes from its file.
        assertTrue(((TextView) row(R.id.completedRecycleView, 0).findViewById(R.id.item_time)).getText().toString().matches(time));

        // A tap opens the file.
        click(done);
        // A tap on a completed row starts an ACTION_VIEW activity whose data ends with the
        // downloaded file's name.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().toString().endsWith(new File(running.getTargetPath()).getName()));

        // Edit, select all, unselect one, delete two with confirmation.
        click(activity.findViewById(R.id.img_edit));
        assertEquals("Select all", text(R.id.right_text));
        click(activity.findViewById(R.id.right_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_delete).getVisibility());
        // Select all marks all three rows; tapping row 0's state area clears the first task, so
        // two stay selected for deletion.
        click(row(R.id.completedRecycleView, 0).findViewById(R.id.rl_state));
        click(activity.findViewById(R.id.rl_delete));
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("Delete the selected 2 original files?",
                ((TextView) dialog.findViewById(R.id.DialogMessageTex)).getText().toString());
        click(dialog.findViewById(R.id.BottomRightBtn));
        assertEquals("Downloaded(1)", text(R.id.completed));
        assertNotNull(manager.getDownloadInfo(first.getUrl()));
        // Deletion removes both tasks from the manager and deletes the target file, while the
        // unselected first download keeps its task and file.
        assertNull(manager.getDownloadInfo(second.getUrl()));
        assertNull(manager.getDownloadInfo(running.getUrl()));
        assertFalse(new File(running.getTargetPath()).exists());
        assertTrue(new File(first.getTargetPath()).exists());
        // After a confirmed delete the screen leaves edit mode: the delete bar hides and the edit
        // button comes back.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_delete).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_edit).getVisibility());
    }

    @Test
    public void networkLossPausesAndReconnectResumesOnlyWithAutoReconnect() throws Exception {
        String key = TestApiServer.hold();
        DownloadInfo running = download("files/sample.bin?hold=" + key);
        waitFor(() -> running.getDownloadLength() > 0);
        manager.pauseTask(running.getUrl());
        activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        idle();
        // The task is paused before the screen starts and resumed by a tap, so state 2 is known
        // before the network changes.
        click(row(R.id.downloadingRecycleView, 0).findViewById(R.id.rl_state));
        waitFor(() -> running.getState() == 2);

        setNetwork(false);
        assertEquals(3, running.getState());
        // With "auto_re_connect" false, regaining the network leaves the task in state 3; only
        // after it is set to true does a reconnect resume the task.
        PreferencesUtil.putPreference(app, "auto_re_connect", false);
        setNetwork(true);
        assertEquals(3, running.getState());
        PreferencesUtil.putPreference(app, "auto_re_connect", true);
        setNetwork(true);
        TestApiServer.release(key);
        waitFor(() -> running.getState() == 4 && text(R.id.completed).equals("Downloaded(1)"));
    }
}
