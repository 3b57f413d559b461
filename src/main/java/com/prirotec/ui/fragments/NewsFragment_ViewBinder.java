/*
 * ButterKnife calls this to bind the fragment; bind returns the binding object that later undoes
 * the binding.
 */
package com.prirotec.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsFragment_ViewBinder
  implements ViewBinder<NewsFragment>
{
  @Override
  public Unbinder bind(Finder finder, NewsFragment target, Object source)
  {
    return new NewsFragment_ViewBinding<>(target, finder, source);
  }
}
