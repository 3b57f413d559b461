package com.prirotec.adapter;

import android.view.View;

import com.lzy.okhttpserver.download.DownloadInfo;
import com.uvbrowser.brower.minibrowser.R;

/**
 * Click handler for a row's select control. It flips the item's flag, swaps the icon, keeps
 * adapter.selectedItems in step and reports the new count. The contains checks prevent duplicate
 * entries.
 */
class CompletedAdapter$1 implements View.OnClickListener {
	final DownloadInfo info;
	final CompletedAdapter$Holder holder;
	final CompletedAdapter adapter;
	CompletedAdapter$1(CompletedAdapter adapter, DownloadInfo downloadInfo, CompletedAdapter$Holder holder){
		this.adapter = adapter;
		this.info = downloadInfo;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		if(!this.info.isSelected()){
			this.info.setSelected(true);
			this.holder.img_state.setImageResource(R.drawable.download_selected);
			if(!this.adapter.selectedItems.contains(this.info)){
				this.adapter.selectedItems.add(this.info);
			}
		}else{
			this.info.setSelected(false);
			this.holder.img_state.setImageResource(R.drawable.download_unselect);
			if(this.adapter.selectedItems.contains(this.info)){
				this.adapter.selectedItems.remove(this.info);
			}
		}

		if(this.adapter.selectSizeListener != null){
			this.adapter.selectSizeListener.onSizeChanged(this.adapter.selectedItems.size());
		}
	}

}
