/*
 * Shows browsing-history items as list rows. Each row gets the item's title and URL, plus an icon
 * taken from stored WebIconEntity records whose url column equals the item's URL.
 * onCreateViewHolder delegates to createHolder, which inflates the row, and bindItem fills it.
 * Glide loads the icon file when it exists on disk; otherwise the bundled website icon is set.
 */
package com.prirotec.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirotec.adapter.base.BaseRecycleAdapter;
import com.prirotec.database.LiteOrmDBUtil;
import com.prirotec.entity.HistoryItem;
import com.prirotec.entity.WebIconEntity;
import com.prirotec.ui.BrowserApplication;
import com.bumptech.glide.Glide;
import com.uvbrowser.brower.minibrowser.R;

import java.io.File;
import java.util.List;

public class HistoryAdapter extends BaseRecycleAdapter<HistoryItem,HistoryAdapter$Holder> {
    @Override
    public HistoryAdapter$Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindItem(HistoryAdapter$Holder holder, HistoryItem item, int position) {
        holder.history_title.setText(item.getTitle());
        holder.history_url.setText(item.getUrl());


        // Only the first matching record is used. A null or empty result falls back to the default
        // icon.
        List<WebIconEntity> icons = LiteOrmDBUtil.query(WebIconEntity.class,"url",new String[]{item.getUrl()});
        if (icons != null && icons.size() != 0) {
            String iconPath = icons.get(0).getIcon();
            File file = new File(iconPath);
            if (file.exists()){
                Glide.with(BrowserApplication.getInstance()).load(iconPath).into(holder.history_icon);
            }else{
                // The default is set in both fallback branches, so a reused row never keeps the
                // previous item's icon.
                holder.history_icon.setImageResource(R.drawable.website_icon);
            }
        }else{
            holder.history_icon.setImageResource(R.drawable.website_icon);
        }

    }

    public HistoryAdapter$Holder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout attributes on the root of
        // history_detail_item are not applied against the RecyclerView.
        return new HistoryAdapter$Holder(LayoutInflater.from(parent
                .getContext()).inflate(R.layout.history_detail_item, null));

    }
}
