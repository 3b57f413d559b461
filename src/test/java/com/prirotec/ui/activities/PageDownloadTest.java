/*
 * Drives the DownloadListener that MainActivity puts on its current web view three times with one
 * URL from the local test server, and checks the download manager after each call. With no active
 * network, the call must register nothing. Once a connected Wi-Fi network is shadowed in, the same
 * call must create one task: its request targets the URL and its file reaches the announced size.
 * A third call must be refused with a toast and leave a single task. All steps share one manager
 * and one URL, so their order matters.
 */
package com.prirotec.ui.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.webkit.DownloadListener;

import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.prirotec.testsupport.TestApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10: a page's download goes through the web view's DownloadListener that MainActivity sets.
 */
@RunWith(RobolectricTestRunner.class)
public class PageDownloadTest {

    @Test
    public void pageDownloadStartsOnlyWithANetworkAndOnlyOnce() throws Exception {
        // External storage is shadowed as mounted before the activity is built, because the
        // download later writes to a target path on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadListener page = shadowOf(main.currentWebView).getDownloadListener();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        DownloadManager manager = DownloadService.getDownloadManager();
        String url = TestApiServer.url("files/sample.bin");

        // A null active network turns the first call into a no-op, so no DownloadInfo may exist
        // under the URL.
        shadowOf(cm).setActiveNetworkInfo(null);
        page.onDownloadStart(url, "agent", "", "application/octet-stream", 262144);
        assertNull(manager.getDownloadInfo(url));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        page.onDownloadStart(url, "agent", "", "application/octet-stream", 262144);
        DownloadInfo info = manager.getDownloadInfo(url);
        assertEquals(url, info.getRequest().generateRequest().url().toString());
        // Uses the polling helper from DownloadListActivityTest to wait until the task's state
        // equals 4. Only then is the file on disk expected to hold all 262144 bytes (256 KiB), the
        // length passed to onDownloadStart.
        DownloadListActivityTest.waitFor(() -> info.getState() == 4);
        assertEquals(262144, new File(info.getTargetPath()).length());

        // The same URL a third time finds a task already registered for it, so a toast is shown
        // and getAllTask still holds exactly one entry.
        page.onDownloadStart(url, "agent", "", "application/octet-stream", 262144);
        assertEquals("Download already exist", ShadowToast.getTextOfLatestToast());
        assertEquals(1, manager.getAllTask().size());
    }
}
