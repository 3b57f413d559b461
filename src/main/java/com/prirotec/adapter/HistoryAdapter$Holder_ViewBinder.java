/*
 * Entry point through which ButterKnife binds a HistoryAdapter$Holder. bind creates the binding,
 * which fills the fields at once, and returns it as the Unbinder.
 */
package com.prirotec.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryAdapter$Holder_ViewBinder implements ViewBinder<HistoryAdapter$Holder> {
  @Override
  public Unbinder bind(Finder finder, HistoryAdapter$Holder target, Object source) {
    return new HistoryAdapter$Holder_ViewBinding<>(target, finder, source);
  }
}
