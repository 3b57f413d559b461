/*
 * Hands out the binding for a GamesFragment: bind builds a GamesFragment_ViewBinding, which fills
 * the fragment's view field at once and clears it again when unbound.
 */
package com.prirotec.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills GamesFragment's view fields from the given source.
 */
public final class GamesFragment_ViewBinder implements ViewBinder<GamesFragment> {
  @Override public Unbinder bind(Finder finder, GamesFragment target, Object source) {
    return new GamesFragment_ViewBinding<>(target, finder, source);
  }
}
