/*
 * Helpers shared by the main-menu and long-press tests. waitFor and toast both drain the main
 * looper before reading, so callbacks posted from background threads are seen. longPress fakes the
 * web view's hit test and returns the popup shown for it. The private constructor keeps the class
 * from being instantiated.
 */
package com.prirotec.ui.pupwindow;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.prirotec.ui.activities.MainActivity;
import com.uvbrowser.brower.minibrowser.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the main-menu and long-press tests: waiting, the last toast, a long press on the page. */
final class PupTests {
    private PupTests() {
    }

    /** Runs the main looper until the condition holds (okhttp answers come from other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 passes of idle, check and a 10 ms sleep give about 5 s. The condition is checked
        // right after each idle, so a condition that is already true returns without sleeping.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in 5 s");
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        // No toast yet reads as an empty string, so a comparison inside waitFor stays false
        // instead of throwing.
        if (ShadowToast.getLatestToast() == null) {
            return "";
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg_text)).getText().toString();
    }

    static WebView currentWebView(MainActivity activity) {
        // Returns only the web view inside the flipper's visible child, which belongs to the
        // current tab.
        ViewFlipper flipper = activity.findViewById(R.id.ViewFlipper);
        return flipper.getCurrentView().findViewById(R.id.webview);
    }

    /** Long-presses the current page on a hit of the given type and returns the popup it shows. */
    @SuppressWarnings("unchecked")
    static <T extends PopupWindow> T longPress(MainActivity activity, int hitType, String url) {
        WebView web = currentWebView(activity);
        // The hit test result is set first, because the context-menu code reads it to choose which
        // popup to show.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(hitType, url));
        // A WebView hands long presses to its engine, which opens the context menu; Robolectric has none.
        web.showContextMenu();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            fail("no popup shown");
        }
        // The unchecked cast lets callers assign the result to the popup type they expect; a wrong
        // type fails with ClassCastException at that assignment.
        return (T) popup;
    }
}
