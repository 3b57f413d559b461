/*
 * Holder for one most-visited tile, with a text view for the page label and an image view for its
 * icon. MostVisitdapter$Holder_ViewBinding assigns both fields from the tile's view ids.
 */
package com.prirotec.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.adapter.base.BaseRecycleAdapter$BaseHolder;
import com.uvbrowser.brower.minibrowser.R;

public class MostVisitdapter$Holder extends BaseRecycleAdapter$BaseHolder {
        @BindView(R.id.tv_url)
        TextView tv_url;
        @BindView(R.id.web_image)
        ImageView web_image;
        public MostVisitdapter$Holder(View itemView) {
            super(itemView);
        }

    }
