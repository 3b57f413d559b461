/*
 * ButterKnife entry point for SelectFodlerActivity: bind creates a
 * SelectFodlerActivity_ViewBinding for the target and returns it as the Unbinder.
 */
package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple view binder that does the work of calling {@link Finder} methods.
 */
public final class SelectFodlerActivity_ViewBinder implements ViewBinder<SelectFodlerActivity> {
    @Override public Unbinder bind(Finder finder, SelectFodlerActivity target, Object source) {
        return new SelectFodlerActivity_ViewBinding<>(target, finder, source);
    }
}
