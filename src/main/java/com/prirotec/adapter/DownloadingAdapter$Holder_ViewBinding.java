/*
 * Fills the six view fields of a downloading-row holder by layout id and type, and clears them
 * again on unbind.
 */
package com.prirotec.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class DownloadingAdapter$Holder_ViewBinding<T extends DownloadingAdapter$Holder> implements Unbinder {
    protected T target;

    public DownloadingAdapter$Holder_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        // Each required lookup fails if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        t.item_name = finder.findRequiredViewAsType(obj, R.id.item_name, "field 'item_name'", TextView.class);
        t.item_speed = finder.findRequiredViewAsType(obj, R.id.item_speed, "field 'item_speed'", TextView.class);
        // The field is named progressBar while its layout id is progressbar; each string has to
        // match its own name.
        t.progressBar = finder.findRequiredViewAsType(obj, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        t.item_count = finder.findRequiredViewAsType(obj, R.id.item_count, "field 'item_count'", TextView.class);
        t.img_state = finder.findRequiredViewAsType(obj, R.id.img_state, "field 'img_state'", ImageView.class);
        t.rl_state = finder.findRequiredViewAsType(obj, R.id.rl_state, "field 'rl_state'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // unbind nulls the target last, so calling it twice reaches this throw.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.item_name = null;
        t.item_speed = null;
        t.progressBar = null;
        t.item_count = null;
        t.img_state = null;
        t.rl_state = null;
        this.target = null;
    }

}
