/*
 * Fills CustomDialog's three annotated view fields by looking up their ids in the source. A
 * required lookup fails if a view is missing or has the wrong type. Unbind clears those fields and
 * the target reference.
 */
package com.prirotec.ui.dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class CustomDialog_ViewBinding<T extends CustomDialog> implements Unbinder {
  protected T target;

  public CustomDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRootView = finder.findRequiredViewAsType(source, R.id.dialog_root, "field 'mRootView'", LinearLayout.class);
    target.mBottomLeftBtn = finder.findRequiredViewAsType(source, R.id.BottomLeftBtn, "field 'mBottomLeftBtn'", TextView.class);
    target.mBottomRightBtn = finder.findRequiredViewAsType(source, R.id.BottomRightBtn, "field 'mBottomRightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootView = null;
    target.mBottomLeftBtn = null;
    target.mBottomRightBtn = null;

    this.target = null;
  }
}
