package com.prirotec.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.uvbrowser.brower.minibrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter over a public item list. items is created on first use, so the count is 0 before
 * any replaceItems.
 */
public abstract class BaseRecycleAdapter<T, VH extends BaseRecycleAdapter$BaseHolder> extends RecyclerView.Adapter<VH> {
    public ArrayList<T> items;
    protected BaseRecycleAdapter$OnItemClickListener itemClickListener;
    protected View.OnClickListener clickListener = new BaseRecycleAdapter$1(this);
    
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
        // Holders are recycled, so the position tag is refreshed on every bind. The shared click
        // listener and subclasses read it.
        holder.itemView.setTag(R.id.item_position, position);
        holder.itemView.setOnClickListener(clickListener);
        // the third argument is the item's view type, not its position
        bindItem(holder, items.get(position), getItemViewType(position));
    }
    
    /**
     * Copies the given list into items and refreshes all rows. Passing null throws at addAll,
     * after the old items are cleared.
     */
    public void replaceItems(List<T> items) {
        ensureItems();
        if (this.items.size() != 0) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
