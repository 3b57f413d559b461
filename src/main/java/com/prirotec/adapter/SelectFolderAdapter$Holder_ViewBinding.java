/*
 * Fills the folder-row holder's three view fields by looking up required views by id and type, and
 * clears them again on unbind. All lookups run in the constructor and fail if a view is missing or
 * has the wrong type.
 */
package com.prirotec.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class SelectFolderAdapter$Holder_ViewBinding<T extends SelectFolderAdapter$Holder> implements Unbinder {
    protected T target;

    public SelectFolderAdapter$Holder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.tv_fodlername = finder.findRequiredViewAsType(source, R.id.tv_fodlername, "field 'tv_fodlername'", TextView.class);
        target.folder_root = finder.findRequiredViewAsType(source, R.id.rl_fodler, "field 'folder_root'", RelativeLayout.class);
        target.rl_right = finder.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind the target is null, so a second call throws and clearing happens
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_fodlername = null;
        target.folder_root = null;
        target.rl_right = null;
        this.target = null;
    }
}
