/*
 * Looks up the label and icon views of a MostVisitdapter$Holder by id when constructed. unbind
 * nulls both fields and forgets the holder, so it works once per binding.
 */
package com.prirotec.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class MostVisitdapter$Holder_ViewBinding<T extends MostVisitdapter$Holder> implements Unbinder {
  protected T target;

  public MostVisitdapter$Holder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_url = finder.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.web_image = finder.findRequiredViewAsType(source, R.id.web_image, "field 'web_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after clearing throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_url = null;
    target.web_image = null;

    this.target = null;
  }
}
