package com.prirotec.ui.pupwindow;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.prirotec.database.HistoryDatabase;
import com.prirotec.testsupport.ShadowPageWebView;
import com.prirotec.testsupport.TestApiServer;
import com.prirotec.ui.activities.MainActivity;
import com.uvbrowser.brower.minibrowser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import static com.prirotec.ui.pupwindow.PupTests.currentWebView;
import static com.prirotec.ui.pupwindow.PupTests.longPress;
import static com.prirotec.ui.pupwindow.PupTests.toast;
import static com.prirotec.ui.pupwindow.PupTests.waitFor;
import static android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE;
import static android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * J8: a long press on a link opens it in a background or a new window, bookmarks, shares, copies
 * and reports it; a linked image's actions take the link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPageWebView.class)
public class WebLinkURLLongPressPupTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApiServer.start();
    }

    @Test
    public void linkActions() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.urlEditText)).setText("http://page.test/");
        activity.findViewById(R.id.goButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String link = "http://link.test/" + System.nanoTime();
        WebView page = currentWebView(activity);
        ViewFlipper flipper = activity.findViewById(R.id.ViewFlipper);
        TextView count = activity.findViewById(R.id.mutliWindowNumText);

        WebLinkURLLongPressPup popup = pup(link);
        popup.openBehindLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", count.getText().toString());
        assertSame(page, currentWebView(activity));
        WebView behind = flipper.getChildAt(flipper.getChildCount() - 1).findViewById(R.id.webview);
        assertEquals(link, shadowOf(behind).getLastLoadedUrl());

        pup(link).openInNewTabLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", count.getText().toString());
        assertEquals(link, shadowOf(currentWebView(activity)).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.multi_bottom_btn_content).getVisibility());

        pup(link).addBookmarksLayout.performClick();
        assertEquals("Add success", toast());
        HistoryDatabase bookmarks = new HistoryDatabase(activity);
        waitFor(() -> bookmarks.isBookmarked(link));
        bookmarks.close();
        pup(link).addBookmarksLayout.performClick();
        assertEquals("This bookmark exists", toast());

        pup(link).shareUrlLayout.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        pup(link).copyUrlLayout.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        pup(link).reportAdsLayout.performClick();
        waitFor(() -> "Successful Report".equals(toast()));
        pup(link).reportAdsLayout.performClick();
        assertEquals("Already reported", toast());

        ((ShadowPageWebView) Shadow.extract(currentWebView(activity))).setFocusNodeHref(link + "/linked");
        WebLinkURLLongPressPup linkedImage = longPress(activity, SRC_IMAGE_ANCHOR_TYPE, "http://img.test/a.png");
        linkedImage.copyUrlLayout.performClick();
        assertEquals(link + "/linked", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private WebLinkURLLongPressPup pup(String link) {
        return longPress(activity, SRC_ANCHOR_TYPE, link);
    }
}
