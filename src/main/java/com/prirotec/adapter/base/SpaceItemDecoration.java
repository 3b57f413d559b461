/*
 * Adds vertical space below every list item and none above it. The spacing passed in is converted
 * once through the screen scaling helper when the decoration is created.
 */
package com.prirotec.adapter.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirotec.utils.ScreenUtil;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;
    
    public SpaceItemDecoration(int spacing) {
        this.spacing = ScreenUtil.scale(spacing);
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
        outRect.bottom = spacing;
    }
}
