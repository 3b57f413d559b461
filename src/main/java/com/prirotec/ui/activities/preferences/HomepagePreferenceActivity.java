/*
 * Lets the user choose the home page stored under GeneralHomePage. Spinner position 0 means
 * about:start, 1 means about:blank, and 2 means a custom address typed into the text field, which
 * is editable only at position 2. The stored value picks the starting position, and the text
 * field's content is what gets saved.
 */
package com.prirotec.ui.activities.preferences;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.uvbrowser.brower.minibrowser.R;

public class HomepagePreferenceActivity extends BaseSpinnerCustomPreferenceActivity {
    @Override
    protected void loadSelection() {
        String homePage = PreferenceManager.getDefaultSharedPreferences(this).getString(
                "GeneralHomePage", "about:start");
        // Any value other than the two fixed ones counts as custom; a stored web address selects
        // position 2 and is shown for editing.
        if (homePage.equals("about:start")) {
            spinner.setSelection(0);
            editText.setEnabled(false);
            editText.setText("about:start");
        } else if (homePage.equals("about:blank")) {
            spinner.setSelection(1);
            editText.setEnabled(false);
            editText.setText("about:blank");
        } else {
            spinner.setSelection(2);
            editText.setEnabled(true);
            editText.setText(homePage);
        }
    }

    @Override
    protected void saveSelection() {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor e = p.edit();
        // Saves the text field, not the position: position 1 saves about:blank, and position 2
        // saves whatever was typed, even an empty string.
        e.putString("GeneralHomePage", editText.getText().toString());
        e.commit();
    }

    @Override
    protected void onSpinnerItemSelected(int position) {
        switch (position) {
        case 0: //about:start
            editText.setEnabled(false);
            editText.setText("about:start");
            break;
        case 1: //about:blank
            editText.setEnabled(false);
            editText.setText("about:blank");
            break;
        case 2: //custom page
            editText.setEnabled(true);
            // Clears the field only while it holds a fixed value, so a custom address loaded by
            // loadSelection survives the selection event for position 2.
            if (editText.getText().toString().equals("about:start") || editText.getText().toString().equals("about:blank"))
                editText.setText(null);
            break;
        // Any position above 2 falls back to about:start.
        default:
            editText.setEnabled(false);
            editText.setText("about:start");
        }
    }

    @Override
    protected int getSpinnerItemsId()
    {
        return R.array.HomepagePreferenceActivity_Entries;
    }

    @Override
    protected int getPromptId()
    {
        return R.string.HomepagePreferenceActivity_Prompt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
