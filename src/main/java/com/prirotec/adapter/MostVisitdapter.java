/*
 * Shows most-visited pages as tiles built from HistoryItem entries. Each tile's text is the item's
 * title, and its image is the icon file recorded for the item's URL in WebIconEntity. Glide loads
 * that file when it exists; otherwise the bundled website image is set. onCreateViewHolder
 * delegates to createHolder, which inflates mostvisit_item, and bindItem fills the tile.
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

public class MostVisitdapter extends BaseRecycleAdapter<HistoryItem,MostVisitdapter$Holder> {
    @Override
    public MostVisitdapter$Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindItem(MostVisitdapter$Holder holder, HistoryItem item, int position) {
        // The view named tv_url receives the page title, not the URL.
        holder.tv_url.setText(item.getTitle());
        // Only the first matching icon record counts. When no record is found, or the file is
        // gone, the default image is set, so a reused tile doesn't keep an old icon.
        List<WebIconEntity> icons = LiteOrmDBUtil.query(WebIconEntity.class,"url",new String[]{item.getUrl()});
        if ( icons!= null && icons.size() != 0) {
            String iconPath = icons.get(0).getIcon();
            File file = new File(iconPath);
            if (file.exists()){
                Glide.with(BrowserApplication.getInstance()).load(iconPath).into(holder.web_image);
            }else{
                holder.web_image.setImageResource(R.drawable.website);
            }
        }else{
            holder.web_image.setImageResource(R.drawable.website);
        }
    }

    public MostVisitdapter$Holder createHolder(ViewGroup parent, int viewType) {
        // The tile is inflated with no parent, so the root layout attributes of mostvisit_item are
        // not resolved against the list.
        return new MostVisitdapter$Holder(LayoutInflater.from(parent
                .getContext()).inflate(R.layout.mostvisit_item, null));

    }
}
