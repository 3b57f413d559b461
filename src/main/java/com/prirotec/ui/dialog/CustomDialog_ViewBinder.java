/*
 * ButterKnife binder for CustomDialog; every bind call creates a new CustomDialog_ViewBinding over
 * the given source.
 */
package com.prirotec.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomDialog_ViewBinder implements ViewBinder<CustomDialog> {
  @Override public Unbinder bind(Finder finder, CustomDialog target, Object source) {
    return new CustomDialog_ViewBinding<>(target, finder, source);
  }
}
