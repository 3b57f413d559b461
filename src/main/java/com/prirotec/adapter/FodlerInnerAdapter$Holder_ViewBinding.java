/*
 * Fills the name and address fields of a bookmark-row holder by layout id and type, and nulls them
 * on unbind.
 */
package com.prirotec.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class FodlerInnerAdapter$Holder_ViewBinding<T extends FodlerInnerAdapter$Holder> implements Unbinder {
	protected T target;

	public FodlerInnerAdapter$Holder_ViewBinding(T t, Finder finder, Object obj){
		this.target = t;
		t.bookmark_name = finder.findRequiredViewAsType(obj, R.id.bookmark_name, "field 'bookmark_name'", TextView.class);
		t.bookmark_address = finder.findRequiredViewAsType(obj, R.id.bookmark_address, "field 'bookmark_address'", TextView.class);
	}

	@Override
	public void unbind(){
		T t = this.target;
		// unbind nulls the target last, so a second call throws here.
		if (t == null)
			throw new IllegalStateException("Bindings already cleared.");
		t.bookmark_name = null;
		t.bookmark_address = null;
		this.target = null;
	}

}
