/*
 * Popup menu offering add folder and add bookmark, shown below an anchor while the activity window
 * is dimmed. toggleAt opens it with the window at 0.6 alpha or closes it; an option click records
 * its choice in clickAction and calls the listener without closing the popup. On dismiss, alpha
 * returns to 1.0 only when no option was chosen; after a choice the flag is reset and the alpha is
 * left as it is.
 */
package com.prirotec.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.prirotec.utils.ScreenUtil;
import com.uvbrowser.brower.minibrowser.R;

public class AddBookMarkPop extends PopupWindow {
    private Activity activity;
    private View contentView;
    OnClickListener listener;
    /**
     * 0 means no option chosen, 1 add folder, 2 add bookmark; only the dismiss listener reads and
     * resets it.
     */
    int clickAction = 0;

    public interface OnClickListener {
        void onAddFolder();

        void onAddBookmark();
    }

    public AddBookMarkPop(Activity activity) {
        super();
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.addbookmark, null);


        ScreenUtil.scaleViewTree(contentView);
        setContentView(contentView);
        setWidth(ScreenUtil.scale(246));
        setHeight(ScreenUtil.scale(180));
        // Focusable and outside-touchable with a background set, so a touch outside or the back
        // key dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_addbookmark));
        update();


        RelativeLayout rl_addBookMark = (RelativeLayout) contentView.findViewById(R.id.rl_addBookMark);
        RelativeLayout rl_addFolder =  (RelativeLayout) contentView.findViewById(R.id.rl_addFolder);

        rl_addFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    clickAction = 1;
                    listener.onAddFolder();
                }
            }
        });

        rl_addBookMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    clickAction = 2;
                    listener.onAddBookmark();
                }
            }
        });


        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (clickAction != 0) {
                    clickAction = 0;
                } else {
                    // 如果不是点击的选项pop消失那么将背景还原
                    setWindowAlpha(activity, 1.0f);
                }
            }
        });
    }

    public void setWindowAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }


    public void toggleAt(View anchor) {
        if (!isShowing()) {
            int[] location = new int[2];
            // x puts the popup's right edge 20 design pixels right of the anchor's center: anchor
            // at 900, width 100, scale 1 gives 900 + 50 - 246 + 20 = 724; y is the anchor's bottom
            // edge.
            anchor.getLocationOnScreen(location);
            //点击让它出现在偏左的位置
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - getWidth() + ScreenUtil.scale(20),
                    location[1] + anchor.getHeight());
            //弹出的时候设置Activity的亮度
            setWindowAlpha(activity, 0.6f);
        } else {
            dismiss();
        }
    }


    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
