/*
 * Fills the RecyclerView field of a TabFragment from the given source view, and clears it again on
 * unbind.
 */
package com.prirotec.ui.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class TabFragment_ViewBinding<T extends TabFragment> implements Unbinder {
  protected T target;

  public TabFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout has no tab_recycleView or it is not
    // a RecyclerView, instead of leaving the field null.
    target.tab_recycleView = finder.findRequiredViewAsType(source, R.id.tab_recycleView, "field 'tab_recycleView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab_recycleView = null;

    this.target = null;
  }
}
