/*
 * Shows a list of tabs, each row with its name and an icon that Glide loads from the tab's icon
 * source. Glide.with uses the context passed to the constructor for every load, so that context
 * must stay valid while rows are being bound.
 */
package com.prirotec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirotec.adapter.base.BaseRecycleAdapter;
import com.prirotec.entity.Tab;
import com.bumptech.glide.Glide;
import com.uvbrowser.brower.minibrowser.R;

public class TabAdapter extends BaseRecycleAdapter<Tab, TabAdapter$Holder> {
    private Context context;

    public TabAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TabAdapter$Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TabAdapter$Holder createHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the layout parameters of the XML root are not applied at
        // this point.
        return new TabAdapter$Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_item, null));
    }

    public void bindTab(TabAdapter$Holder holder, final Tab tab, int viewType) {
        Glide.with(context).load(tab.getIcon()).into(holder.tab_iamge);
        holder.tab_name.setText(tab.getName());
    }


    @Override
    public void bindItem(TabAdapter$Holder holder, Tab item, int viewType) {
        bindTab(holder, item, viewType);
    }
}
