/*
 * Looks up the tab holder's name and icon views by id and type when constructed, and fails if
 * either is missing. unbind nulls both fields and then the target, so unbinding twice throws.
 */
package com.prirotec.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class TabAdapter$Holder_ViewBinding<T extends TabAdapter$Holder> implements Unbinder {
    protected T target;

    public TabAdapter$Holder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.tab_name = finder.findRequiredViewAsType(source, R.id.tab_name, "field 'tab_name'", TextView.class);
        target.tab_iamge = finder.findRequiredViewAsType(source, R.id.tab_image, "field 'tab_iamge'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tab_name = null;
        target.tab_iamge = null;
        this.target = null;
    }
}
