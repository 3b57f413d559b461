/*
 * Butter Knife entry point that binds a ReportProblemActivity by creating a
 * ReportProblemActivity_ViewBinding from the given finder and source.
 */
package com.prirotec.ui.activities.preferences;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportProblemActivity_ViewBinder implements ViewBinder<ReportProblemActivity> {
  @Override public Unbinder bind(Finder finder, ReportProblemActivity target, Object source) {
    return new ReportProblemActivity_ViewBinding<>(target, finder, source);
  }

}
