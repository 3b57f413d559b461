/*
 * Lets ButterKnife bind a folder holder: bind builds the matching ViewBinding, which fills the
 * holder's fields at once and is returned as the Unbinder that clears them.
 */
package com.prirotec.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookMarkAdapter$BookmarksFolderHolder_ViewBinder implements ViewBinder<BookMarkAdapter$BookmarksFolderHolder> {
  @Override
  public Unbinder bind(Finder finder, BookMarkAdapter$BookmarksFolderHolder target, Object source) {
    return new BookMarkAdapter$BookmarksFolderHolder_ViewBinding<>(target, finder, source);
  }
}
