/*
 * Grid layout manager that computes its own measured size from its children, so the grid reports
 * the full extent of all its rows. onMeasure gets each item's view through measureChild.
 * measureChild writes the width and height, including margins, into the shared two-slot childSizes
 * array. onMeasure then adds up one size per row along the scrolling direction and takes the cross
 * size from the first item. A size the parent gives exactly replaces the computed value.
 */
package com.prirotec.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridlayoutManager extends GridLayoutManager {
    /**
     * Slot 0 holds the latest measured width and slot 1 the latest height. If a measurement is
     * skipped or fails, the previous child's values remain and are counted again.
     */
    private int[] childSizes = new int[2];
    
    public FullyGridlayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
    
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] size) {
        if (position < getItemCount()) {
            // Any exception while fetching or measuring the view is swallowed, and size keeps its
            // earlier values.
            try {
                View childView = recycler.getViewForPosition(position);
                if (childView != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) childView.getLayoutParams();
                    // The layout manager's padding is subtracted from the parent spec before the
                    // child is measured. The child's margins are added to the result below.
                    childView.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width),
                            ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height));
                    size[0] = childView.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    size[1] = childView.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The view goes back to the recycler after measuring, so later layout can
                    // reuse it.
                    recycler.recycleView(childView);
                }
            } catch (Exception ignore) {
            }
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
    
        int count = getItemCount();
        int spanCount = getSpanCount();
        for (int i = 0; i < count; i++) {
            if (i < state.getItemCount()) {
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSizes);
            }
            if (getOrientation() == HORIZONTAL) {
                // Only the child that starts each row of spanCount items is counted. For example,
                // in a vertical grid with 5 items, spanCount 2, and each item 100 tall with no
                // margins, rows start at 0, 2 and 4, so height is 300.
                if (i % spanCount == 0) {
                    width += childSizes[0];
                }
                if (i == 0) {
                    height = childSizes[1];
                }
            } else {
                if (i % spanCount == 0) {
                    height += childSizes[1];
                }
                if (i == 0) {
                    width = childSizes[0];
                }
            }
        }
        // Only EXACTLY replaces the computed size. The AT_MOST and UNSPECIFIED cases are empty, so
        // in those modes the summed size is kept.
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
