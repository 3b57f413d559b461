/*
 * ButterKnife uses this entry point to bind the fragment: bind creates the matching binding
 * object, which fills the view fields and is returned for later unbinding.
 */
package com.prirotec.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageViewPagerFragment_ViewBinder
  implements ViewBinder<ImageViewPagerFragment>
{
  @Override
  public Unbinder bind(Finder finder, ImageViewPagerFragment target, Object source)
  {
    return new ImageViewPagerFragment_ViewBinding<>(target, finder, source);
  }
}
