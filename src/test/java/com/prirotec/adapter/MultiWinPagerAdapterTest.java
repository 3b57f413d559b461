/*
 * One Robolectric scenario that drives MainActivity's multi-window overview through its own
 * buttons. click performs a view's click and then idles the main looper 500 ms, so each step's
 * posted work finishes before the next assertion. Windows live as children of the ViewFlipper,
 * each holding a WebView, while the ViewPager shows one card per window. The test checks that the
 * counter text, the pager, the flipper and the WebViews stay in step as windows are added,
 * switched, removed and closed. The activity field is set once and shared by every helper.
 */
package com.prirotec.adapter;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
 * J6: the window overview with its count, a new home window, switching, removing a window (a home
 * window too) with its web view, close all with "don't ask again", and the six-window cap; the overview's bar goes once a
 * window shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiWinPagerAdapterTest {

    private MainActivity activity;

    @Test
    public void overviewNewSwitchRemoveCloseAllAndCap() {
        // setup runs the activity up to resumed. idle then lets startup work posted to the main
        // looper finish.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.searchInCurrentTab("http://first.test/");
        idle();
        ViewFlipper flipper = activity.findViewById(R.id.ViewFlipper);
        WebView first = (WebView) flipper.getCurrentView().findViewById(R.id.webview);
        // Robolectric's WebView loads nothing, but its shadow records the last URL given, which
        // shows the search went to this window's view.
        assertEquals("http://first.test/", shadowOf(first).getLastLoadedUrl());

        // click returns the activity, so the pager is looked up after the overview has opened.
        ViewPager pager = click(R.id.multi_window).findViewById(R.id.multiWindowPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(1, pager.getAdapter().getCount());
        assertCount("1");

        click(R.id.newWindow);
        assertCount("2");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_home_page).getVisibility());
        // A new window comes up as the home page, and the overview pager hides.
        assertEquals(View.GONE, pager.getVisibility());
        assertBarGone();
        activity.searchInCurrentTab("http://mountain.example.org/peaks");
        idle();

        // A tap on the first card's title opens that window, with its own address in the bar.
        click(R.id.multi_window);
        assertEquals(2, pager.getAdapter().getCount());
        // A real touch instead of performClick, so the card's own touch handling decides what the
        // tap reaches.
        tapTitle(page(pager, 0));
        assertEquals(View.VISIBLE, flipper.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_home_page).getVisibility());
        // It is the same WebView object, so switching brings back the window's existing view.
        assertSame(first, flipper.getCurrentView().findViewById(R.id.webview));
        assertEquals("http://first.test/", ((TextView) activity.findViewById(R.id.urlEditText)).getText().toString());
        assertBarGone();

        click(R.id.multi_window);
        // Counted just before the removal, so the check below is relative: removing one card takes
        // away exactly one flipper child.
        int webViews = flipper.getChildCount();
        page(pager, 0).findViewById(R.id.removeWindow).performClick();
        idle();
        assertCount("1");
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(webViews - 1, flipper.getChildCount());
        assertTrue(shadowOf(first).wasDestroyCalled());

        // newWindow closes the overview, so multi_window is clicked again before each further new
        // window.
        click(R.id.newWindow);
        click(R.id.multi_window);
        click(R.id.newWindow);
        assertCount("3");
        // The card in view is the last window's, a home window: removed with its web view, Return
        // shows a window that is left.
        click(R.id.multi_window);
        webViews = flipper.getChildCount();
        // Position 2 is the third card counting from the left, which is the last window's.
        page(pager, 2).findViewById(R.id.removeWindow).performClick();
        idle();
        assertCount("2");
        assertEquals(webViews - 1, flipper.getChildCount());
        assertEquals(View.VISIBLE, pager.getVisibility());
        click(R.id.backCurrWindow);
        assertEquals(View.GONE, pager.getVisibility());
        assertBarGone();

        click(R.id.newWindow);
        assertCount("3");
        click(R.id.multi_window);
        // The first flipper child's WebView is kept to show that Close all destroys the windows it
        // drops, not only the current one.
        WebView closed = (WebView) flipper.getChildAt(0).findViewById(R.id.webview);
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
        assertTrue(shadowOf(closed).wasDestroyCalled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_home_page).getVisibility());
        assertBarGone();
        // Removing the only window leaves a fresh home window, as Close all does.
        click(R.id.multi_window);
        page(pager, 0).findViewById(R.id.removeWindow).performClick();
        idle();
        assertCount("1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_home_page).getVisibility());
        assertBarGone();

        click(R.id.multi_window);
        click(R.id.newWindow);
        assertCount("2");
        click(R.id.multi_window);
        click(R.id.closeAllWindow);
        // dialog still refers to the earlier dialog. The count falling to 1 shows Close all acted
        // at once.
        assertFalse(dialog.isShowing());
        assertCount("1");

        // Opens windows 2 through 6, reopening the overview before each one.
        for (int i = 2; i <= 6; i++) {
            click(R.id.multi_window);
            click(R.id.newWindow);
            assertCount("" + i);
        }
        click(R.id.multi_window);
        // A seventh window is refused. The count stays at 6 and a toast explains why.
        click(R.id.newWindow);
        assertCount("6");
        // The toast carries a custom view, so its text is read from msg_text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.msg_text);
        assertEquals("You can add 6 windows at most!", toast.getText().toString());
    }

    private MainActivity click(int id) {
        activity.findViewById(id).performClick();
        idle();
        return activity;
    }

    private void idle() {
        // idleFor advances the paused looper's clock by 500 ms, so delayed tasks due within that
        // time run as well as those already posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Once a window shows, the overview's bar (Close all / New / Return) is gone. */
    private void assertBarGone() {
        assertEquals(View.GONE, activity.findViewById(R.id.multi_bottom_btn_content).getVisibility());
    }

    /** A finger's tap on a card's title, level with its remove mark, dispatched to the card. */
    private void tapTitle(View card) {
        // Both rects are in the card's coordinates. The tap is placed at the title's x and the
        // remove mark's y.
        Rect title = rect(card, R.id.multiWebNameTex);
        Rect mark = rect(card, R.id.removeWindow);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A DOWN and then an UP at the same point make a tap.
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, title.centerX(), mark.centerY(), 0));
        }
        idle();
    }

    private static Rect rect(View card, int id) {
        View view = card.findViewById(id);
        // Starts as the view's bounds at the origin. offsetDescendantRectToMyCoords then shifts it
        // by the view's position inside the card, and throws if the view is not a descendant.
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) card).offsetDescendantRectToMyCoords(view, rect);
        return rect;
    }

    private void assertCount(String count) {
        assertEquals(count, ((TextView) activity.findViewById(R.id.mutliWindowNumText)).getText().toString());
    }

    /** The page of a window: with few windows every page is built, laid out left to right. */
    private static View page(ViewPager pager, int position) {
        // The pager's child order need not match page order, so pages are sorted by left edge.
        // This finds a position only while that page is attached.
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        Collections.sort(pages, (a, b) -> a.getLeft() - b.getLeft());
        return pages.get(position);
    }
}
