/*
 * Lets ButterKnife bind a TabFragment by creating a TabFragment_ViewBinding, which does the view
 * lookups in its constructor.
 */
package com.prirotec.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabFragment_ViewBinder implements ViewBinder<TabFragment> {
  @Override public Unbinder bind(Finder finder, TabFragment target, Object source) {
    return new TabFragment_ViewBinding<>(target, finder, source);
  }
}
