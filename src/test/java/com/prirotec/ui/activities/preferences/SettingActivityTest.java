/*
 * Checks the settings screen in one pass, with a second instance built only to prove that values
 * persist. The three switches start checked, and each click must write false to its
 * default-preference key. The full-screen switch must also clear FLAG_FULLSCREEN from the window
 * at once. The buttons are checked by the intents they start: the rate button twice, once without
 * a matching store app. The about popup is checked by its version text and by restoring the window
 * alpha when it closes.
 */
package com.prirotec.ui.activities.preferences;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uvbrowser.brower.minibrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J27: the three switches keep their values (full screen applies at once), Rate opens the store
 * (nothing happens without one), About shows the version, User data and Report a problem open.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Clicks, then idles the main looper so the click's posted work and any started intent are
     * recorded before the checks.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Masks the window flags with FLAG_FULLSCREEN; any non-zero result means full screen is on.
     */
    private static boolean fullScreen(SettingActivity a) {
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void switchesPersistAndButtonsOpenTheirTargets() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // ids and keys are parallel arrays: index i of each names the same switch.
        int[] ids = {R.id.SetFullScreenSwh, R.id.SetReOpenTabsSwh, R.id.SetAutoReconnectSwh};
        String[] keys = {"full_screen", "restore_tabs_on_startup", "auto_re_connect"};
        assertTrue(fullScreen(a));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        for (int i = 0; i < ids.length; i++) {
            SwitchCompat s = a.findViewById(ids[i]);
            assertTrue(keys[i], s.isChecked());
            click(s);
            // Using true as the fallback in getBoolean means the check also fails if the key was
            // never written.
            assertFalse(keys[i], prefs.getBoolean(keys[i], true));
        }
        assertFalse(fullScreen(a));

        // A new activity must read the stored values, so all three switches start off and its
        // window is not full screen.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int id : ids) {
            assertFalse(((SwitchCompat) again.findViewById(id)).isChecked());
        }
        assertFalse(fullScreen(again));

        click(a.findViewById(R.id.UserDataBtn));
        assertEquals(UserDataActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.ReportProblemBtn));
        assertEquals(ReportProblemActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        click(a.findViewById(R.id.RateAdSkipBtn));
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + a.getPackageName(), rate.getDataString());
        // With no store app installed the tap does nothing.
        shadowOf(a.getApplication()).checkActivities(true);
        click(a.findViewById(R.id.RateAdSkipBtn));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        click(a.findViewById(R.id.AboutAdSkipBtn));
        PopupWindow about = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(about.isShowing());
        String version = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
        assertEquals("Version:" + version,
                ((TextView) about.getContentView().findViewById(R.id.about_version_tex)).getText().toString());
        click(about.getContentView().findViewById(R.id.btn_about_close));
        assertFalse(about.isShowing());
        // Closing the popup must restore the window alpha to exactly 1; the tolerance is 0.
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0f);
    }
}
