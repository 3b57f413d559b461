package com.prirotec.adapter;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.prirotec.ui.activities.MainActivity;
import com.uvbrowser.brower.minibrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6: the window overview with its count, a new home window, switching, removing a window with its
 * web view, close all with "don't ask again", and the six-window cap.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiWinPagerAdapterTest {

    private MainActivity activity;

    @Test
    public void overviewNewSwitchRemoveCloseAllAndCap() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.searchInCurrentTab("http://first.test/");
        idle();
        ViewFlipper flipper = activity.findViewById(R.id.ViewFlipper);
        WebView first = (WebView) flipper.getCurrentView().findViewById(R.id.webview);
        assertEquals("http://first.test/", shadowOf(first).getLastLoadedUrl());

        ViewPager pager = click(R.id.multi_window).findViewById(R.id.multiWindowPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(1, pager.getAdapter().getCount());
        assertCount("1");

        click(R.id.newWindow);
        assertCount("2");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_home_page).getVisibility());
        assertEquals(View.GONE, pager.getVisibility());

        click(R.id.multi_window);
        assertEquals(2, pager.getAdapter().getCount());
        page(pager, 0).performClick();
        idle();
        assertEquals(View.VISIBLE, flipper.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_home_page).getVisibility());
        assertSame(first, flipper.getCurrentView().findViewById(R.id.webview));

        click(R.id.multi_window);
        int webViews = flipper.getChildCount();
        page(pager, 0).findViewById(R.id.removeWindow).performClick();
        idle();
        assertCount("1");
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(webViews - 1, flipper.getChildCount());
        assertTrue(shadowOf(first).wasDestroyCalled());

        click(R.id.newWindow);
        click(R.id.multi_window);
        click(R.id.newWindow);
        assertCount("3");
        click(R.id.multi_window);
        click(R.id.closeAllWindow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.MultiDialogTitle),
                ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        ((CheckBox) dialog.findViewById(R.id.dialog_checkbox)).setChecked(true);
        dialog.findViewById(R.id.BottomRightBtn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertCount("1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_home_page).getVisibility());

        click(R.id.multi_window);
        click(R.id.newWindow);
        assertCount("2");
        click(R.id.multi_window);
        click(R.id.closeAllWindow);
        assertFalse(dialog.isShowing());
        assertCount("1");

        for (int i = 2; i <= 6; i++) {
            click(R.id.multi_window);
            click(R.id.newWindow);
            assertCount("" + i);
        }
        click(R.id.multi_window);
        click(R.id.newWindow);
        assertCount("6");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.msg_text);
        assertEquals("You can add 6 windows at most!", toast.getText().toString());
    }

    private MainActivity click(int id) {
        activity.findViewById(id).performClick();
        idle();
        return activity;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void assertCount(String count) {
        assertEquals(count, ((TextView) activity.findViewById(R.id.mutliWindowNumText)).getText().toString());
    }

    /** The page of a window: with few windows every page is built, laid out left to right. */
    private static View page(ViewPager pager, int position) {
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        Collections.sort(pages, (a, b) -> a.getLeft() - b.getLeft());
        return pages.get(position);
    }
}
