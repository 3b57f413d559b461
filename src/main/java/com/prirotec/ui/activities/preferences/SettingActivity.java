/*
 * Shows the settings screen: three switches that read and write boolean preferences, plus buttons
 * that open user data, the problem report screen, the store rating page and an About popup.
 * initViews loads each switch from PreferencesUtil with a default of true. onCheckedChanged writes
 * the new value back, so the key strings in both methods must match. Most actions also pass an
 * event name to onTextInput. ButterKnife wires the view fields and both handler methods from the
 * annotations here.
 */
package com.prirotec.ui.activities.preferences;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.prirotec.ui.BaseScaledActivity;
import com.prirotec.ui.BrowserApplication;
import com.prirotec.utils.PreferencesUtil;
import com.prirotec.utils.ScreenUtil;
import com.uvbrowser.brower.minibrowser.R;

public class SettingActivity extends BaseScaledActivity {

  @BindView(R.id.titleView)
  RelativeLayout mTitleBg;

  @BindView(R.id.SetFullScreenSwh)
  SwitchCompat mSetFullScreenSwh;

  @BindView(R.id.SetReOpenTabsSwh)
  SwitchCompat mSetReOpenTabsSwh;

  @BindView(R.id.SetAutoReconnectSwh)
  SwitchCompat mSetAutoReconnectSwh;

  /**
   * Created lazily by initAboutPopup on the first About tap and reused after that. It is null
   * until then.
   */
  PopupWindow aboutPopupWindow;

  /**
   * Does nothing if the popup already exists, so the layout is inflated and the version text set
   * at most once per activity instance.
   */
  private void initAboutPopup() {
    if (aboutPopupWindow == null) {
      View view = getLayoutInflater().inflate(
          R.layout.setting_about_popwindow, null, false);
      ScreenUtil.scaleViewTree(view);
      aboutPopupWindow = new PopupWindow(view);
      aboutPopupWindow.setAnimationStyle(R.style.Base_Widget_AppCompat_TextView_SpinnerItem);
      aboutPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
      aboutPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      // Focusable, outside-touchable and a non-null background together let a tap outside the
      // popup, or Back, dismiss it.
      aboutPopupWindow.setFocusable(true);
      aboutPopupWindow.setTouchable(true);
      aboutPopupWindow.setOutsideTouchable(true);
      aboutPopupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.color.transparent));

      TextView versionTex = (TextView) view.findViewById(R.id.about_version_tex);
      // For example, a version name of 2.1 shows as Version:2.1, with no space after the colon.
      versionTex.setText("Version:" + BrowserApplication.instance.getVersionName());

      view.findViewById(R.id.btn_about_close).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          aboutPopupWindow.dismiss();
        }
      });
      // Restores full window opacity on every dismissal, whether by the close button, Back or an
      // outside tap. This undoes the 0.7 alpha set when the popup is shown.
      aboutPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {

          setWindowAlpha(1.0f);
        }
      });
    }
  }

  @Override
  protected void initData() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override
  protected void initViews() {
    setLeftTextString("Settings");
    mTitleBg.setBackground(getResources().getDrawable(R.drawable.report_problem_titlt_bg));
    // The defaults of true mean a first launch shows all three switches on before any value is
    // stored.
    mSetFullScreenSwh.setChecked(PreferencesUtil.getPreference(this, "full_screen", true));
    mSetReOpenTabsSwh.setChecked(PreferencesUtil.getPreference(this,
        "restore_tabs_on_startup", true));
    mSetAutoReconnectSwh.setChecked(PreferencesUtil.getPreference(this,
        "auto_re_connect", true));
  }

  @OnCheckedChanged({R.id.SetFullScreenSwh, R.id.SetReOpenTabsSwh, R.id.SetAutoReconnectSwh})
  public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
    // Each case saves the new state under the same key initViews reads, then reports an open or
    // close event. Only the full screen setting is also applied at once, through setFullScreen.
    switch (compoundButton.getId()) {
      case R.id.SetFullScreenSwh:

        PreferencesUtil.putPreference(this,"full_screen", check);
        setFullScreen(check);
        if (check) {
          onTextInput("full_screen_open");
        } else {
          onTextInput("full_screen_close");
        }

        break;
      case R.id.SetReOpenTabsSwh:
        PreferencesUtil.putPreference(this,"restore_tabs_on_startup", check);

        if (check) {
          onTextInput("reopen_tab_open");
        } else {
          onTextInput("reopen_tab_close");
        }
        break;
      case R.id.SetAutoReconnectSwh:
        PreferencesUtil.putPreference(this,"auto_re_connect", check);
        if (check) {
          onTextInput("auto_reconect_open");
        } else {
          onTextInput("auto_reconect_close");
        }
        break;
      default:
        compoundButton.setChecked(check);
    }
  }

  @OnClick({R.id.btnLeft, R.id.UserDataBtn, R.id.RateAdSkipBtn, R.id.ReportProblemBtn,
      R.id.AboutAdSkipBtn})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.UserDataBtn:
        navigateTo(UserDataActivity.class);
        break;
      case R.id.ReportProblemBtn:
        onTextInput("click_setting_report");
        navigateTo(ReportProblemActivity.class);
        break;
      case R.id.RateAdSkipBtn:
        try {
          onTextInput("click_setting_rate");
          Uri uri = Uri.parse("market://details?id=" + getPackageName());
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        break;
      case R.id.AboutAdSkipBtn:
        onTextInput("click_setting_about");
        // Must run before showAtLocation, because aboutPopupWindow stays null until the first
        // call.
        initAboutPopup();
        aboutPopupWindow.showAtLocation(getWindow().getDecorView(),
            Gravity.CENTER, 0, 0);
        // Dimmed after showing; the dismiss listener set in initAboutPopup sets the alpha back to
        // 1.0.
        setWindowAlpha(0.7f);
        break;
      case R.id.btnLeft:
        onTextInput("setting_back");
        onBackPressed();
        break;
    }
  }
}
