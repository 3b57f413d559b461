/*
 * Binds an ImagePagerActivity by building an ImagePagerActivity_ViewBinding, which is returned as
 * the Unbinder that later clears the bound fields.
 */
package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImagePagerActivity_ViewBinder
  implements ViewBinder<ImagePagerActivity>
{
  @Override
  public Unbinder bind(Finder finder, ImagePagerActivity target, Object source)
  {
    return new ImagePagerActivity_ViewBinding<>(target, finder, source);
  }
}
