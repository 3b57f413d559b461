package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple view binder that does the work of calling {@link Finder} methods.
 */
public final class HistoryAndBookMarkActivity_ViewBinder implements ViewBinder<HistoryAndBookMarkActivity> {
    /**
     * Called by ButterKnife to bind HistoryAndBookMarkActivity. The returned Unbinder undoes the
     * binding.
     */
    @Override public Unbinder bind(Finder finder, HistoryAndBookMarkActivity target, Object source) {
        return new HistoryAndBookMarkActivity_ViewBinding<>(target, finder, source);
    }
}
