/*
 * Robolectric run that starts the app the way the launcher does and saves PNGs of its first two
 * screens. start brings up TestApiServer and launches the package's launch intent. It then waits
 * for the splash to start its next activity and shows that one. show builds and sets up each
 * activity, pumps the main looper for about 3 s so posted network results land, and then draws the
 * decor view into a bitmap under target/screens/. The fixed 360x640 dp xhdpi qualifiers set the
 * screen size, and the native graphics mode makes drawing produce real pixels.
 */
package com.prirotec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.prirotec.testsupport.TestApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in Robolectric as the launcher does, with the API server
 * stand-in running, and saves a screenshot of each screen it shows under target/screens/.
 * Not a test: surefire's default patterns leave it out; `-Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("API server stand-in at " + TestApiServer.start());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = show(launch, "1-splash");

        // The splash copies its assets on a thread of its own, then opens the next screen after 3 s.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Robolectric only records the intent the splash passed to startActivity. show builds that
        // activity itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        show(next, "2-home");
    }

    private Activity show(Intent intent, String name) throws Exception {
        System.out.println("Starting " + intent.getComponent().getClassName());
        // The class is loaded by name from the intent's component. setup drives create, start,
        // resume and visible.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Lets the screen's network calls to the stand-in come back and post to the main looper.
        for (int i = 0; i < 30; i++) {
            // Thirty rounds of a 100 ms real sleep followed by an idle give worker threads about 3
            // s to answer.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = activity.getWindow().getDecorView();
        // Uses the decor's laid-out size. A zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // The relative path resolves against the working directory.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
        return activity;
    }
}
