/*
 * Fills the content area, bottom bar and right button fields of a popup and routes taps on the
 * title view to clicktitle. Subclass bindings extend it and call this constructor first, so these
 * fields are set before their own wiring. unbind clears the fields and the title listener, and
 * throws if called twice.
 */
package com.prirotec.ui.pupwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class BasePupWindow_ViewBinding<T extends BasePupWindow> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the title click listener.
   */
  private View titleView;

  public BasePupWindow_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each of these lookups fails at bind time if the frame layout lacks the id or it has another
    // view type.
    target.mContentView = finder.findRequiredViewAsType(source, R.id.LinPupContent, "field 'mContentView'", RelativeLayout.class);
    target.mBottomBarBtn = finder.findRequiredViewAsType(source, R.id.BottomBarBtn, "field 'mBottomBarBtn'", LinearLayout.class);
    target.mRightBtn = finder.findRequiredViewAsType(source, R.id.BottomRightBtn, "field 'mRightBtn'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.PupTitleTex, "method 'clicktitle'");
    titleView = view;
    // Repeat title taps in quick succession are ignored, so onTitleClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.clicktitle();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentView = null;
    target.mBottomBarBtn = null;
    target.mRightBtn = null;

    // Removing the listener stops a later title tap from reaching a popup that has been unbound.
    titleView.setOnClickListener(null);
    titleView = null;

    this.target = null;
  }
}
