/*
 * Backs a list of search choices in which each row shows a HomeRecommendInfo's drawable as the
 * icon background, its name, and a check image that is visible only when that entry is selected.
 * Rows are inflated once and then reused through a ViewHolder kept in the view's tag. Each newly
 * inflated row is scaled by ScreenUtil before its child views are looked up.
 */
package com.prirotec.model.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.utils.ScreenUtil;
import com.uvbrowser.brower.minibrowser.R;

import java.util.ArrayList;
import java.util.List;

public class SearchSelectAdapter extends BaseAdapter {
    private List<HomeRecommendInfo> searchInfoList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public SearchSelectAdapter(Context context, List<HomeRecommendInfo> list) {
        this.mContext = context;
        // The caller's list replaces the initial empty one and is held by reference, so the caller
        // and the adapter see the same entries.
        this.searchInfoList = list;
        mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return searchInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot rather than the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflation happens only for a fresh row; the views found below are cached in the
            // holder so reused rows skip findViewById.
            convertView = mInflater.inflate(R.layout.item_search_select, null);
            holder = new ViewHolder(convertView);
            holder.iv_search_icon = (ImageView) convertView.findViewById(R.id.iv_search_icon);
            holder.tv_search_name = (TextView) convertView.findViewById(R.id.tv_search_name);
            holder.iv_search_selected = (ImageView) convertView.findViewById(R.id.iv_search_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.iv_search_icon.setBackgroundResource(searchInfoList.get(position).drawable);
        holder.tv_search_name.setText(searchInfoList.get(position).name);
        if (searchInfoList.get(position).selected) {
            holder.iv_search_selected.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check image's space, so the row layout stays
            // the same whether or not it is selected.
            holder.iv_search_selected.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_search_icon, iv_search_selected;
        TextView tv_search_name;

        public ViewHolder(View view) {
            // Scaling runs once, when the row is first inflated; reused rows keep the scaling they
            // already got.
            ScreenUtil.scaleViewTree(view);
        }
    }
}
