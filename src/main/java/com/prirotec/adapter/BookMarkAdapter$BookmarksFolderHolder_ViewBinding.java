/*
 * Fills and clears a folder holder's view fields. The constructor keeps the holder and looks up
 * each of five views by id in source; unbind sets them back to null and drops the holder, so it
 * may run only once.
 */
package com.prirotec.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class BookMarkAdapter$BookmarksFolderHolder_ViewBinding<T extends BookMarkAdapter$BookmarksFolderHolder> implements Unbinder {
  protected T target;

  public BookMarkAdapter$BookmarksFolderHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when no view has this id or the view has another type; the
    // quoted field name goes into that error.
    target.tv_fodlername = finder.findRequiredViewAsType(source, R.id.tv_fodlername, "field 'tv_fodlername'", TextView.class);
    target.recycleView_in_fodler = finder.findRequiredViewAsType(source, R.id.recycleView_in_fodler, "field 'recycleView_in_fodler'", RecyclerView.class);
    target.arrow = finder.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.select = finder.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    target.rl_right = finder.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_fodlername = null;
    target.recycleView_in_fodler = null;
    target.arrow = null;
    target.select = null;
    target.rl_right = null;

    this.target = null;
  }
}
