/*
 * A focusable popup with a text field and a Search button that opens right over an anchor view.
 * showPop places it and focuses the field, and setSearchText pre-fills it. The keyboard action and
 * the button both call submit, which closes the popup and passes the trimmed text to the listener.
 */
package com.prirotec.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirotec.utils.ScreenUtil;
import com.uvbrowser.brower.minibrowser.R;

/**
 * The home page's search popup: a text field over the home search field. The keyboard's search
 * action or the Search button hands the typed text to the listener and closes the popup.
 */
public class InputSearchPop extends PopupWindow {

    private EditText searchEdit;
    private OnSearchListener onSearchListener;

    public InputSearchPop(Context context) {
        super();
        // Inflated against a parent so that the layout's height is kept.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_input_search, new FrameLayout(context), false);
        ScreenUtil.scaleViewTree(contentView);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // The layout's own height, read after inflation and passed through ScreenUtil.scale.
        setHeight(ScreenUtil.scale(contentView.getLayoutParams().height));
        // Focusable so the EditText can take keyboard input; with outside touches and a background
        // set, a tap outside dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        // Asks for the soft keyboard to show when the popup appears.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        searchEdit = (EditText) contentView.findViewById(R.id.et_input_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search and Go actions and a hardware Enter key all submit; returning true
                // consumes the event, while false leaves other actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    submit();
                    return true;
                }
                return false;
            }
        });
        contentView.findViewById(R.id.tv_input_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Dismissed before the callback, so the listener runs with the popup already closed; trim
        // turns "  cats " into "cats", and blank input arrives as an empty string.
        dismiss();
        if (onSearchListener != null) {
            onSearchListener.onSearch(searchEdit.getText().toString().trim());
        }
    }

    public void setSearchText(String text) {
        searchEdit.setText(text);
        // Puts the cursor after the text.
        searchEdit.setSelection(searchEdit.getText().length());
    }

    /**
     * Shows the popup over the anchor, the same width as the screen.
     */
    public void showPop(View anchor) {
        // A y offset of minus the anchor's height moves the popup from below the anchor up to its
        // top edge, so the popup covers the anchor.
        showAsDropDown(anchor, 0, -anchor.getHeight());
        searchEdit.requestFocus();
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.onSearchListener = listener;
    }

    public interface OnSearchListener {
        void onSearch(String content);
    }
}
