/*
 * Scales a bitmap to an exact width and height, passing null through as null.
 */
package com.prirotec.utils;

import android.graphics.Bitmap;

public class PicUtils {

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean filter) {
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }
}
