/*
 * Finds the pager and the page-number text view in source through the finder and stores them in
 * the activity's fields. unbind nulls them again. unbind is one-shot: the target reference is
 * cleared at the end, so a second call throws.
 */
package com.prirotec.ui.activities;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class ImagePagerActivity_ViewBinding<T extends ImagePagerActivity> implements Unbinder {
  protected T target;

  public ImagePagerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mPagerTex = finder.findRequiredViewAsType(source, R.id.page_text, "field 'mPagerTex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPager = null;
    target.mPagerTex = null;

    this.target = null;
  }
}
