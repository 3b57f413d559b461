/*
 * Connects ButterKnife to the game-row holder. Each bind call returns a new binding that fills the
 * holder's three views from the source.
 */
package com.prirotec.adapter.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GamesAdapter$Holder_ViewBinder implements ViewBinder<GamesAdapter$Holder> {
    @Override
    public Unbinder bind(Finder finder, GamesAdapter$Holder target, Object source) {
        return new GamesAdapter$Holder_ViewBinding<>(target, finder, source);
    }
}
