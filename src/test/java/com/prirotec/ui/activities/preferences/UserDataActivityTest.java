/*
 * Checks the user-data screen: five switches that each flip their default-preference key away from
 * its default, and the clear-data popup. One history row and one cookie are seeded before any
 * switch is touched. The popup must refuse to clear with nothing ticked. With history and cookies
 * ticked, it must empty the history database and remove the cookie. A second activity proves that
 * the switch values survive a rebuild.
 */
package com.prirotec.ui.activities.preferences;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirotec.database.HistoryDatabase;
import com.uvbrowser.brower.minibrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J28: the five switches keep their values from their defaults; Clear data needs a ticked item
 * and then empties the history and removes the cookies.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataActivityTest {

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the latest toast's text through its msg_text view, because the toasts use a custom
     * layout.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg_text)).getText().toString();
    }

    @Test
    public void switchesPersistAndClearDataEmptiesTheTickedItems() {
        UserDataActivity a = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        // Seeded first: addHistory records nothing once keep_browsing_history is off.
        new HistoryDatabase(a).addHistory("http://example.com/", "Example");
        CookieManager.getInstance().setCookie("http://example.com/", "session=1");
        assertFalse(new HistoryDatabase(a).getHistory().isEmpty());
        int[] ids = {R.id.AllowCookiesSwh, R.id.RememberPwdSwh, R.id.KeepHistorySwh,
                R.id.ExitClearHistorySwh, R.id.RestoreTabsSwh};
        String[] keys = {"allow_cookies", "remember_password", "keep_browsing_history",
                "exit_clear_history", "restore_tabs_on_startup"};
        // ids, keys and defaults are parallel arrays. For example, index 2 is KeepHistorySwh, with
        // key keep_browsing_history and default true, so after one click the stored value must be
        // false.
        boolean[] defaults = {true, false, true, false, true};
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        for (int i = 0; i < ids.length; i++) {
            SwitchCompat s = a.findViewById(ids[i]);
            assertEquals(keys[i], defaults[i], s.isChecked());
            click(s);
            // Passing the default as the fallback means an unwritten key reads as the default and
            // fails the check.
            assertEquals(keys[i], !defaults[i], prefs.getBoolean(keys[i], defaults[i]));
        }
        UserDataActivity again = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        for (int i = 0; i < ids.length; i++) {
            assertEquals(keys[i], !defaults[i], ((SwitchCompat) again.findViewById(ids[i])).isChecked());
        }

        click(a.findViewById(R.id.LinClearDataBtn));
        PopupWindow pup = shadowOf(a.getApplication()).getLatestPopupWindow();
        View root = pup.getContentView();
        assertTrue(pup.isShowing());
        // Confirming with nothing ticked shows a toast and leaves the popup open.
        click(root.findViewById(R.id.BottomRightBtn));
        assertEquals("Please select a cleanup item.", toast());
        assertTrue(pup.isShowing());

        // Each row is clicked once to tick history and cookies before confirming; the popup then
        // closes with a success toast.
        click(root.findViewById(R.id.LinHistoryCheck));
        click(root.findViewById(R.id.LinCookiesCheck));
        click(root.findViewById(R.id.BottomRightBtn));
        assertEquals("Cleanup finish", toast());
        assertFalse(pup.isShowing());
        assertTrue(new HistoryDatabase(a).getHistory().isEmpty());
        // getCookie returns null once no cookie remains for the URL.
        assertNull(CookieManager.getInstance().getCookie("http://example.com/"));
    }
}
