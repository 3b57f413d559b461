/*
 * Binds a MainActivity by building a MainActivity_ViewBinding from the target, finder and source,
 * and returns it as the Unbinder.
 */
package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder
  implements ViewBinder<MainActivity>
{
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source)
  {
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
