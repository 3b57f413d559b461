/*
 * Base screen for the app's activities. onCreate registers the activity with BrowserApplication,
 * sets the subclass layout, binds it with ButterKnife, scales the content tree, applies the saved
 * full-screen preference, and only then calls initViews followed by initData, while onDestroy
 * unregisters it. The title and left-text helpers fill shared header TextViews and do nothing when
 * a layout lacks them. Toasts go through a main-looper Handler, so showToast works from any
 * thread, and a result for fullScreenRequestCode makes the activity read the full-screen
 * preference again.
 */
package com.prirotec.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirotec.utils.PreferencesUtil;
import com.prirotec.utils.ScreenUtil;
import com.prirotec.utils.ToastUtil;
import com.uvbrowser.brower.minibrowser.R;

public abstract class BaseScaledActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate; navigateTo and navigateToForResult use it as the Intent's context,
     * so they need onCreate to have run.
     */
    public Context activity;
    /**
     * A result returned for this request code makes onActivityResult apply the full_screen
     * preference again.
     */
    protected final int fullScreenRequestCode = 0;
    /**
     * Message.what value that messageHandler treats as a toast request.
     */
    protected final int toastWhat = 1024;

    @Override
    public void setTitle(int titleId) {
        // Resolves the string and puts it in the custom titleText view instead of passing it to
        // the superclass.
        setTitleText(getResources().getString(titleId));
    }

    /**
     * 设置窗口透明度
     *
     * @param alpha 0.0~1.0
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /***
     * 获取焦点并打开软键盘
     *
     * @param view
     */
    protected void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // 产生焦点，并弹出软键盘
        imm.showSoftInput(view, 0);
        // 对view请求焦点
        view.requestFocus();
    }

    public void navigateTo(Class c) {
        startActivity(new Intent(activity, c));
    }

    public void navigateToForResult(Class c, int code) {
        startActivityForResult(new Intent(activity, c), code);
    }

    /**
     * 通过主线程Handler进行toast提示
     *
     * @param string
     */
    public void showToast(String string) {
        // msg.obj carries the text; the handler casts it back to String on the main thread.
        Message msg = new Message();
        msg.what = toastWhat;
        msg.obj = string;
        messageHandler.sendMessage(msg);
    }

    public void setLeftText(int string_id) {
        // ButterKnife.findById yields null when the current layout has no leftText view, hence the
        // check before setting text.
        TextView title = ButterKnife.findById(this, R.id.leftText);
        if (title != null) {
            title.setText(getResources().getString(string_id));
        }
    }

    public void setTitleText(String title_string) {
        TextView title = ButterKnife.findById(this, R.id.titleText);
        if (title != null) {
            title.setText(title_string);
        }
    }

    /**
     * 关闭或开启全屏模式
     * 需要在相关Activity中显示声明
     *
     * @param fullScreen 若为true则为全屏, 否则显示出状态栏
     */
    protected void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clearing the bit in the attributes and writing them back leaves fullscreen;
            // FLAG_LAYOUT_NO_LIMITS is cleared too, so the layout is bounded by the screen
            // decorations again.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    protected void setLeftTextString(String text) {
        TextView title = ButterKnife.findById(this, R.id.leftText);
        if (title != null) {
            title.setText(text);
        }
    }

    /**
     * 子类在这个函数中实现界面布局
     */
    protected abstract int getLayoutId();

    /**
     * 子类在这个函数中初始化View
     */
    protected abstract void initViews();

    /**
     * 子类在这个函数中获取相关数据
     */
    protected abstract void initData();

    /**
     * Empty by default; subclasses that register this activity as a click listener override it.
     */
    @Override
    public void onClick(View view) {

    }

    public void onTextInput(String text) {

    }

    /**
     * 隐藏软键盘
     *
     * @param view
     */
    public void hideSoftKeyBord(View view) {
        // Focus is cleared first, then the keyboard is hidden using the view's window token, which
        // the view has only while it is attached to a window.
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case fullScreenRequestCode:
                // Defaults to true, as in onCreate, so fullscreen stays on unless the preference
                // was saved as false.
                boolean isFullscreen = PreferencesUtil.getPreference(BaseScaledActivity.this, "full_screen", true);
                setFullScreen(isFullscreen);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 系统默认无切换动画，这里设置切换动画
        overridePendingTransition(0, R.anim.slide_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, so the activity is already in the list that
        // finishAllActivities walks.
        BrowserApplication.registerActivity(this);
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the bound views exist only once the layout
        // has been inflated.
        ButterKnife.bind(this);
        // The whole content tree is scaled once here; views added to it later are not covered by
        // this call.
        ScreenUtil.scaleViewTree(ButterKnife.findById(this, android.R.id.content));
        // 全屏处理
        boolean isFullScreen = PreferencesUtil.getPreference(this,
                "full_screen", true);
        setFullScreen(isFullScreen);

        // Views are set up before data is loaded, so initData can use views that are already bound
        // and initialised.
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removing the activity here keeps finishAllActivities from calling finish on an instance
        // that has been destroyed.
        BrowserApplication.unregisterActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sent the
     * message.
     */
    Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case toastWhat:
                    // An exception thrown while showing the toast is caught here and does not
                    // propagate.
                    try {
                        ToastUtil.showShort(BaseScaledActivity.this, (String) message.obj);
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };

}
