/*
 * ButterKnife entry point that creates a MainMenuPupWindow_ViewBinding, which fills the popup's
 * view fields from the given source.
 */
package com.prirotec.ui.pupwindow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainMenuPupWindow_ViewBinder implements ViewBinder<MainMenuPupWindow> {

    @Override
    public Unbinder bind(Finder finder, MainMenuPupWindow target, Object source) {
        return new MainMenuPupWindow_ViewBinding<>(target, finder, source);
    }

}
