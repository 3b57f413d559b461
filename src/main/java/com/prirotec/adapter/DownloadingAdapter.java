/*
 * Binds in-progress downloads to rows and gives each row a fresh download listener tagged with its
 * holder, so progress redraws that row. Select mode, the selected list and the count listener are
 * static: every instance shares them, and the holder's click handler reads them directly. Binding
 * in select mode brings the shared list in line with the item's flag and then reports the count.
 */
package com.prirotec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirotec.adapter.base.BaseRecycleAdapter;
import com.prirotec.adapter.base.BaseRecycleAdapter$BaseHolder;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.listener.DownloadListener;
import com.uvbrowser.brower.minibrowser.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadingAdapter extends BaseRecycleAdapter {
    DownloadingAdapter$OnDownloadFinish finishListener;
    /**
     * Changed through the static setter; holders read it on every redraw and every tap.
     */
    static boolean selectMode=false;

    /**
     * Shared with DownloadingAdapter$Holder, which adds and removes entries when rows are tapped.
     */
    static List<DownloadInfo> selectedItems=new ArrayList<>();
    public static void setSelectMode(boolean selectMode) {
        DownloadingAdapter.selectMode = selectMode;
    }

    public static boolean isSelectMode() {
        return selectMode;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }



    static DownloadingAdapter$GetSelectSize selectSizeListener;


    public void setSelectSizeListener(DownloadingAdapter$GetSelectSize selectSizeListener) {
        // Assigns the static field, so the listener set last is the one that every holder reports
        // to.
        this.selectSizeListener = selectSizeListener;
    }

    public void bindHolder(DownloadingAdapter$Holder holder, DownloadInfo info, int position) {
        holder.item_name.setText(info.getFileName());

        // A new listener is made on each bind, tagged with this holder for progress redraws, and
        // attached to the info.
        DownloadListener listener = new DownloadingAdapter$MyDownloadListener(this);
        listener.setUserTag(holder);
        info.setListener(listener);
        // Runs after the listener is set, so the holder has both its info and its listener before
        // a tap can restart the task.
        holder.setDownloadInfo(info);
        holder.rl_state.setOnClickListener(holder);
        if (selectMode){
            if(info.isSelected()){
                holder.img_state.setImageResource(R.drawable.download_selected);
                if (!selectedItems.contains(info)){
                    selectedItems.add(info);
                }
            }else {
                holder.img_state.setImageResource(R.drawable.download_unselect);
                if (selectedItems.contains(info)){
                    selectedItems.remove(info);
                }
            }
            if (selectSizeListener!=null){
                selectSizeListener.onSizeChanged(selectedItems.size());
            }
        }

    }

    public void setFinishListener(DownloadingAdapter$OnDownloadFinish finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void bindItem(BaseRecycleAdapter$BaseHolder holder, Object item, int position) {
        bindHolder((DownloadingAdapter$Holder) holder, (DownloadInfo) item, position);
    }

    /**
     * Replaces the contents of the shared selected list with all given downloads; because the list
     * is static, this affects every adapter instance.
     */
    public void setDownloads(List<DownloadInfo> downloads) {
        if(selectedItems.size()!=0){
            selectedItems.clear();
        }
        selectedItems.addAll(downloads);
    }

    public DownloadingAdapter$Holder createHolder(ViewGroup parent, int viewType) {

        return new DownloadingAdapter$Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.downloading_item, null));
    }

    public List<DownloadInfo> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Empties the shared list but leaves item flags set, so flagged items rejoin it on their next
     * select-mode bind.
     */
    public void  clearSelected(){
        if (selectedItems!=null && selectedItems.size()!=0){
            selectedItems.clear();
        }
    }
}
