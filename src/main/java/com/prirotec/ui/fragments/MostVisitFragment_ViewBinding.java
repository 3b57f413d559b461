/*
 * Fills the fragment's grid and delete-button fields from the layout and routes clicks on the
 * delete button to setRl_deletehistory. unbind clears the fields and removes that click listener.
 * A second unbind throws because target is already null.
 */
package com.prirotec.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class MostVisitFragment_ViewBinding<T extends MostVisitFragment>
  implements Unbinder
{
  private View deleteHistoryView;
  protected T target;
  
  public MostVisitFragment_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.mostVisitRecycleView = finder.findRequiredViewAsType(source, R.id.mostVisitRecycleView, "field 'mostVisitRecycleView'", RecyclerView.class);
    // The description names both the field and the click method, because a missing id breaks both
    // bindings.
    View view = finder.findRequiredView(source, R.id.rl_deletehistory, "field 'rl_deletehistory' and method 'setRl_deletehistory'");
    target.rl_deletehistory = finder.castView(view, R.id.rl_deletehistory, "field 'rl_deletehistory'", RelativeLayout.class);
    // The view is kept so unbind can detach the listener from the exact view it was set on.
    this.deleteHistoryView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens one confirm
    // dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.setRl_deletehistory();
      }
    });
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mostVisitRecycleView = null;
    target.rl_deletehistory = null;
    this.deleteHistoryView.setOnClickListener(null);
    this.deleteHistoryView = null;
    this.target = null;
  }
}
