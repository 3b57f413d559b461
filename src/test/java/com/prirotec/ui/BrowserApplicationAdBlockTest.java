/*
 * Checks that the application's ad filter, built from the filter files that setUp copies out of
 * assets/install, answers a listed sub-resource with a response that has no data and lets excepted
 * and ordinary pages through. It also checks that the blocking toast is rate-limited through the
 * stored "last_show_filter_time" preference across CustomWebViewClient instances. Finally, after
 * finishAllActivities clears app.engine, a new MainActivity must build a fresh engine that still
 * blocks. Every check needs setUp to have run first, so that the files are in place and the engine
 * exists.
 */
package com.prirotec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.components.CustomWebViewClient;
import com.prirotec.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/** J12: requests the shipped filter list names get an empty response; the toast at most every 5 minutes; blocking goes on after Quit. */
@RunWith(RobolectricTestRunner.class)
public class BrowserApplicationAdBlockTest {
    private BrowserApplication app;

    @Before
    public void setUp() throws Exception {
        // Robolectric's application object is the app under test, so its engine field is the one
        // that CustomWebViewClient consults.
        app = (BrowserApplication) RuntimeEnvironment.getApplication();
        // What SplashActivity does: assets/install/* into the files dir.
        for (String name : app.getAssets().list("install")) {
            try (InputStream in = app.getAssets().open("install/" + name);
                 OutputStream out = app.openFileOutput(name, 0)) {
                byte[] buffer = new byte[4096];
                // Copies each asset in 4096-byte chunks until read returns -1, so files of any
                // length end up whole in the files directory.
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
        }
        // onCreate builds the engine on a thread of its own.
        for (int i = 0; i < 500 && app.engine == null; i++) {
            Thread.sleep(10);
        }
        assertNotNull(app.engine);
    }

    /**
     * Builds a sub-frame GET request that carries only an "accept" header, enough to feed
     * shouldInterceptRequest without a real WebView load.
     */
    private static WebResourceRequest request(final String url, final String accept) {
        final Map<String, String> headers = new HashMap<>();
        headers.put("accept", accept);
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return headers; }
        };
    }

    /**
     * Idles the main looper for up to 300 × 10 ms until count toasts have appeared. It then waits
     * 100 ms more and idles again, so a late extra toast would still be counted and the equality
     * check would fail.
     */
    private static void waitForToasts(int count) throws InterruptedException {
        for (int i = 0; i < 300 && ShadowToast.shownToastCount() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, ShadowToast.shownToastCount());
    }

    @Test
    public void listedAdsGetAnEmptyResponseAndOneToastPerFiveMinutes() throws Exception {
        CustomWebViewClient client = new CustomWebViewClient(null);
        WebView view = new WebView(app);

        // A doubleclick.net script must come back as a non-null response whose data is null, which
        // is the empty reply that counts as blocked.
        WebResourceResponse blocked = client.shouldInterceptRequest(view,
                request("https://securepubads.g.doubleclick.net/tag/js/gpt.js?v=1", "*/*"));
        assertNotNull(blocked);
        assertNull(blocked.getData());
        waitForToasts(1);

        // Excepted by @@||googlesyndication.com/safeframe/, and an ordinary page: both load.
        assertNull(client.shouldInterceptRequest(view,
                request("https://tpc.googlesyndication.com/safeframe/1-0-40/html/container.html", "text/html")));
        // A null result means the request is left to load normally.
        assertNull(client.shouldInterceptRequest(view, request("https://en.wikipedia.org/wiki/Main_Page", "text/html")));

        // More ads within five minutes, from this client or a new one (another tab): blocked, no toast.
        assertNotNull(client.shouldInterceptRequest(view, request("https://ads.popads.net/banner.png", "image/*")));
        // Uses the overload that takes only a URL string, on a fresh client, to show that the
        // toast window is shared rather than held per client.
        assertNotNull(new CustomWebViewClient(null).shouldInterceptRequest(view,
                "https://pagead2.googlesyndication.com/pagead/show_ads.js"));
        waitForToasts(1);
        // Five minutes later (the stored time moved back): the next block shows the toast again.
        long shown = PreferencesUtil.getPreference(app, "last_show_filter_time", 0L);
        // Moves the stored time back by 5 × 60 × 1000 + 1 = 300001 ms, one millisecond past the
        // five-minute window, so the next block shows a second toast.
        PreferencesUtil.putPreference(app, "last_show_filter_time", shown - 5 * 60 * 1000 - 1);
        assertNotNull(new CustomWebViewClient(null).shouldInterceptRequest(view,
                "https://pagead2.googlesyndication.com/pagead/show_ads.js"));
        waitForToasts(2);

        // Menu -> Quit disposes the engine; MainActivity opened again in the same process has one,
        // and the list's /banner_ads/ regular expression blocks.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Must clear app.engine, as the assertion below checks; the MainActivity built next has to
        // create it again.
        BrowserApplication.finishAllActivities();
        assertNull(app.engine);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The engine is rebuilt asynchronously, so this uses the same 5-second poll as setUp.
        for (int i = 0; i < 500 && app.engine == null; i++) {
            Thread.sleep(10);
        }
        // Calls the application directly with an empty second argument and null for the last two,
        // which checks the regular-expression rule without going through a WebViewClient.
        assertTrue(app.shouldBlockRequest("http://img.news.example/banner_ads/top.png", "", null, null));
    }
}
