/*
 * Extends the base popup binding so that the bottom-left button calls Cancel and the bottom-right
 * button calls Clear. unbind lets the base clear its fields first and then removes these two
 * listeners.
 */
package com.prirotec.ui.pupwindow;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class ClearDataPup_ViewBinding<T extends ClearDataPup> extends BasePupWindow_ViewBinding<T> {
  private View cancelView;

  private View clearView;

  public ClearDataPup_ViewBinding(
      final T target,
      Finder finder,
      Object source) {
    // The base binding sets the frame fields and the title click before these buttons are wired.
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.BottomLeftBtn, "method 'Cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.Cancel();
      }
    });
    // The same BottomRightBtn view also fills the base mRightBtn field; only its click goes to
    // Clear.
    view = finder.findRequiredView(source, R.id.BottomRightBtn, "method 'Clear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.Clear();
      }
    });
  }

  @Override public void unbind() {
    // The base unbind throws on a second call, so the listener removal below runs only once.
    super.unbind();

    cancelView.setOnClickListener(null);
    cancelView = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}
