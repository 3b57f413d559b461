/*
 * Lets ButterKnife bind a bookmark holder: bind builds the matching ViewBinding and returns it as
 * the Unbinder.
 */
package com.prirotec.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookMarkAdapter$BookmarksItemHolder_ViewBinder implements ViewBinder<BookMarkAdapter$BookmarksItemHolder> {
  @Override
  public Unbinder bind(Finder finder, BookMarkAdapter$BookmarksItemHolder target, Object source) {
    return new BookMarkAdapter$BookmarksItemHolder_ViewBinding<>(target, finder, source);
  }
}
