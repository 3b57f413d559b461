/*
 * Fills a completed-download holder's fields by looking up each view by layout id and type, and
 * clears them again on unbind.
 */
package com.prirotec.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class CompletedAdapter$Holder_ViewBinding<T extends CompletedAdapter$Holder> implements Unbinder {
	protected T target;

	public CompletedAdapter$Holder_ViewBinding(T t, Finder finder, Object obj){
		this.target = t;
		// Each required lookup fails if the id is missing or the view has another type, and the
		// quoted text names the field in that error.
		t.item_name = finder.findRequiredViewAsType(obj, R.id.item_name, "field 'item_name'", TextView.class);
		t.item_size = finder.findRequiredViewAsType(obj, R.id.item_size, "field 'item_size'", TextView.class);
		t.item_time = finder.findRequiredViewAsType(obj, R.id.item_time, "field 'item_time'", TextView.class);
		t.img_state = finder.findRequiredViewAsType(obj, R.id.img_state, "field 'img_state'", ImageView.class);
		t.item_img = finder.findRequiredViewAsType(obj, R.id.item_img, "field 'item_img'", ImageView.class);
		t.rl_state = finder.findRequiredViewAsType(obj, R.id.rl_state, "field 'rl_state'", RelativeLayout.class);
	}

	@Override
	public void unbind(){
		T t = this.target;
		// The target is nulled at the end of unbind, so a second call ends up here and throws.
		if (t == null)
			throw new IllegalStateException("Bindings already cleared.");
		t.item_name = null;
		t.item_size = null;
		t.item_time = null;
		t.img_state = null;
		t.item_img = null;
		t.rl_state = null;
		this.target = null;
	}

}
