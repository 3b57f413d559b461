/*
 * Holds the views of one finished-download row: the name, size and time text, the file icon, and
 * the selection control with its state image. The annotations give each field's layout id for the
 * binding class to fill.
 */
package com.prirotec.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.adapter.base.BaseRecycleAdapter$BaseHolder;
import com.uvbrowser.brower.minibrowser.R;

public class CompletedAdapter$Holder extends BaseRecycleAdapter$BaseHolder {
	  @BindView(R.id.img_state)
	  ImageView img_state;
	  @BindView(R.id.item_img)
	  ImageView item_img;
	  @BindView(R.id.item_name)
	  TextView item_name;
	  @BindView(R.id.item_size)
	  TextView item_size;
	  @BindView(R.id.item_time)
	  TextView item_time;
	  @BindView(R.id.rl_state)
	  RelativeLayout rl_state;

	/**
	 * Only passes the row view to the base holder; the fields stay null until a binding fills
	 * them.
	 */
	public CompletedAdapter$Holder(View view){
		super(view);
	}
}
