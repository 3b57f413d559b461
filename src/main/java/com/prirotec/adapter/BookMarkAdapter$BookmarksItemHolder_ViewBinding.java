/*
 * Fills and clears a bookmark holder's view fields. The constructor keeps the holder and looks up
 * each of six views by id in source; unbind sets every field back to null and drops the holder, so
 * it may run only once.
 */
package com.prirotec.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class BookMarkAdapter$BookmarksItemHolder_ViewBinding<T extends BookMarkAdapter$BookmarksItemHolder> implements Unbinder {
  protected T target;

  public BookMarkAdapter$BookmarksItemHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails when no view has this id or the view is of another type, naming the quoted
    // field in the error.
    target.bookmark_name = finder.findRequiredViewAsType(source, R.id.bookmark_name, "field 'bookmark_name'", TextView.class);
    target.bookmark_address = finder.findRequiredViewAsType(source, R.id.bookmark_address, "field 'bookmark_address'", TextView.class);
    target.rl_rightImage = finder.findRequiredViewAsType(source, R.id.rl_rightImage, "field 'rl_rightImage'", RelativeLayout.class);
    target.select = finder.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    target.img_website = finder.findRequiredViewAsType(source, R.id.img_website, "field 'img_website'", ImageView.class);
    target.bookmark_item_root = finder.findRequiredViewAsType(source, R.id.bookmark_item_root, "field 'bookmark_item_root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bookmark_name = null;
    target.bookmark_address = null;
    target.rl_rightImage = null;
    target.select = null;
    target.img_website = null;
    target.bookmark_item_root = null;

    this.target = null;
  }
}
