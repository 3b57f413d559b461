/*
 * Connects ButterKnife to the folder-row holder. Each bind call returns a new binding that fills
 * the holder's views from the source and can clear them later.
 */
package com.prirotec.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectFolderAdapter$Holder_ViewBinder implements ViewBinder<SelectFolderAdapter$Holder> {
    @Override
    public Unbinder bind(Finder finder, SelectFolderAdapter$Holder target, Object source) {
        return new SelectFolderAdapter$Holder_ViewBinding<>(target, finder, source);
    }
}
