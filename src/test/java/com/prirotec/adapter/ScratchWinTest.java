package com.prirotec.adapter;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.ViewFlipper;
import com.prirotec.ui.activities.MainActivity;
import com.uvbrowser.brower.minibrowser.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.time.Duration;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchWinTest {
    @Test
    public void t() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        a.searchInCurrentTab("http://first.test/");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewFlipper flipper = a.findViewById(R.id.ViewFlipper);
        WebView w = (WebView) flipper.getCurrentView().findViewById(R.id.webview);
        System.out.println("SCRATCH web " + w.getWidth() + "x" + w.getHeight() + " flipper " + flipper.getWidth() + "x" + flipper.getHeight() + " vis " + flipper.getVisibility() + " root " + a.getWindow().getDecorView().getWidth()+"x"+a.getWindow().getDecorView().getHeight());
        w.buildDrawingCache();
        w.setDrawingCacheEnabled(true);
        System.out.println("SCRATCH cache " + w.getDrawingCache());
        android.view.View p = w;
        while (p != null) { System.out.println("SCRATCH " + p.getClass().getSimpleName() + " " + p.getWidth() + "x" + p.getHeight() + " vis=" + p.getVisibility()); p = p.getParent() instanceof android.view.View ? (android.view.View) p.getParent() : null; }
    }
}
