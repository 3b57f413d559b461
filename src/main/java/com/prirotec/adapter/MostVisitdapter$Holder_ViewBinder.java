/*
 * Entry point through which ButterKnife binds a MostVisitdapter$Holder. bind builds the binding,
 * which fills the fields at once, and returns it as the Unbinder.
 */
package com.prirotec.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MostVisitdapter$Holder_ViewBinder implements ViewBinder<MostVisitdapter$Holder> {
  @Override
  public Unbinder bind(Finder finder, MostVisitdapter$Holder target, Object source) {
    return new MostVisitdapter$Holder_ViewBinding<>(target, finder, source);
  }
}
