/*
 * Fills the fragment's two view fields from the inflated layout and clears them again on unbind.
 * Both lookups are required, so a layout that lacks either id fails at bind time.
 */
package com.prirotec.ui.fragments;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.uvbrowser.brower.minibrowser.R;

public class ImageViewPagerFragment_ViewBinding<T extends ImageViewPagerFragment>
  implements Unbinder
{
  protected T target;
  
  public ImageViewPagerFragment_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.mSubView = finder.findRequiredViewAsType(source, R.id.sub_image, "field 'mSubView'", SubsamplingScaleImageView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ProgressBar.class);
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mSubView = null;
    target.mProgressBar = null;
    this.target = null;
  }
}
