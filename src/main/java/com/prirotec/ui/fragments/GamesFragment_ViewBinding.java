/*
 * Fills GamesFragment's games_recycleView from the source when constructed and sets it back to
 * null on unbind; the target is held only until unbind.
 */
package com.prirotec.ui.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class GamesFragment_ViewBinding<T extends GamesFragment> implements Unbinder {
  protected T target;

  public GamesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup: if the source has no view with this id, or it is not a RecyclerView, the
    // call throws instead of leaving the field null.
    target.games_recycleView = finder.findRequiredViewAsType(source, R.id.games_recycleView, "field 'games_recycleView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.games_recycleView = null;

    this.target = null;
  }
}
