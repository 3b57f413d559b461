/*
 * Butter Knife binder that creates the view binding for a completed-download holder, filling its
 * fields from the given source object.
 */
package com.prirotec.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompletedAdapter$Holder_ViewBinder implements ViewBinder<CompletedAdapter$Holder> {

	@Override
	public Unbinder bind(Finder finder, CompletedAdapter$Holder holder, Object obj){
		return new CompletedAdapter$Holder_ViewBinding<>(holder, finder, obj);
	}

}
