/*
 * Popup that lets the user tick any of five kinds of browser data (history, cached pages, form
 * data, passwords and cookies) and clears the ticked ones through ClearDataBaseUtils. Tapping a
 * row layout toggles its checkbox through onClick. The bottom-left button only dismisses. The
 * bottom-right button shows a toast and stays open when nothing is ticked; otherwise it clears
 * each ticked kind in the fixed order below, shows a done toast and dismisses.
 */
package com.prirotec.ui.pupwindow;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirotec.database.ClearDataBaseUtils;
import com.prirotec.ui.BrowserApplication;
import com.prirotec.utils.ToastUtil;
import com.uvbrowser.brower.minibrowser.R;

public class ClearDataPup extends BasePupWindow implements View.OnClickListener{

    private CheckBox historyCheck;

    private CheckBox cachedPageCheck;

    private CheckBox locationCheck;

    private CheckBox passwordCheck;

    private CheckBox cookiesCheck;

    LinearLayout historyLayout;
    LinearLayout cachedPageLayout;
    LinearLayout locationLayout;
    LinearLayout passwordLayout;
    LinearLayout cookiesLayout;

    private Context context;

    public ClearDataPup(Context context){
        super();

        // context is set only after super() returns, so initView, which super() calls, must not
        // use it; Clear runs later and can.
        this.context = context;
    }
    /**
     * These views live in the child layout, which the base bind does not cover, so they are looked
     * up by id in contentView.
     */
    private void bindViews(){
        historyLayout = ButterKnife.findById(contentView,R.id.LinHistoryCheck);
        cachedPageLayout = ButterKnife.findById(contentView,R.id.LinCachedPageCheck);
        locationLayout = ButterKnife.findById(contentView,R.id.LinLocationCheck);
        passwordLayout = ButterKnife.findById(contentView,R.id.LinPasswordCheck);
        cookiesLayout = ButterKnife.findById(contentView,R.id.LinCookiesCheck);

        historyCheck = ButterKnife.findById(contentView,R.id.HistoryCheck);
        cachedPageCheck = ButterKnife.findById(contentView,R.id.CachedPageCheck);
        locationCheck = ButterKnife.findById(contentView,R.id.LocationCheck);
        passwordCheck = ButterKnife.findById(contentView,R.id.PasswordCheck);
        cookiesCheck = ButterKnife.findById(contentView,R.id.CookiesCheck);

    }

    /**
     * Must run after bindViews, because it dereferences the row layouts filled there.
     */
    private void setListeners(){
        historyLayout.setOnClickListener(this);
        cachedPageLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        cookiesLayout.setOnClickListener(this);
    }

    @OnClick(R.id.BottomLeftBtn)
    public void Cancel(){
        this.dismiss();
    }

    @OnClick(R.id.BottomRightBtn)
    public void Clear(){
        // With all five boxes unticked nothing is cleared and the popup stays open.
        if(!historyCheck.isChecked()&&!cachedPageCheck.isChecked()&&!locationCheck.isChecked()&&!passwordCheck.isChecked()&&!cookiesCheck.isChecked()){
            ToastUtil.showShort(context,"Please select a cleanup item.");
        }else{
            // Every ticked kind is cleared in turn; with history and cookies ticked, for example,
            // clearHistory runs and then clearCookies.
            ClearDataBaseUtils utils = new ClearDataBaseUtils(context);

            if(historyCheck.isChecked()){
                utils.clearHistory();
            }

            if(cachedPageCheck.isChecked()){
                utils.clearWebViewData();
            }

            // The location box clears form data.
            if(locationCheck.isChecked()){
                utils.clearFormData();
            }

            if(passwordCheck.isChecked()){
                utils.clearPasswords();
            }

            if(cookiesCheck.isChecked()){
                utils.clearCookies();
            }
            ToastUtil.showShort(context,"Cleanup finish");

            this.dismiss();
        }
    }

    @Override
    protected void onTitleClicked() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pup_clear_data_layout;
    }

    @Override
    protected void initView() {
        // The string comes from the application instance because this runs inside the base
        // constructor, before context is set.
        setTitle(BrowserApplication.getInstance().getResources().getString(R.string.clear_data_dialog_title));
        bindViews();
        setListeners();
    }

    @Override
    public void onClick(View v) {
        // Each row id flips only its own box: a tap on LinHistoryCheck turns an unticked
        // HistoryCheck ticked, and a ticked one unticked.
        switch (v.getId()){
            case R.id.LinHistoryCheck:
                historyCheck.setChecked(historyCheck.isChecked()?false:true);
                break;
            case R.id.LinCachedPageCheck:
                cachedPageCheck.setChecked(cachedPageCheck.isChecked()?false:true);
                break;
            case R.id.LinLocationCheck:
                locationCheck.setChecked(locationCheck.isChecked()?false:true);
                break;
            case R.id.LinPasswordCheck:
                passwordCheck.setChecked(passwordCheck.isChecked()?false:true);
                break;
            case R.id.LinCookiesCheck:
                cookiesCheck.setChecked(cookiesCheck.isChecked()?false:true);
                break;
        }
    }
}
