/*
 * Binds SettingActivity's title layout and three switches to its fields. It routes switch state
 * changes to onCheckedChanged and taps on five buttons to onClick. Each view that gets a listener
 * is also kept in a private field, because unbind must detach those listeners after it has nulled
 * the activity's fields. Switch changes reach the activity directly, while clicks pass through
 * ButterKnife's debouncing listener. After unbind the binding holds no views and no target, and a
 * second unbind throws.
 */
package com.prirotec.ui.activities.preferences;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Saved as a plain View. unbind casts the three switch views back to CompoundButton to clear
   * their checked-change listeners.
   */
  private View fullScreenSwhView;

  private View reOpenTabsSwhView;

  private View autoReconnectSwhView;

  /**
   * These five buttons have no fields on the activity, so these references are the only way unbind
   * can reach them.
   */
  private View btnLeftView;

  private View userDataBtnView;

  private View rateAdSkipBtnView;

  private View reportProblemBtnView;

  private View aboutAdSkipBtnView;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleBg = finder.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleBg'", RelativeLayout.class);
    // Fetched untyped, so one lookup serves both the SwitchCompat field and the listener. The cast
    // to CompoundButton holds because SwitchCompat is a CompoundButton.
    view = finder.findRequiredView(source, R.id.SetFullScreenSwh, "field 'mSetFullScreenSwh' and method 'onCheckedChanged'");
    target.mSetFullScreenSwh = finder.castView(view, R.id.SetFullScreenSwh, "field 'mSetFullScreenSwh'", SwitchCompat.class);
    fullScreenSwhView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          // Fires on every change of state, including setChecked calls from code that change it.
          // It passes the button so onCheckedChanged can tell the three switches apart by id.
          target.onCheckedChanged(button, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.SetReOpenTabsSwh, "field 'mSetReOpenTabsSwh' and method 'onCheckedChanged'");
    target.mSetReOpenTabsSwh = finder.castView(view, R.id.SetReOpenTabsSwh, "field 'mSetReOpenTabsSwh'", SwitchCompat.class);
    reOpenTabsSwhView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onCheckedChanged(button, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.SetAutoReconnectSwh, "field 'mSetAutoReconnectSwh' and method 'onCheckedChanged'");
    target.mSetAutoReconnectSwh = finder.castView(view, R.id.SetAutoReconnectSwh, "field 'mSetAutoReconnectSwh'", SwitchCompat.class);
    autoReconnectSwhView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onCheckedChanged(button, isChecked);
        }
      });
    // Button-only bindings take one lookup and no cast. Each gets a debounced click listener that
    // forwards the clicked view to onClick, which branches on its id.
    view = finder.findRequiredView(source, R.id.btnLeft, "method 'onClick'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.UserDataBtn, "method 'onClick'");
    userDataBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.RateAdSkipBtn, "method 'onClick'");
    rateAdSkipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ReportProblemBtn, "method 'onClick'");
    reportProblemBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.AboutAdSkipBtn, "method 'onClick'");
    aboutAdSkipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; without it, the already-nulled views below would throw a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared first. The listeners are then detached through this binding's
    // own saved views, which are not touched by these lines.
    target.mTitleBg = null;
    target.mSetFullScreenSwh = null;
    target.mSetReOpenTabsSwh = null;
    target.mSetAutoReconnectSwh = null;

    ((CompoundButton) fullScreenSwhView).setOnCheckedChangeListener(null);
    // Removing each listener before dropping its view stops switch changes and clicks from
    // reaching the activity once it is unbound.
    fullScreenSwhView = null;
    ((CompoundButton) reOpenTabsSwhView).setOnCheckedChangeListener(null);
    reOpenTabsSwhView = null;
    ((CompoundButton) autoReconnectSwhView).setOnCheckedChangeListener(null);
    autoReconnectSwhView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    userDataBtnView.setOnClickListener(null);
    userDataBtnView = null;
    rateAdSkipBtnView.setOnClickListener(null);
    rateAdSkipBtnView = null;
    reportProblemBtnView.setOnClickListener(null);
    reportProblemBtnView = null;
    aboutAdSkipBtnView.setOnClickListener(null);
    aboutAdSkipBtnView = null;

    // Cleared last, so any later unbind hits the check at the top.
    this.target = null;
  }
}
