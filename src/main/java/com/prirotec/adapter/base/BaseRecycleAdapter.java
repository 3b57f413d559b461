/*
 * Shared base for list adapters. It keeps the items in a public list, tags each bound row with its
 * position, and installs one click listener that reports taps to an optional item listener.
 * Subclasses fill each row through bindItem, and replaceItems swaps the whole content and redraws
 * the list.
 */
package com.prirotec.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.uvbrowser.brower.minibrowser.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleAdapter<T, VH extends BaseRecycleAdapter$BaseHolder> extends RecyclerView.Adapter<VH> {
    /**
     * ensureItems creates this list lazily, so it can be null until the count is requested or
     * items are replaced.
     */
    public ArrayList<T> items;
    protected BaseRecycleAdapter$OnItemClickListener itemClickListener;
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // ignore further clicks on this view for 300 ms
            v.setClickable(false);
            if (itemClickListener != null) {
                // The position comes from the tag that onBindViewHolder stored, so it reflects the
                // row's most recent binding.
                itemClickListener.onItemClick(v, (Integer) v.getTag(R.id.item_position));
            }
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setClickable(true);
                }
            }, 300l);
        }
    };
    
    public abstract void bindItem(VH holder, T item, int viewType);
    
    public void setOnItemClickListener(BaseRecycleAdapter$OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    
    private void ensureItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
    }
    
    @Override
    public int getItemCount() {
        ensureItems();
        return items.size();
    }
    
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The tag and listener are set before bindItem, so a subclass can read the position or
        // replace the listener.
        holder.itemView.setTag(R.id.item_position, position);
        holder.itemView.setOnClickListener(clickListener);
        // the third argument is the item's view type, not its position
        bindItem(holder, items.get(position), getItemViewType(position));
    }
    
    public void replaceItems(List<T> items) {
        ensureItems();
        if (this.items.size() != 0) {
            this.items.clear();
        }
        // The old contents are removed first, so the list ends up holding exactly the given items
        // in their given order.
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
