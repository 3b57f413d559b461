/*
 * Builds SplashActivity and checks three things in order. The app name is shown exactly once.
 * Every asset under install is copied byte for byte into the files directory. MainActivity is
 * started, and the splash finishes, only after 3000 ms of main-looper time. The copies are polled
 * in real time because they may finish off the main thread, while the delay is measured on the
 * paused looper's own clock.
 */
package com.prirotec.ui.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.uvbrowser.brower.minibrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: the splash shows, copies assets/install/* into the files dir and opens MainActivity after 3 s.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void copiesInstallAssetsThenOpensMainActivityAfterThreeSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        // Collects every view whose text matches the app_name string; a size of one means the name
        // appears exactly once in the window.
        splash.getWindow().getDecorView().findViewsWithText(shown, splash.getString(R.string.app_name),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());

        String[] assets = splash.getAssets().list("install");
        assertTrue(assets.length > 0);
        for (String asset : assets) {
            File copy = new File(splash.getFilesDir(), asset);
            byte[] expected;
            try (InputStream in = splash.getAssets().open("install/" + asset)) {
                expected = in.readAllBytes();
            }
            // Each asset gets up to 5 s of wall time, polled every 20 ms, until its copy exists
            // with the asset's length. The bytes are compared only after that, so a half-written
            // file fails on content rather than on timing.
            long deadline = System.currentTimeMillis() + 5000;
            while (!(copy.exists() && copy.length() == expected.length) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            assertArrayEquals(asset, expected, Files.readAllBytes(copy.toPath()));
        }

        // At 2900 ms of looper time, just short of the delay, nothing has been started and the
        // splash is still open. The next 100 ms reaches 3000 ms, which must start MainActivity and
        // finish the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
