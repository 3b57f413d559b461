/*
 * Walks the home-page preference screen through two sessions, then checks the result in the
 * browser. The first activity opens on spinner position 0 with the locked text about:start, moves
 * to position 2, types an address and confirms with OK. The second reopens on position 2 with that
 * text, moves to position 1 and cancels. Both sessions share the GeneralHomePage default
 * preference, which homePage() reads back with about:start as the fallback. Finally MainActivity
 * opens a given URL, and its home button must load the stored address.
 */
package com.prirotec.ui.activities.preferences;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.prirotec.testsupport.TestApiServer;
import com.prirotec.ui.activities.MainActivity;
import com.uvbrowser.brower.minibrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J30: the spinner shows the stored home page; custom + OK stores the URL, which the home button
 * then opens; Cancel keeps the old value.
 */
@RunWith(RobolectricTestRunner.class)
public class HomepagePreferenceActivityTest {

    /**
     * Clicks, then drains the main looper so that work posted by the click has run before the next
     * assertion.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String homePage() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("GeneralHomePage", "about:start");
    }

    @Test
    public void customHomePageIsStoredAndOpenedByTheHomeButton() {
        HomepagePreferenceActivity a = Robolectric.buildActivity(HomepagePreferenceActivity.class).setup().get();
        Spinner spinner = a.findViewById(R.id.BaseSpinnerCustomPreferenceSpinner);
        EditText edit = a.findViewById(R.id.BaseSpinnerCustomPreferenceEditText);
        assertEquals(0, spinner.getSelectedItemPosition());
        assertEquals("about:start", edit.getText().toString());
        assertFalse(edit.isEnabled());

        // setSelection delivers the item-selected callback through the looper, so the looper is
        // idled before the field's state is read.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.isEnabled());
        assertEquals("", edit.getText().toString());
        edit.setText("example.org/start");
        click(a.findViewById(R.id.BaseSpinnerCustomPreferenceOk));
        assertEquals("example.org/start", homePage());
        assertTrue(a.isFinishing());

        HomepagePreferenceActivity b = Robolectric.buildActivity(HomepagePreferenceActivity.class).setup().get();
        spinner = b.findViewById(R.id.BaseSpinnerCustomPreferenceSpinner);
        edit = b.findViewById(R.id.BaseSpinnerCustomPreferenceEditText);
        assertEquals(2, spinner.getSelectedItemPosition());
        assertEquals("example.org/start", edit.getText().toString());
        // Position 1 fills the field with about:blank, but Cancel must not store it, so the
        // preference keeps the value confirmed with OK.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("about:blank", edit.getText().toString());
        click(b.findViewById(R.id.BaseSpinnerCustomPreferenceCancel));
        assertEquals("example.org/start", homePage());
        assertTrue(b.isFinishing());

        TestApiServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/page"))).setup().get();
        WebView web = main.findViewById(R.id.webview);
        assertEquals("http://example.com/page", shadowOf(web).getLastLoadedUrl());
        click(main.findViewById(R.id.home_goto));
        assertEquals("http://example.org/start", shadowOf(web).getLastLoadedUrl());
    }
}
