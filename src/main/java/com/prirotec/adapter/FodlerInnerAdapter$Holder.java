/*
 * Holds the two text views of a bookmark row, the name and the address, which the binding class
 * fills from the layout ids given.
 */
package com.prirotec.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.adapter.base.BaseRecycleAdapter$BaseHolder;
import com.uvbrowser.brower.minibrowser.R;

public class FodlerInnerAdapter$Holder extends BaseRecycleAdapter$BaseHolder {
  @BindView(R.id.bookmark_address)
  TextView bookmark_address;
  @BindView(R.id.bookmark_name)
  TextView bookmark_name;
	public FodlerInnerAdapter$Holder(View view){
		super(view);
	}
}
