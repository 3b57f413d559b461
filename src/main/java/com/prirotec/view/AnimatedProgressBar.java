/*
 * Draws load progress as a filled rectangle from the left edge. setProgress clamps and stores the
 * value, then invalidate makes onDraw repaint with it.
 */
package com.prirotec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.uvbrowser.brower.minibrowser.R;

/**
 * The thin bar under the address bar: a coloured strip as wide as the page's load progress
 * (0 to 100) allows. Nothing is drawn at 0 or once the page is complete.
 */
public class AnimatedProgressBar extends View {

    private final Paint paint = new Paint();
    private int progress = 0;

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.br_progress));
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0 && progress < 100) {
            // Float division keeps partial pixels: width 1080 at progress 40 gives a strip 432
            // pixels wide.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        }
    }
}
