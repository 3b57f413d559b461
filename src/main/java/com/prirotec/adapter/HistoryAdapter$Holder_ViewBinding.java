/*
 * Fills the three view fields of a HistoryAdapter$Holder from the row view, and clears them on
 * unbind. The constructor stores the holder and looks up each view by id. unbind nulls the fields
 * and drops the holder, so it can succeed only once per binding.
 */
package com.prirotec.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class HistoryAdapter$Holder_ViewBinding<T extends HistoryAdapter$Holder> implements Unbinder {
  protected T target;

  public HistoryAdapter$Holder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.history_title = finder.findRequiredViewAsType(source, R.id.history_title, "field 'history_title'", TextView.class);
    target.history_url = finder.findRequiredViewAsType(source, R.id.history_url, "field 'history_url'", TextView.class);
    target.history_icon = finder.findRequiredViewAsType(source, R.id.history_icon, "field 'history_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.history_title = null;
    target.history_url = null;
    target.history_icon = null;

    this.target = null;
  }
}
