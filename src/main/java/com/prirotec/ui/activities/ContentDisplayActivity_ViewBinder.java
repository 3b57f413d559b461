/*
 * Entry point that creates the binding which fills ContentDisplayActivity's four switch fields
 * from the given finder and source.
 */
package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContentDisplayActivity_ViewBinder implements ViewBinder<ContentDisplayActivity> {
  @Override public Unbinder bind(Finder finder, ContentDisplayActivity target, Object source) {
    return new ContentDisplayActivity_ViewBinding<>(target, finder, source);
  }
}
