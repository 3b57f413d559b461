/*
 * Linear layout manager that sizes itself to fit all of its items. onMeasure measures each item
 * view in turn through measureChild, adds their sizes along the scrolling direction, and takes the
 * cross size from the first item. The two methods share the childSizes array, which holds the
 * latest child's width and height including margins. A size the parent fixes exactly takes
 * precedence over the sum.
 */
package com.prirotec.adapter.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {
    
    /**
     * This array is reused for every child. If a measurement fails, the previous child's size
     * stays and is added again.
     */
    private int[] childSizes = new int[2];
    
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
    
    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
    
    /**
     * This version does not check the position against the item count. Any failure prints its
     * stack trace and leaves size unchanged.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] size) {
        try {
            View childView = recycler.getViewForPosition(position);
            if (childView != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) childView.getLayoutParams();
                // The layout manager's padding is taken off the parent spec, and the child's
                // margins are added back to the stored size.
                childView.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width),
                        ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height));
                
                size[0] = childView.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                size[1] = childView.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                recycler.recycleView(childView);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
    
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        
        int width = 0;
        int height = 0;
        
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSizes);
            
            // For example, in a vertical list with three items 50, 60 and 70 tall, each with 10
            // top and 10 bottom margin, height is 70 + 80 + 90 = 240. Width is the first item's
            // width plus its side margins.
            if (getOrientation() == HORIZONTAL) {
                width += childSizes[0];
                if (i == 0) height = childSizes[1];
            } else {
                height += childSizes[1];
                if (i == 0) width = childSizes[0];
            }
        }
        // Only EXACTLY overrides the summed size. The empty AT_MOST and UNSPECIFIED cases keep it.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        
        setMeasuredDimension(width, height);
    }
    
}
