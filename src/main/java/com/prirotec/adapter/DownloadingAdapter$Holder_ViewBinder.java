/*
 * Butter Knife binder that creates the view binding for a downloading-row holder, filling its
 * fields from the given source object.
 */
package com.prirotec.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadingAdapter$Holder_ViewBinder implements ViewBinder<DownloadingAdapter$Holder> {

	@Override
	public Unbinder bind(Finder finder, DownloadingAdapter$Holder holder, Object obj){
		return new DownloadingAdapter$Holder_ViewBinding<>(holder, finder, obj);
	}

}
