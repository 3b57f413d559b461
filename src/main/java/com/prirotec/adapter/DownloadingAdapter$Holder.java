/*
 * Shows one in-progress download and reacts to taps on its state control. updateViews redraws the
 * speed, the downloaded and total sizes, the start or pause icon, and the progress bar from the
 * current DownloadInfo. It runs from setDownloadInfo, after each tap, and from the download
 * listener's progress callback. Outside select mode a tap starts or pauses the task through the
 * download manager. In select mode a tap toggles the item in the adapter's static selection list
 * and reports the list's size.
 */
package com.prirotec.adapter;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.adapter.base.BaseRecycleAdapter$BaseHolder;
import com.prirotec.ui.BrowserApplication;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.uvbrowser.brower.minibrowser.R;

public class DownloadingAdapter$Holder extends BaseRecycleAdapter$BaseHolder implements View.OnClickListener {
	  @BindView(R.id.item_count)
	  TextView item_count;
	  @BindView(R.id.item_name)
	  TextView item_name;
	  @BindView(R.id.item_speed)
	  TextView item_speed;
	  @BindView(R.id.img_state)
	  ImageView img_state;
	  @BindView(R.id.progressbar)
	  ProgressBar progressBar;
	  @BindView(R.id.rl_state)
	  RelativeLayout rl_state;
	/**
	 * Taken once per holder when it is constructed; every start and pause request from this row
	 * goes through it.
	 */
	private DownloadManager downloadManager = DownloadService.getDownloadManager();
	/**
	 * Set by setDownloadInfo; updateViews and onClick both read it, so it must be set before
	 * either of them runs.
	 */
	private DownloadInfo downloadInfo;

	public DownloadingAdapter$Holder(View view){
		super(view);
	}

	final void updateViews(){
		// The reported speed is divided by 1024 before KB/s is appended; both sizes use the
		// platform formatter with the application context.
		this.item_speed.setText((this.downloadInfo.getNetworkSpeed() / 1024) + "KB/s");
		String downloadedSize = Formatter.formatFileSize(BrowserApplication.getInstance(), this.downloadInfo.getDownloadLength());
		String totalSize = Formatter.formatFileSize(BrowserApplication.getInstance(), this.downloadInfo.getTotalLength());
		this.item_count.setText(downloadedSize + "/" + totalSize);
		// In select mode the icon is left to bindHolder and onClick, which show the selection
		// state instead.
		if(!DownloadingAdapter.selectMode){
			// NONE, PAUSE, ERROR and WAITING all show the start icon and DOWNLOADING shows pause;
			// any other state, such as FINISH, keeps the icon the view already had.
			if(this.downloadInfo.getState() == DownloadManager.NONE){
				this.img_state.setImageResource(R.drawable.start);
			}else if(this.downloadInfo.getState() == DownloadManager.PAUSE){
				this.img_state.setImageResource(R.drawable.start);
			}else if(this.downloadInfo.getState() == DownloadManager.ERROR){
				this.img_state.setImageResource(R.drawable.start);
			}else if(this.downloadInfo.getState() == DownloadManager.WAITING){
				this.img_state.setImageResource(R.drawable.start);
			}else if(this.downloadInfo.getState() != DownloadManager.FINISH && this.downloadInfo.getState() == DownloadManager.DOWNLOADING){
				this.img_state.setImageResource(R.drawable.pause);
			}
		}

		// The bar shows the downloaded share in tenths of a percent, so lengths above
		// Integer.MAX_VALUE bytes do not wrap.
		this.progressBar.setMax(1000);
		this.progressBar.setProgress((int) (this.downloadInfo.getProgress() * 1000));
	}

	/**
	 * Binding entry point: stores the info and draws it at once.
	 */
	public void setDownloadInfo(DownloadInfo downloadInfo){
		this.downloadInfo = downloadInfo;
		updateViews();
	}
	@Override
	public void onClick(View view){

		// Only the state control is handled; clicks on other views do nothing.
		switch(view.getId()){
		case R.id.rl_state:
			// WAITING, FINISH and any other state match no case, so for those the tap neither
			// changes the task nor toggles the selection.
			switch(this.downloadInfo.getState()){
			case DownloadManager.NONE:
			case DownloadManager.PAUSE:
			case DownloadManager.ERROR:
				if(!DownloadingAdapter.selectMode){
					// Restarts the task with the URL, request and listener saved on the info;
					// bindHolder set that listener, so progress keeps reaching this row.
					this.downloadManager.addTask(this.downloadInfo.getUrl(), this.downloadInfo.getRequest(), this.downloadInfo.getListener());
				}else{
					// Toggles the flag and the image, then mirrors the change in the shared list;
					// the contains checks keep each item in the list at most once.
					if(this.downloadInfo.isSelected()){
						this.img_state.setImageResource(R.drawable.download_unselect);
						this.downloadInfo.setSelected(false);
						if(DownloadingAdapter.selectedItems.contains(this.downloadInfo)){
							DownloadingAdapter.selectedItems.remove(this.downloadInfo);
						}
					}else{
						this.img_state.setImageResource(R.drawable.download_selected);
						this.downloadInfo.setSelected(true);
						if(!DownloadingAdapter.selectedItems.contains(this.downloadInfo)){
							DownloadingAdapter.selectedItems.add(this.downloadInfo);
						}
					}

					if(DownloadingAdapter.selectSizeListener != null){
						DownloadingAdapter.selectSizeListener.onSizeChanged(DownloadingAdapter.selectedItems.size());
					}
				}
				break;
			case DownloadManager.DOWNLOADING:
				if(!DownloadingAdapter.selectMode){
					// The pause request is keyed by the download URL.
					this.downloadManager.pauseTask(this.downloadInfo.getUrl());
				}else{
					if(this.downloadInfo.isSelected()){
						this.img_state.setImageResource(R.drawable.download_unselect);
						this.downloadInfo.setSelected(false);
						if(DownloadingAdapter.selectedItems.contains(this.downloadInfo)){
							DownloadingAdapter.selectedItems.remove(this.downloadInfo);
						}
					}else{
						this.img_state.setImageResource(R.drawable.download_selected);
						this.downloadInfo.setSelected(true);
						if(!DownloadingAdapter.selectedItems.contains(this.downloadInfo)){
							DownloadingAdapter.selectedItems.add(this.downloadInfo);
						}
					}

					if(DownloadingAdapter.selectSizeListener != null){
						DownloadingAdapter.selectSizeListener.onSizeChanged(DownloadingAdapter.selectedItems.size());
					}
				}

				break;
			}
			// Redraws at once from the info's current state instead of waiting for a progress
			// callback.
			updateViews();
			break;

		}
	}

}
