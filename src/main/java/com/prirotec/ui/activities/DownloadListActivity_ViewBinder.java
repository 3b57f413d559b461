/*
 * Entry point that creates the binding for DownloadListActivity's views and click handlers from
 * the given finder and source.
 */
package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadListActivity_ViewBinder implements ViewBinder<DownloadListActivity> {
  @Override public Unbinder bind(Finder finder, DownloadListActivity target, Object source) {
    return new DownloadListActivity_ViewBinding<>(target, finder, source);
  }
}
