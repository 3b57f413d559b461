/*
 * Row holder for one browsing-history entry, with views for the title, the URL and the site icon.
 * HistoryAdapter$Holder_ViewBinding assigns the three fields by looking up each @BindView id in
 * the row view.
 */
package com.prirotec.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.adapter.base.BaseRecycleAdapter$BaseHolder;
import com.uvbrowser.brower.minibrowser.R;

public class HistoryAdapter$Holder extends BaseRecycleAdapter$BaseHolder {
        @BindView(R.id.history_title)
        TextView history_title;
        @BindView(R.id.history_url)
        TextView history_url;
        @BindView(R.id.history_icon)
        ImageView history_icon;

        public HistoryAdapter$Holder(View itemView) {
            super(itemView);
        }

    }
