/*
 * Fills the fragment's time label, pager and three indicator views from the layout, all of them
 * required, and clears them on unbind. Unbinding twice throws because target is cleared the first
 * time.
 */
package com.prirotec.ui.fragments;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class NewsFragment_ViewBinding<T extends NewsFragment>
  implements Unbinder
{
  protected T target;
  
  public NewsFragment_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.updateTime = finder.findRequiredViewAsType(source, R.id.updateTime, "field 'updateTime'", TextView.class);
    target.newsViewPager = finder.findRequiredViewAsType(source, R.id.newsViewPager, "field 'newsViewPager'", ViewPager.class);
    // The indicators are bound as plain Views, because only their backgrounds are ever changed.
    target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = finder.findRequiredView(source, R.id.view3, "field 'view3'");
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.updateTime = null;
    target.newsViewPager = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    this.target = null;
  }
}
