/*
 * Builds a dialog from one shared base layout. The layout is scaled by ScreenUtil and bound with
 * ButterKnife, and the window is centred with a fixed scaled width. Callers set the title,
 * message, button texts, listeners and extra content views, then call show. Each setter finds its
 * view by id in the inflated layout and does nothing if the view is missing. The title and message
 * views become visible only when their setters are called.
 */
package com.prirotec.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirotec.ui.BrowserApplication;
import com.prirotec.utils.ScreenUtil;
import com.uvbrowser.brower.minibrowser.R;

public class CustomDialog extends Dialog {

    @BindView(R.id.dialog_root)
    LinearLayout mRootView;
    @BindView(R.id.BottomLeftBtn)
    public TextView mBottomLeftBtn;
    @BindView(R.id.BottomRightBtn)
    public TextView mBottomRightBtn;


    private View contentView;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        // The layout is inflated with the application's context, not this dialog's themed context.
        final LayoutInflater inflater = LayoutInflater.from(BrowserApplication.getInstance());
        contentView = inflater.inflate(R.layout.layout_dialog_base, null);
        ScreenUtil.scaleViewTree(contentView);
        // ButterKnife.bind must run after inflation so mRootView and the button fields are set
        // before show uses mRootView.
        super.setContentView(contentView);
        ButterKnife.bind(this, contentView);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // A fixed width scaled by ScreenUtil replaces the window's default width, so the dialog
        // looks the same across screen densities.
        layoutParams.width = ScreenUtil.scale(618);
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
    }

    public void setBottomLeftClickListener(final View.OnClickListener listener) {
        TextView childView = ButterKnife.findById(contentView, R.id.BottomLeftBtn);
        if (childView != null) {
            childView.setOnClickListener(listener);
        }
    }

    public void addContentView(View childView) {
        LinearLayout contentArea = ButterKnife.findById(contentView, R.id.DialogContentView);
        // Views are appended to the content area in the order added; a null view is ignored.
        if (childView != null && contentArea != null) {
            contentArea.addView(childView);
        }
    }

    public void setDialogTitle(CharSequence title) {
        TextView childView = ButterKnife.findById(contentView, R.id.dialogTitle);
        if (childView != null) {
            childView.setVisibility(View.VISIBLE);
            childView.setText(title);
        }
    }

    public void setMessage(String message) {
        TextView childView = ButterKnife.findById(contentView, R.id.DialogMessageTex);
        if (childView != null) {
            childView.setVisibility(View.VISIBLE);
            childView.setText(message);
        }
    }

    public void setBottomRightClickListener(final View.OnClickListener listener) {
        TextView childView = ButterKnife.findById(contentView, R.id.BottomRightBtn);
        if (childView != null) {
            childView.setOnClickListener(listener);
        }
    }

    public void setBottomRightText(String text) {
        TextView childView = ButterKnife.findById(contentView, R.id.BottomRightBtn);
        if (childView != null) {
            childView.setText(text);
        }
    }

    public void setBottomLeftText(String text) {
        TextView childView = ButterKnife.findById(contentView, R.id.BottomLeftBtn);
        if (childView != null) {
            childView.setText(text);
        }
    }

    @Override
    public void show() {
        // mRootView is set by ButterKnife.bind in init, so it is non-null whenever init's binding
        // succeeded.
        mRootView.invalidate();
        super.show();
    }
}
