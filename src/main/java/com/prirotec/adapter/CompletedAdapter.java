/*
 * Binds finished downloads to list rows. Each row shows the file name, the size in megabytes, the
 * file's icon when one can be loaded, and the finish time, which is read from the database by
 * download URL. In select mode a selection control is shown; its clicks toggle the item's flag,
 * keep selectedItems in step and report the count through the listener. Otherwise a click on the
 * row opens the downloaded file. setSelectMode only changes a flag that is read during binding, so
 * rows change only when they are bound again.
 */
package com.prirotec.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirotec.adapter.base.BaseRecycleAdapter;
import com.prirotec.adapter.base.BaseRecycleAdapter$BaseHolder;
import com.prirotec.database.LiteOrmDBUtil;
import com.prirotec.entity.DownloadTime;
import com.prirotec.ui.BrowserApplication;
import com.prirotec.utils.FileUtils;
import com.prirotec.utils.ToastUtil;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.uvbrowser.brower.minibrowser.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompletedAdapter extends BaseRecycleAdapter {
    private boolean selectMode = false;
    private int selectedCount = 0;
    /**
     * The select control's click listener also edits this list. Every add is guarded by
     * contains, so an item is in it at most once.
     */
    List<DownloadInfo> selectedItems=new ArrayList<>();
    /**
     * Optional; every count report checks it for null first.
     */
    CompletedAdapter$GetSelectSize selectSizeListener;
    /**
     * Renders a millisecond timestamp as hour:minute followed by year-month-day, in the default
     * time zone; a new formatter is built on each call.
     */
    private String formatTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm yyyy-MM-dd");
        Date date = new Date(time);
        return format.format(date);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setSelectSizeListener(CompletedAdapter$GetSelectSize selectSizeListener) {
        this.selectSizeListener = selectSizeListener;
    }


    public void bindHolder(CompletedAdapter$Holder holder, final DownloadInfo info, int position) {
        final String path= info.getTargetPath();
        holder.item_name.setText(info.getFileName());
        // Converts bytes to megabytes with two decimals and at least one integer digit: 524288
        // bytes gives 0.50MB and 1536000 bytes gives 1.46MB.
        DecimalFormat df=new DecimalFormat("###0.00");
        holder.item_size.setText(df.format(info.getTotalLength()/1024.0/1024.0)+"MB");
        // The helper returns null when it finds no icon, and the image is set only for a non-null
        // result.
        Drawable drawable = FileUtils.loadApkIcon(BrowserApplication.getInstance(), info.getTargetPath());
        if (drawable!=null){
            holder.item_img.setImageDrawable(drawable);
        }
        // Looks up finish records whose key column equals the download URL; only the first match
        // is used.
        List<DownloadTime> query = LiteOrmDBUtil.query(DownloadTime.class, "key", new String[]{info.getUrl()});
        if(query!=null && query.size()!=0){
            long finishTime = query.get(0).getFinishTime();
            holder.item_time.setText(formatTime(finishTime));
        }else {
            holder.item_time.setText("");
        }
        // Binding in select mode brings selectedItems in line with the item's flag for each row
        // bound so far, then reports the new count.
        if (selectMode){
            holder.rl_state.setVisibility(View.VISIBLE);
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
            // The select control's click flips the item's flag, swaps the icon, keeps
            // selectedItems in step and reports the new count.
            holder.rl_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures info and holder; a recycled row gets a new listener on
                    // its next select-mode bind, so a click acts on the item bound last.
                    if(!info.isSelected()){
                        info.setSelected(true);
                        holder.img_state.setImageResource(R.drawable.download_selected);
                        if(!selectedItems.contains(info)){
                            selectedItems.add(info);
                        }
                    }else{
                        info.setSelected(false);
                        holder.img_state.setImageResource(R.drawable.download_unselect);
                        if(selectedItems.contains(info)){
                            selectedItems.remove(info);
                        }
                    }

                    if(selectSizeListener != null){
                        selectSizeListener.onSizeChanged(selectedItems.size());
                    }
                }
            });
        }else {
            // Outside select mode the selection control is hidden and the whole row becomes the
            // click target.
            holder.rl_state.setVisibility(View.GONE);
            // A row click first shows the target path in a short toast, then opens the file
            // at that path.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ToastUtil.showShort(BrowserApplication.getInstance(), path);
                    FileUtils.openFile(new File(path));
                }
            });
        }
    }

    /**
     * Entry point from the base adapter. The holder must come from createHolder and the item must
     * be a DownloadInfo, or the casts throw ClassCastException.
     */
    @Override
    public void bindItem(BaseRecycleAdapter$BaseHolder holder, Object item, int position) {
        bindHolder((CompletedAdapter$Holder) holder, (DownloadInfo) item, position);
    }

    /**
     * Replaces the contents of selectedItems with every given download and drops anything selected
     * before; addAll copies the elements, so later changes to the downloads list do not show here.
     */
    public void setDownloads(List<DownloadInfo> downloads) {
        if(selectedItems.size()!=0){
            selectedItems.clear();
        }
        selectedItems.addAll(downloads);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public CompletedAdapter$Holder createHolder(ViewGroup parent, int viewType) {
        // Inflates the row with no parent view; the RecyclerView attaches the row itself.
        return new CompletedAdapter$Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.completed_item, null));
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Returns the live list, so callers see and change the adapter's own selection.
     */
    public List<DownloadInfo> getSelectedItems() {
        return selectedItems;
    }
    /**
     * Empties the list but leaves each item's selected flag as it is, so flagged items rejoin the
     * list on their next select-mode bind.
     */
    public void  clearSelected(){
        if (selectedItems!=null && selectedItems.size()!=0){
            selectedItems.clear();
        }
    }
}
