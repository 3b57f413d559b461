/*
 * Draws divider bars for a RecyclerView with a linear layout. getItemOffsets reserves
 * dividerHeight pixels below each child. For a vertical list, onDraw paints full-width bars in
 * that space. Otherwise it paints full-height bars that start at each child's right edge. The
 * two-argument constructor takes the theme's listDivider drawable; the four-argument one also
 * builds a solid fill paint. When both exist, the drawable is drawn first and the paint over it.
 */
package com.prirotec.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * The theme attribute read for the default divider drawable; index 0 of the TypedArray refers
     * to it.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Paint paint;
    private Drawable divider;
    /**
     * Thickness in pixels, 2 unless the four-argument constructor sets it. It is used both as the
     * reserved offset and as the bar size.
     */
    private int dividerHeight = 2;
    private int orientation;


    public RecycleViewDivider(Context context, int orientation) {

        // Only the two LinearLayoutManager orientation constants are accepted; any other value
        // throws before any field is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray is recycled once read. divider stays null when the theme defines no
        // listDivider, and the null checks in the draw methods cover that.
        a.recycle();

    }
    /**
     * Keeps the theme drawable from the two-argument constructor and adds a filled, anti-aliased
     * paint in the given color.
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // Bars span the list's inner width, between the left and right padding.
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A bar starts below the child's bottom margin. For example, a child ending at 200 px
            // with an 8 px margin and height 2 gets a bar from 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            // paint exists only when the four-argument constructor was used.
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        // Bars span the list's inner height, between the top and bottom padding.
        final int bottom = parent.getMeasuredHeight()
                - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // A bar starts past the child's right margin. A child whose right edge is 300 px, with
            // a 4 px margin and height 2, gets a bar from 304 to 306.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //画分隔线
        // A vertical list gets horizontal lines in the space reserved below each item.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only a bottom offset is set, whatever the orientation. For example, dividerHeight 2 adds
        // 2 px under every item, the last one included.
        outRect.set(0, 0, 0, dividerHeight);
    }
}
