/*
 * Lets ButterKnife bind a BasePupWindow by creating a BasePupWindow_ViewBinding for it.
 */
package com.prirotec.ui.pupwindow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BasePupWindow_ViewBinder implements ViewBinder<BasePupWindow> {
  @Override public Unbinder bind(Finder finder, BasePupWindow target, Object source) {
    return new BasePupWindow_ViewBinding<>(target, finder, source);
  }
}
