/*
 * Base for popup windows shown centred over a host window and built from one frame layout with a
 * title, a content area and a bottom bar. Each subclass gives its own content layout, sets itself
 * up in initView and handles title taps. The constructor inflates the frame, binds it, adds and
 * scales the child content, and then calls initView. Because of that order, initView can reach
 * every view, but fields the subclass constructor assigns are still unset. show dims the host
 * window to 0.7 alpha, and the dismiss listener puts it back to 1.
 */
package com.prirotec.ui.pupwindow;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirotec.ui.BrowserApplication;
import com.prirotec.utils.ScreenUtil;
import com.uvbrowser.brower.minibrowser.R;

public abstract class BasePupWindow extends PopupWindow {

    protected View contentView;
    @BindView(R.id.BottomBarBtn)
    LinearLayout mBottomBarBtn;
    @BindView(R.id.LinPupContent)
    RelativeLayout mContentView;
    @BindView(R.id.BottomRightBtn)
    TextView mRightBtn;
    private Window window;

    public BasePupWindow(){
        int resLayoutId = getContentLayoutId();
        contentView = LayoutInflater.from(BrowserApplication.getInstance()).inflate(R.layout.layout_pup_base,null);
        // The bind runs before the child layout is added, so views from the child layout are not
        // found here; subclasses look those up through contentView in initView.
        ButterKnife.bind(this,contentView);
        ScreenUtil.scaleViewTree(contentView);
        super.setContentView(contentView);
        // A layout id of zero or below means the popup gets no child content.
        if(resLayoutId>0){
            View childview = LayoutInflater.from(BrowserApplication.getInstance())
                    .inflate(resLayoutId,null);
            ScreenUtil.scaleViewTree(childview);
            mContentView.addView(childview);
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        // This runs before the body of any subclass constructor, so subclass fields set there are
        // still null inside initView.
        initView();
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        // With focus, outside touch and a background drawable all set, a tap outside the popup
        // dismisses it and so also restores the window alpha.
        setOutsideTouchable(true);
        setBackgroundDrawable(BrowserApplication.getInstance().getResources().getDrawable(R.color.transparent));
    }

    public TextView getTitleView(){
        return ButterKnife.findById(contentView,R.id.PupTitleTex);
    }

    public void setBottomBarVisibility(int visibility){
        LinearLayout linearLayout = ButterKnife.findById(contentView,R.id.BottomBarBtn);
        if(linearLayout!=null){
            linearLayout.setVisibility(visibility);
        }
    }

    protected abstract void initView();

    protected abstract int getContentLayoutId();

    protected abstract void onTitleClicked();

    @OnClick(R.id.PupTitleTex)
    public void clicktitle(){
        onTitleClicked();
    }

    public void setTitle(String title){
        TextView titletext = ButterKnife.findById(contentView,R.id.PupTitleTex);
        if(titletext!=null){
            titletext.setText(title);
        }
    }

    /**
     * The window is kept so the dismiss listener can reset its alpha; if the popup is dismissed
     * without show, window stays null and nothing is reset.
     */
    public void show(Window window){
        this.window = window;
        this.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
        setWindowAlpha(0.7f);
    }

    private void setWindowAlpha(float alpha){
        // Guards against a dismiss that happens before any show.
        if(window!=null){
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }
}
