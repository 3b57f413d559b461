/*
 * Base screen for a preference chosen with a spinner plus a text field. onCreate sets up the
 * window and layout, fills the spinner from the subclass's array resource and prompt, and lets the
 * subclass load the stored value. It then forwards each spinner selection to the subclass. OK
 * calls saveSelection and closes, while Cancel closes without saving, so only OK persists a
 * change.
 */
package com.prirotec.ui.activities.preferences;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.uvbrowser.brower.minibrowser.R;

public abstract class BaseSpinnerCustomPreferenceActivity extends Activity {
    /**
     * Both are assigned in onCreate before any abstract hook runs, so subclasses can use them from
     * loadSelection on.
     */
    protected Spinner spinner;
    protected EditText editText;

    protected abstract void loadSelection();
    protected abstract void saveSelection();
    protected abstract void onSpinnerItemSelected(int position);

    protected abstract int getSpinnerItemsId();
    protected abstract int getPromptId();

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        Window w = getWindow();
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, and the feature icon can only
        // be set after it, which fixes this order.
        w.requestFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.base_spinner_custom_preference_activity);
        w.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_map);

        editText = (EditText)findViewById(com.uvbrowser.brower.minibrowser.R.id.BaseSpinnerCustomPreferenceEditText);
        spinner = (Spinner)findViewById(com.uvbrowser.brower.minibrowser.R.id.BaseSpinnerCustomPreferenceSpinner);
        spinner.setPromptId(getPromptId());
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, getSpinnerItemsId(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Runs after the adapter is attached, so setSelection has items to choose from, and before
        // the listener is registered.
        loadSelection();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                onSpinnerItemSelected(pos);
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Button ok = (Button)findViewById(com.uvbrowser.brower.minibrowser.R.id.BaseSpinnerCustomPreferenceOk);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveSelection();
                finish();
            }
        });
        Button cancel = (Button)findViewById(com.uvbrowser.brower.minibrowser.R.id.BaseSpinnerCustomPreferenceCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
