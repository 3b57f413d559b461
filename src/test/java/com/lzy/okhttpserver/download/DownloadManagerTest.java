package com.lzy.okhttpserver.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.prirotec.testsupport.TestApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The rules pause/resume and the downloads screen rest on: Range resume, states, main-thread callbacks, removal. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private static void waitFor(DownloadInfo info, int state, long bytes) throws InterruptedException {
        for (int i = 0; i < 1000 && (info.getState() != state || info.getDownloadLength() < bytes); i++) {
            Thread.sleep(10);
        }
        assertEquals(state, info.getState());
    }

    @Test
    public void pausedDownloadGoesOnFromItsBytesAndEndsWithTheServedFile() throws Exception {
        String hold = TestApiServer.hold();
        String url = TestApiServer.url("files/sample.bin?hold=" + hold);
        final List<String> events = new ArrayList<>();
        DownloadListener listener = new DownloadListener() {
            public void onProgress(DownloadInfo info) {
                events.add(Looper.myLooper() == Looper.getMainLooper() ? "progress" : "off main");
            }
            public void onFinish(DownloadInfo info) {
                events.add("finish");
            }
            public void onError(DownloadInfo info, String errorMsg, Exception e) {
                events.add("error " + errorMsg);
            }
        };
        DownloadManager manager = DownloadService.getDownloadManager();
        manager.addTask(url, OkHttpUtils.get(url), listener);
        DownloadInfo info = manager.getDownloadInfo(url);
        waitFor(info, DownloadManager.DOWNLOADING, 8192);

        manager.pauseTask(url);
        assertEquals(DownloadManager.PAUSE, info.getState());
        File file = new File(info.getTargetPath());
        assertEquals("sample.bin", file.getName());
        long kept = file.length();
        assertTrue(kept > 0 && kept < 262144);

        TestApiServer.release(hold);
        manager.restartTask(url);
        waitFor(info, DownloadManager.FINISH, 0);
        byte[] served = Files.readAllBytes(new File("stubs/api-server/files/sample.bin").toPath());
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        assertEquals(served.length, info.getTotalLength());
        for (int i = 0; i < 500 && !events.contains("finish"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("finish", events.get(events.size() - 1));
        assertFalse(events.contains("off main"));

        manager.removeTask(url);
        assertNull(manager.getDownloadInfo(url));
        assertFalse(file.exists());
    }
}
