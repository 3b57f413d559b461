/*
 * A horizontal LinearLayout that shows an integer rating as a row of the platform's star_on
 * images, with one ImageView per point.
 */
package com.prirotec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of star images: setRating shows exactly that many stars.
 */
public class RatingBarView extends LinearLayout {

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setRating(int rating) {
        // Clearing first makes each call replace the row rather than add to it. A rating of zero
        // or less leaves the row empty.
        removeAllViews();
        for (int i = 0; i < rating; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageResource(android.R.drawable.star_on);
            addView(star);
        }
    }
}
