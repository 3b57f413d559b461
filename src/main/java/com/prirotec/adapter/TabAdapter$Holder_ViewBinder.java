/*
 * Connects ButterKnife to the tab-row holder. Each bind call returns a new binding that fills the
 * holder's views from the source.
 */
package com.prirotec.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabAdapter$Holder_ViewBinder implements ViewBinder<TabAdapter$Holder> {
    @Override
    public Unbinder bind(Finder finder, TabAdapter$Holder target, Object source) {
        return new TabAdapter$Holder_ViewBinding<>(target, finder, source);
    }
}
