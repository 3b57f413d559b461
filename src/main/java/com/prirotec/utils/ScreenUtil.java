/*
 * Scales pixel sizes laid out for a 720-pixel-wide design to the current screen, and saves
 * screenshots. initScale sets the shared static scale from the display width, and every scale
 * helper reads it, so it must run before any view is scaled. scaleViewTree walks a layout and
 * scales each untagged view's padding, layout size, margins, compound drawables and text size,
 * then tags it so a later pass leaves it alone. The screenshot methods read a drawing cache,
 * shrink it to 55% and write a PNG, returning a file Uri or null.
 */
package com.prirotec.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.uvbrowser.brower.minibrowser.R;

import java.io.File;
import java.io.IOException;

public class ScreenUtil {
    public static float scale = 1.0f;    // 根据ui设计时的分辨率进行缩放

    private static int defaultValue = -1;

    /**
     * Rounds up and leaves values of 4 or less, negatives included, unchanged: at scale 1.5, 10
     * becomes 15 and 3 stays 3; at 0.5, 5 becomes ceil(2.5) = 3.
     */
    public static int scale(int value) {

        return value > 4 ? (int) Math.ceil(scale * value) : value;
    }

    /**
     * Returns the same drawable with bounds set to its scaled intrinsic size; the bounds hold only
     * where the caller keeps them, as setCompoundDrawables does.
     */
    public static Drawable scaleDrawable(Drawable d) {
        d.setBounds(0, 0, scale(d.getIntrinsicWidth()), scale(d.getIntrinsicHeight()));

        return d;
    }

    public static Uri saveActivityScreenshot(Activity activity, int topOffset, int width, int height, String path) {

        View v = activity.getWindow().getDecorView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap src_bitmap = v.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible frame's top serves as the status bar height: with 60, topOffset 100 and
        // height 1920, the crop is a 1760-row strip starting at row 160.
        int statusBarHeight = frame.top;
        if (statusBarHeight < 0) statusBarHeight = 0;
        int cropHeight = height - statusBarHeight - topOffset;
        int cropTop = statusBarHeight + topOffset;

        Bitmap bitmap = null;
        try {
            // createBitmap throws when the crop region falls outside the cached bitmap; that case
            // drops the cache and returns null.
            bitmap = Bitmap.createBitmap(src_bitmap, 0, cropTop, width, cropHeight);
        } catch (Exception e) {
            v.destroyDrawingCache();
            return null;
        }
        v.destroyDrawingCache();

        try {
            File file = new File(path);
            // Target size is 55% of the requested width and height, not of the crop: 1080 by 1920
            // asks for 594 by 1056.
            Bitmap sizeBitmap = PicUtils.scaleBitmap(bitmap, (int)(width * 0.55f), (int)(height * 0.55f), true);
            boolean saved = FileUtils.saveBitmapToPng(sizeBitmap, path);
            return saved && file.exists() ? Uri.fromFile(file) : null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path after the crop, including a successful return, so both bitmaps
            // are recycled before the Uri reaches the caller.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            if (src_bitmap != null && !src_bitmap.isRecycled()) {
                src_bitmap.recycle();
            }

            System.gc();
        }
        return null;
    }

    public static Uri saveWebViewScreenshot(WebView webView, int topOffset, int width, int height, String path) {
        // Unlike saveActivityScreenshot, nothing is cropped: the old cache is dropped and rebuilt
        // so the whole view as it looks now is saved at 55% of width and height.
        webView.destroyDrawingCache();
        webView.buildDrawingCache();
        webView.setDrawingCacheEnabled(true);
        Bitmap bitmap = webView.getDrawingCache();

        try {
            File file = new File(path);
            Bitmap sizeBitmap = PicUtils.scaleBitmap(bitmap, (int)(width * 0.55f), (int)(height * 0.55f), true);
            boolean saved = FileUtils.saveBitmapToPng(sizeBitmap, path);

            return saved && file.exists() ? Uri.fromFile(file) : null;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.log(e.getMessage());
        } finally {
            // The bitmap is the view's own drawing cache: the view recycles it and lets go of it.
            if (bitmap != null && !bitmap.isRecycled()) {
                webView.destroyDrawingCache();
            }
        }

        return null;
    }

    /**
     * Only positive width and height are scaled, so MATCH_PARENT and WRAP_CONTENT keep their
     * negative constants; margins go through scale, so those of 4 or less stay. Null params throw.
     */
    public static ViewGroup.LayoutParams scaleLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp == null) {
            throw new RuntimeException("params not's null");
        }

        if (lp.width > 0) {
            lp.width = scale(lp.width);
        }

        if (lp.height > 0) {
            lp.height = scale(lp.height);
        }

        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
            mp.topMargin = scale(mp.topMargin);
            mp.leftMargin = scale(mp.leftMargin);
            mp.bottomMargin = scale(mp.bottomMargin);
            mp.rightMargin = scale(mp.rightMargin);

        }

        return lp;
    }


    /*
        * 初始化缩放比
        */
    public static void initScale(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // E.g. a 1080-pixel-wide display gives 1.5 and 540 gives 0.75.
        scale = width / 720f;

        LogUtils.log("scale factor:", "" + scale);
    }


    /*
        * 对view的width,height,padding,margin,compoundDrawable等属性做缩放
        */
    public static void scaleView(View view) {
        if (view != null) {
            view.setPadding(scale(view.getPaddingLeft()), scale(view.getPaddingTop()),
                    scale(view.getPaddingRight()), scale(view.getPaddingBottom()));


            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                Drawable[] drawables = tv.getCompoundDrawables();
                scaleCompoundDrawables(tv, drawables[0], drawables[1], drawables[2],
                        drawables[3]);
                tv.setCompoundDrawablePadding(scale(tv.getCompoundDrawablePadding()));

            }

            // A view without layout params, such as one never added to a parent, makes
            // scaleLayoutParams throw; setting the params back requests a layout with the new
            // sizes.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            view.setLayoutParams(scaleLayoutParams(lp));

        }
    }

    /**
     * Depth-first: a nested group's children are scaled before the group, and each view passes
     * through scaleViewOnce so tagged ones are skipped.
     */
    private static void scaleChildren(ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {

            View childAt = vg.getChildAt(i);

            if (childAt instanceof ViewGroup) {
                scaleChildren((ViewGroup) childAt);
            }
            scaleViewOnce(childAt);
        }
    }


    /*
         * 调整文字大小
         */
    public static void scaleTextSize(TextView tv) {
        if (tv != null) {
            Object tag = tv.getTag(R.id.is_scale_font_size_tag);
            // A Boolean true under this tag opts out; otherwise the pixel size is multiplied, 20px
            // at 1.5 becoming 30px, and a second call multiplies again.
            if (tag == null || !(tag instanceof Boolean) || !((Boolean) tag)) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);

            }
        }
    }


    /*
         * 调整CompoundDrawable
         */
    private static void scaleCompoundDrawables(TextView tv, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null) {
            scaleDrawable(left);
        }

        if (right != null) {
            scaleDrawable(right);
        }


        if (top != null) {
            scaleDrawable(top);
        }

        if (bottom != null) {
            scaleDrawable(bottom);
        }


        // setCompoundDrawables keeps the bounds scaleDrawable set, where the intrinsic-bounds
        // variant would reset them.
        tv.setCompoundDrawables(left, top, right, bottom);
    }

    /*
    * 缩放尺寸
    */
    public static int scaleValue(int value) {
        // Truncates and scales every value, unlike scale: at 0.5, 5 gives 2 here and 3 there; at
        // 1.5, 3 gives 4 here and stays 3 there.
        return (int) (value * scale);
    }


    /*
        * 获取屏幕宽度
        */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);


        return dm.widthPixels;
    }


    /*
        * 对根view做缩放
        */
    public static void scaleViewTree(View root) {

        if (root == null) {

            return;
        }

        // For a group only its descendants are scaled, not the group itself.
        if (root instanceof ViewGroup) {
            scaleChildren((ViewGroup) root);
        } else {
            scaleViewOnce(root);
        }

    }


    public static void scaleTextView(TextView tv) {
        if (tv != null) {
            scaleView(tv);
            scaleTextSize(tv);
        }
    }

    /*
        * 获取屏幕高度
        */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);


        return dm.heightPixels;
    }

    private static void scaleViewOnce(View v) {
        // Tagged true after scaling, so later tree passes over the same view skip it.
        Object tag = v.getTag(R.id.is_scale_tag);

        if (tag == null || !(tag instanceof Boolean) || !((Boolean) tag)) {
            if (v instanceof TextView) {
                scaleTextView((TextView) v);
            } else {
                scaleView(v);
            }

            v.setTag(R.id.is_scale_tag, true);
        }
    }


}
