/*
 * Shows a custom toast built from toast_info, scaled to the screen and placed near the bottom,
 * keeping at most one on screen: the last toast shown is kept in a static field and cancelled
 * before the next appears.
 */
package com.prirotec.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotec.ui.BrowserApplication;
import com.uvbrowser.brower.minibrowser.R;

public class ToastUtil {
    private static Toast currentToast;

    public static void showShort(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        // Null or empty messages show nothing and leave any current toast in place.
        if (!TextUtils.isEmpty(msg)) {
            if (null != currentToast) {
                currentToast.cancel();
            }


            View contentView = View.inflate(context, R.layout.toast_info, null);
            ScreenUtil.scaleViewTree(contentView);
            ((TextView)contentView.findViewById(R.id.msg_text)).setText(msg);

            Toast toast = new Toast(context);
            // Offset upward from the bottom edge by 200 design pixels, e.g. 300 at scale 1.5.
            toast.setGravity(Gravity.BOTTOM, 0, ScreenUtil.scale(200));
            toast.setDuration(duration);
            toast.setView(contentView);

            currentToast = toast;
            currentToast.show();
        }
    }

    public static void showAppToast(String msg) {
        showToast(BrowserApplication.getInstance(), msg, Toast.LENGTH_SHORT);
    }
}
