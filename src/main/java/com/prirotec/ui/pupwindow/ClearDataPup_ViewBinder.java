/*
 * Lets ButterKnife bind a ClearDataPup by creating a ClearDataPup_ViewBinding for it.
 */
package com.prirotec.ui.pupwindow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClearDataPup_ViewBinder implements ViewBinder<ClearDataPup> {
  @Override public Unbinder bind(Finder finder, ClearDataPup target, Object source) {
    return new ClearDataPup_ViewBinding<>(target, finder, source);
  }
}
