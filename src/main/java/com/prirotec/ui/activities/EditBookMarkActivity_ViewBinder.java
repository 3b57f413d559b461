package com.prirotec.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple view binder that does the work of calling {@link Finder} methods.
 */
public final class EditBookMarkActivity_ViewBinder implements ViewBinder<EditBookMarkActivity> {
    /**
     * Called by ButterKnife to bind EditBookMarkActivity. The returned Unbinder undoes the
     * binding.
     */
    @Override public Unbinder bind(Finder finder, EditBookMarkActivity target, Object source) {
        return new EditBookMarkActivity_ViewBinding<>(target, finder, source);
    }
}
