/*
 * Adapter for bookmark rows: it inflates the bookmark item layout for each holder and routes the
 * base adapter's untyped bind calls to a typed bindHolder.
 */
package com.prirotec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirotec.adapter.base.BaseRecycleAdapter;
import com.prirotec.adapter.base.BaseRecycleAdapter$BaseHolder;
import com.prirotec.entity.BookmarkBase;
import com.uvbrowser.brower.minibrowser.R;

public class FodlerInnerAdapter extends BaseRecycleAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public void bindHolder(FodlerInnerAdapter$Holder holder, BookmarkBase item, int position) {

    }

    @Override
    public void bindItem(BaseRecycleAdapter$BaseHolder holder, Object item, int position) {
        // The holder must come from createHolder and the item must be a BookmarkBase, or the casts
        // throw ClassCastException.
        bindHolder((FodlerInnerAdapter$Holder) holder, (BookmarkBase) item, position);
    }

    public FodlerInnerAdapter$Holder createHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent view; the RecyclerView attaches the row itself.
        return new FodlerInnerAdapter$Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark, null));
    }
}
