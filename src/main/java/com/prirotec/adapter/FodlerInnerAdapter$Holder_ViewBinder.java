/*
 * Butter Knife binder that creates the view binding for a bookmark-row holder, filling its fields
 * from the given source object.
 */
package com.prirotec.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FodlerInnerAdapter$Holder_ViewBinder implements ViewBinder<FodlerInnerAdapter$Holder> {

	@Override
	public Unbinder bind(Finder finder, FodlerInnerAdapter$Holder holder, Object obj){
		return new FodlerInnerAdapter$Holder_ViewBinding<>(holder, finder, obj);
	}

}
