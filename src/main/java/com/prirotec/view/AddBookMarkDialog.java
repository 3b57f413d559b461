/*
 * Dialog that collects a bookmark's name, address and folder and hands them to an OnClickButton
 * listener. onCreate inflates and scales the layout, binds views and click handlers through
 * ButterKnife, then attaches text watchers, which need the bound fields, so that order matters.
 * The OK button is enabled only while both name and address are non-empty, tracked by two flags
 * the watchers update. The folder field opens a ChooseFolderDialog over the folder tree from
 * HistoryDatabase and shows the chosen folder's name, which OK passes on as plain text.
 */
package com.prirotec.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import com.uvbrowser.brower.minibrowser.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.Folder;
import com.prirotec.utils.ScreenUtil;
import com.prirotec.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class AddBookMarkDialog extends Dialog {
    @BindView(R.id.et_Name)
    EditText et_Name;
    @BindView(R.id.et_Address)
    EditText et_Address;
    @BindView(R.id.et_folder)
    TextView et_folder;
    @BindView(R.id.BottomRightBtn)
    TextView ok;
    private Context context;
    private OnClickButton onClickButton;
    private List<Folder> folders = new ArrayList<Folder>();
    /**
     * Shared by both watchers: each sets its own flag and recomputes the OK button from both.
     */
    boolean nameFilled = false;
    boolean addressFilled = false;

    public interface OnClickButton {
        void onCancel();

        void onOk(String name, String address, String folder);
    }

    public AddBookMarkDialog(Context context, final int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Removes / : * ? < > | " and all whitespace, tabs and newlines included: "my:page 1" becomes
     * "mypage1". The pattern is compiled on each call.
     */
    public static String stripInvalidChars(String name) throws PatternSyntaxException {
        return Pattern.compile("[/\\:*?<>|\"\n\t\\s]").matcher(name).replaceAll("");
    }

    private void bindTextWatchers() {
        et_Name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText below fires this watcher again; the second pass finds nothing to strip,
                // so the recursion stops after one round.
                String name = et_Name.getText().toString();
                String strippedName = stripInvalidChars(name);
                if (!name.equals(strippedName)) {
                    et_Name.setText(strippedName);
                    // Only replaced text moves the cursor to the end; other edits keep it.
                    et_Name.setSelection(et_Name.length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged, so the length checked is the stripped name; a name
                // made only of removed characters ends up empty and disables OK.
                if (et_Name.getText().toString().length() > 0) {
                    nameFilled = true;
                } else {
                    nameFilled = false;
                }

                if (nameFilled && addressFilled) {
                    ok.setEnabled(true);
                } else {
                    ok.setEnabled(false);
                }
            }
        });

        et_Address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_Address.getText().toString().length() > 0) {
                    addressFilled = true;
                } else {
                    addressFilled = false;
                }

                if (nameFilled && addressFilled) {
                    ok.setEnabled(true);
                } else {
                    ok.setEnabled(false);
                }
            }
        });
    }


    public void setOnClickButton(OnClickButton onClickButton) {
        this.onClickButton = onClickButton;
    }


    /**
     * Overrides Dialog.cancel, so both the left button and the back key, which a cancelable dialog
     * routes here, notify the listener before closing.
     */
    @OnClick(R.id.BottomLeftBtn)@Override
    public void cancel() {
        if (onClickButton != null) {
            onClickButton.onCancel();
        }
        dismiss();
    }

    ChooseFolderDialog folderDialog;

    @OnClick(R.id.et_folder)
    public void chooseFolder() {
        // Reloaded on every tap; a missing or empty tree shows a toast and opens nothing.
        folders = new HistoryDatabase(context).getFolderTree();
        if (folders == null || folders.size() == 0) {
            ToastUtil.showShort(context, "No Folders here");
            return;
        }
        // Created again with each reloaded folder list, so folders added since show.
        folderDialog = new ChooseFolderDialog(context, R.style.BrowserDialog, folders);
        folderDialog.show();
        folderDialog.setOnItemClick(new ChooseFolderDialog.OnItemClick() {
            @Override
            public void onFolderSelected(Folder folder) {
                folderDialog.dismiss();
                et_folder.setText(folder.getName());
            }
        });
    }

    @OnClick(R.id.BottomRightBtn)
    public void ok() {
        if (onClickButton != null) {
            // The folder goes out as the field's displayed text, not a Folder, and the dialog
            // closes whether or not a listener is set.
            onClickButton.onOk(et_Name.getText().toString(), et_Address.getText().toString(), et_folder.getText().toString());
        }
        dismiss();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.addbookmarkdialog, null);
        ScreenUtil.scaleViewTree(view);
        setContentView(view);
        // Touches outside do not close the dialog; the buttons and back key still do.
        setCanceledOnTouchOutside(false);

        // Binds fields and click handlers inside this layout; the keyboard toggle that follows
        // shows the keyboard if hidden and hides it if shown.
        ButterKnife.bind(this, view);
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        bindTextWatchers();

    }
}
