/*
 * ButterKnife calls this to bind the fragment; bind returns the binding object that later undoes
 * the binding.
 */
package com.prirotec.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MostVisitFragment_ViewBinder
  implements ViewBinder<MostVisitFragment>
{
  @Override
  public Unbinder bind(Finder finder, MostVisitFragment target, Object source)
  {
    return new MostVisitFragment_ViewBinding<>(target, finder, source);
  }
}
