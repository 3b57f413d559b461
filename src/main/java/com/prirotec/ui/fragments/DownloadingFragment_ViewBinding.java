/*
 * Binds the fragment's required RecyclerView by id when it is constructed. unbind clears that
 * field and its own target reference.
 */
package com.prirotec.ui.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class DownloadingFragment_ViewBinding<T extends DownloadingFragment> implements Unbinder {
  protected T target;

  public DownloadingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.downloadingRecycleView = finder.findRequiredViewAsType(source, R.id.downloadingRecycleView, "field 'downloadingRecycleView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.downloadingRecycleView = null;
    this.target = null;
  }
}
