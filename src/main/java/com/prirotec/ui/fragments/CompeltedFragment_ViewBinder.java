/*
 * ButterKnife entry point for CompeltedFragment: bind returns a new CompeltedFragment_ViewBinding
 * as the Unbinder.
 */
package com.prirotec.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompeltedFragment_ViewBinder implements ViewBinder<CompeltedFragment> {
  @Override public Unbinder bind(Finder finder, CompeltedFragment target, Object source) {
    return new CompeltedFragment_ViewBinding<>(target, finder, source);
  }
}
