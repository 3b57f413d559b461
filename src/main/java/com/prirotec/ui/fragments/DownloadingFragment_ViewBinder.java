/*
 * ButterKnife entry point for DownloadingFragment: bind returns a new
 * DownloadingFragment_ViewBinding as the Unbinder.
 */
package com.prirotec.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadingFragment_ViewBinder implements ViewBinder<DownloadingFragment> {
  @Override public Unbinder bind(Finder finder, DownloadingFragment target, Object source) {
    return new DownloadingFragment_ViewBinding<>(target, finder, source);
  }
}
