/*
 * Hands ButterKnife an AddBookMarkDialog_ViewBinding built from the given finder and source, which
 * does the binding.
 */
package com.prirotec.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddBookMarkDialog_ViewBinder implements ViewBinder<AddBookMarkDialog> {
  @Override
  public Unbinder bind(Finder finder, AddBookMarkDialog target, Object source) {
    return new AddBookMarkDialog_ViewBinding<>(target, finder, source);
  }
}
