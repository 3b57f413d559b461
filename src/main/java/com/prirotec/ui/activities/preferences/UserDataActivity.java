/*
 * Settings screen that shows five privacy and history switches, keeps each one in step with a
 * stored boolean preference, and offers a popup for clearing data. After the layout is inflated,
 * initViews sets the title and loads every switch from preferences. From then on, each toggle goes
 * through SwitchOnChecked, which writes the new value under the same key it was read from. The
 * clear-data popup is built on the first tap and reused after that.
 */
package com.prirotec.ui.activities.preferences;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.prirotec.ui.BaseScaledActivity;
import com.prirotec.ui.pupwindow.ClearDataPup;
import com.prirotec.utils.PreferencesUtil;
import com.uvbrowser.brower.minibrowser.R;

public class UserDataActivity extends BaseScaledActivity {

  @BindView(R.id.titleView) RelativeLayout mTitleBg;
  @BindView(R.id.AllowCookiesSwh) SwitchCompat mAllowCookiesSwh;
  @BindView(R.id.RememberPwdSwh) SwitchCompat mRememberPwdSwh;
  @BindView(R.id.KeepHistorySwh) SwitchCompat mKeepHistorySwh;
  @BindView(R.id.ExitClearHistorySwh) SwitchCompat mExitClearHistorySwh;
  @BindView(R.id.RestoreTabsSwh) SwitchCompat mRestoreTabsSwh;

  /**
   * Created on first use by initClearDataPup and kept for the life of the activity, so repeated
   * taps reuse one popup and one dismiss listener.
   */
  private ClearDataPup clearDataPup;

  @Override protected int getLayoutId() {
    return R.layout.activity_user_data;
  }

  @Override protected void initViews() {
    setLeftTextString(getString(R.string.user_data_activity_title));
    mTitleBg.setBackground(getResources().getDrawable(R.drawable.report_problem_titlt_bg));
    restoreSwitchStates();
  }

  /**
   * Each key string here must match the one SwitchOnChecked writes. If the listeners are already
   * attached, a setChecked that changes the state fires SwitchOnChecked, which writes back the
   * value just read.
   */
  private void restoreSwitchStates() {
    mAllowCookiesSwh.setChecked(
        PreferencesUtil.getPreference(this, "allow_cookies", true));
    mRememberPwdSwh.setChecked(
        PreferencesUtil.getPreference(this, "remember_password", false));
    mKeepHistorySwh.setChecked(
        PreferencesUtil.getPreference(this, "keep_browsing_history", true));
    mExitClearHistorySwh.setChecked(
        PreferencesUtil.getPreference(this, "exit_clear_history", false));
    mRestoreTabsSwh.setChecked(
        PreferencesUtil.getPreference(this, "restore_tabs_on_startup", true));
  }

  @Override protected void initData() {
  }

  private void initClearDataPup() {
    if (clearDataPup == null) {
      clearDataPup = new ClearDataPup(UserDataActivity.this);
      clearDataPup.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override public void onDismiss() {
          // Brings the window back to full opacity whenever the popup closes, however it was
          // dismissed.
          setWindowAlpha(1f);
        }
      });
    }
  }

  @OnClick({R.id.btnLeft, R.id.LinClearDataBtn})
  public void ClearOnclick(View view) {
    // One handler serves both bound views; btnLeft behaves like the system back key.
    switch (view.getId()) {
      case R.id.LinClearDataBtn:
        initClearDataPup();
        clearDataPup.show(getWindow());
        break;
      case R.id.btnLeft:
        onBackPressed();
        break;
    }
  }

  @OnCheckedChanged({
      R.id.AllowCookiesSwh, R.id.RememberPwdSwh, R.id.KeepHistorySwh,
      R.id.ExitClearHistorySwh, R.id.RestoreTabsSwh
  })
  public void SwitchOnChecked(CompoundButton view, boolean isCheck) {
    // isCheck is stored as given, so the saved value mirrors the switch; an id not listed here
    // writes nothing.
    switch (view.getId()) {
      case R.id.AllowCookiesSwh:
        PreferencesUtil.putPreference(UserDataActivity.this, "allow_cookies", isCheck);
        break;
      case R.id.RememberPwdSwh:
        PreferencesUtil.putPreference(UserDataActivity.this, "remember_password", isCheck);
        break;
      case R.id.KeepHistorySwh:
        PreferencesUtil.putPreference(UserDataActivity.this,
            "keep_browsing_history", isCheck);
        break;
      case R.id.ExitClearHistorySwh:
        PreferencesUtil.putPreference(UserDataActivity.this,
            "exit_clear_history", isCheck);
        break;
      case R.id.RestoreTabsSwh:
        PreferencesUtil.putPreference(UserDataActivity.this,
            "restore_tabs_on_startup", isCheck);
        break;
    }
  }

}
