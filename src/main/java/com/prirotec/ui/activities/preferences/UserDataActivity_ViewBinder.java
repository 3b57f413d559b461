/*
 * Factory that builds a UserDataActivity_ViewBinding for the given target, finder and source, and
 * returns it as the Unbinder.
 */
package com.prirotec.ui.activities.preferences;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDataActivity_ViewBinder implements ViewBinder<UserDataActivity> {

  @Override public Unbinder bind(Finder finder, UserDataActivity target, Object source) {
    return new UserDataActivity_ViewBinding<UserDataActivity>(target, finder, source);
  }
}
