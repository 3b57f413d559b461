/*
 * Generated-style ButterKnife binding: the constructor looks up six views in the source and stores
 * them into the popup's fields, and unbind clears those fields again.
 */
package com.prirotec.ui.pupwindow;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class MainMenuPupWindow_ViewBinding<T extends MainMenuPupWindow> implements Unbinder {

    /**
     * Kept until unbind. A null value marks the bindings as already cleared.
     */
    protected T target;

    public MainMenuPupWindow_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // missing or the view has a different type, so a layout change shows up at bind time.
        target.mIconAddBookmark = finder.findRequiredViewAsType(source, R.id.iconAddBookmark,"field 'mIconAddBookmark'", ImageView.class);
        target.mIconAddBookmarkTex = finder.findRequiredViewAsType(source, R.id.iconAddBookmarkTex,"field 'mIconAddBookmarkTex'", TextView.class);
        target.mIconReportAds = finder.findRequiredViewAsType(source, R.id.iconReportAds,"field 'mIconReportAds'", ImageView.class);
        target.mIconReportAdsTex = finder.findRequiredViewAsType(source, R.id.iconReportAdsTex,"field 'mIconReportAdsTex'", TextView.class);

        target.mAddToBookmarks = finder.findRequiredViewAsType(source, R.id.addToBookmarks,"field 'mAddToBookmarks'", LinearLayout.class);
        target.mReportAds = finder.findRequiredViewAsType(source, R.id.reportAds,"field 'mReportAds'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIconAddBookmark = null;
        target.mIconAddBookmarkTex = null;
        target.mIconReportAds = null;
        target.mIconReportAdsTex = null;
        target.mAddToBookmarks = null;
        target.mReportAds = null;

        // Dropping the reference lets the popup be garbage-collected even while this binding
        // object is still held.
        this.target = null;
    }
}
