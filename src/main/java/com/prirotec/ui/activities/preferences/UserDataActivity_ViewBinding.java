/*
 * Wires UserDataActivity's views by id. It looks each one up in the source, stores the five
 * switches and the title bar in the activity's fields, and routes check changes to
 * SwitchOnChecked. Clicks on the back and clear-data views go to ClearOnclick. The constructor
 * does all the binding at once; unbind reverses it by clearing the fields and detaching every
 * listener it set, and it may be called only once.
 */
package com.prirotec.ui.activities.preferences;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class UserDataActivity_ViewBinding<T extends UserDataActivity> implements Unbinder {
  protected T target;

  /**
   * Each view that gets a listener is also kept here, because unbind needs it to detach the
   * listener after the target fields are nulled; btnLeft and LinClearDataBtn have no target field
   * at all.
   */
  private View viewAllowCookies;

  private View viewRememberPwd;

  private View viewKeepHistory;

  private View viewExitClearHistory;

  private View viewRestoreTabs;

  private View viewBtnLeft;

  private View viewClearData;

  public UserDataActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks the id, and the quoted text names the
    // field or method in that error.
    target.mTitleBg = finder.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleBg'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.AllowCookiesSwh, "field 'mAllowCookiesSwh' and method 'SwitchOnChecked'");
    // castView checks that the found view is a SwitchCompat before it is stored; the same view
    // then gets the listener below.
    target.mAllowCookiesSwh = finder.castView(view, R.id.AllowCookiesSwh, "field 'mAllowCookiesSwh'", SwitchCompat.class);
    viewAllowCookies = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // buttonView is passed through so that SwitchOnChecked can tell the five switches apart by
        // id.
        target.SwitchOnChecked(buttonView, isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.RememberPwdSwh, "field 'mRememberPwdSwh' and method 'SwitchOnChecked'");
    target.mRememberPwdSwh = finder.castView(view, R.id.RememberPwdSwh, "field 'mRememberPwdSwh'", SwitchCompat.class);
    viewRememberPwd = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.SwitchOnChecked(buttonView, isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.KeepHistorySwh, "field 'mKeepHistorySwh' and method 'SwitchOnChecked'");
    target.mKeepHistorySwh = finder.castView(view, R.id.KeepHistorySwh, "field 'mKeepHistorySwh'", SwitchCompat.class);
    viewKeepHistory = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.SwitchOnChecked(buttonView, isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.ExitClearHistorySwh, "field 'mExitClearHistorySwh' and method 'SwitchOnChecked'");
    target.mExitClearHistorySwh = finder.castView(view, R.id.ExitClearHistorySwh, "field 'mExitClearHistorySwh'", SwitchCompat.class);
    viewExitClearHistory = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.SwitchOnChecked(buttonView, isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.RestoreTabsSwh, "field 'mRestoreTabsSwh' and method 'SwitchOnChecked'");
    target.mRestoreTabsSwh = finder.castView(view, R.id.RestoreTabsSwh, "field 'mRestoreTabsSwh'", SwitchCompat.class);
    viewRestoreTabs = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.SwitchOnChecked(buttonView, isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLeft, "method 'ClearOnclick'");
    viewBtnLeft = view;
    // Debounced listener, so a rapid second tap is dropped instead of reaching ClearOnclick again.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ClearOnclick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.LinClearDataBtn, "method 'ClearOnclick'");
    viewClearData = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ClearOnclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws before touching the view fields, which
    // the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBg = null;
    target.mAllowCookiesSwh = null;
    target.mRememberPwdSwh = null;
    target.mKeepHistorySwh = null;
    target.mExitClearHistorySwh = null;
    target.mRestoreTabsSwh = null;

    ((CompoundButton) viewAllowCookies).setOnCheckedChangeListener(null);
    viewAllowCookies = null;
    ((CompoundButton) viewRememberPwd).setOnCheckedChangeListener(null);
    viewRememberPwd = null;
    ((CompoundButton) viewKeepHistory).setOnCheckedChangeListener(null);
    viewKeepHistory = null;
    ((CompoundButton) viewExitClearHistory).setOnCheckedChangeListener(null);
    viewExitClearHistory = null;
    ((CompoundButton) viewRestoreTabs).setOnCheckedChangeListener(null);
    viewRestoreTabs = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewClearData.setOnClickListener(null);
    viewClearData = null;

    // Cleared last, so the null check above marks this binding as spent.
    this.target = null;
  }
}
