/*
 * Feeds a ViewPager with one page per open browser window, showing the window's name, its
 * thumbnail and a remove mark. instantiateItem builds a page, taking a queued view from
 * recycledViews when one exists. It fills the page from windows at that position and routes taps
 * to the two listener fields. destroyItem detaches the page, resets its holder and queues the view
 * for reuse. Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged makes the
 * pager destroy and rebuild its live pages, which refreshes the positions captured by the click
 * handlers after a window is removed.
 */
package com.prirotec.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotec.entity.MultiWindowEntity;
import com.prirotec.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.uvbrowser.brower.minibrowser.R;

import java.util.LinkedList;
import java.util.List;

public class MultiWinPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * The caller's list reference is stored as passed, so getCount and instantiateItem see later
     * changes to it.
     */
    private List<MultiWindowEntity> windows;

    /**
     * Detached page views waiting for reuse. Each one carries its holder as its tag.
     */
    private LinkedList<View> recycledViews = null;
    private int count;
    MultiWinPagerAdapter$OnItemClick onItemClickListener;
    MultiWinPagerAdapter$OnItemRemoveClick onItemRemoveClickListener;

    public MultiWinPagerAdapter(List<MultiWindowEntity> windows,
                                Context context) {
        this.windows = windows;
        this.context = context;
        recycledViews = new LinkedList<>();
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as changed forces a rebuild, so no page keeps a stale title,
        // thumbnail or captured position.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        MultiWinPagerAdapter$ViewHolder holder;
        View view;
        // A new page is inflated and scaled only when nothing is queued. Its view lookups and
        // sizes are computed once and kept through the holder stored as the tag.
        if (recycledViews.size() == 0) {
            holder = new MultiWinPagerAdapter$ViewHolder(this);
             view = LayoutInflater.from(context).inflate(R.layout.item_multi_page, null);
            ScreenUtil.scaleViewTree(view);
            holder.nameText = (TextView) view.findViewById(R.id.multiWebNameTex);
            holder.thumbnail = (ImageView) view.findViewById(R.id.webThumbnail);
            holder.removeButton = (ImageView) view.findViewById(R.id.removeWindow);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.removeButton.getLayoutParams();
            // The title strip is 55% of the screen width, e.g. 1080 px gives 594. Its height
            // keeps the 60:540 ratio of the scaled values, and multiplying before dividing limits
            // integer truncation. The remove mark is a square of that height at the strip's end.
            float stripWidth = ScreenUtil.getScreenWidth(context) * 0.55f;
            int stripWidthPx = (int) stripWidth;
            int markSize = stripWidthPx * ScreenUtil.scaleValue(60) / ScreenUtil.scaleValue(540);
            layoutParams.width = markSize;
            layoutParams.height = markSize;
            holder.removeButton.setLayoutParams(layoutParams);

            // The name text gets the same 55% screen width as the strip, e.g. 594 px on a 1080 px
            // screen.
            RelativeLayout.LayoutParams webNameParams = (RelativeLayout.LayoutParams) holder.nameText.getLayoutParams();
            float nameWidth = ScreenUtil.getScreenWidth(context) * 0.55f;
            webNameParams.width = (int) nameWidth;
            holder.nameText.setLayoutParams(webNameParams);

            view.setTag(holder);
        }else {
            // A reused view keeps its sizes and holder, so only its content is refilled below.
            view = recycledViews.removeFirst();
            holder = (MultiWinPagerAdapter$ViewHolder) view.getTag();
        }

        // For a home window or an empty name, the title is left as it is: the default from reset
        // on a reused view, or the layout's text on a new one.
        if (!TextUtils.isEmpty(windows.get(position).getWebName())&&!windows.get(position).getIsHome()) {
            holder.nameText.setText(windows.get(position).getWebName());
        }
        // Without a thumbnail, the image stays as reset left it on a reused view, and only a log
        // line is written.
        if (windows.get(position).getWebThumbnail()!=null){
            Uri webThumbnailUri = windows.get(position).getWebThumbnail();
            Glide.with(context).load(webThumbnailUri).into(holder.thumbnail);
        }else {
            Log.e("TAG", "instantiateItem: 图片为空");
        }

        // Both listeners capture the position at the time the page is built.
        // A remove-button tap is forwarded only when a listener is set.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (onItemRemoveClickListener != null) {
                    onItemRemoveClickListener.onItemRemove(position);
                }
            }
        });

        // So is a tap on the whole page.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        // instantiateItem itself attaches the page. The returned view is the page's key, checked
        // by isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // reset clears the title and thumbnail before the view is queued, so the next window bound
        // to it starts from the defaults.
        container.setTag(((MultiWinPagerAdapter$ViewHolder) view.getTag()).reset());
        // Views are queued at the end and taken from the front, so reuse is first in, first out.
        recycledViews.add(view);
    }

    public void setOnItemClickListener(MultiWinPagerAdapter$OnItemClick listener){
        this.onItemClickListener = listener;
    }

    public void setOnItemRemoveClickListener(MultiWinPagerAdapter$OnItemRemoveClick listener){
        this.onItemRemoveClickListener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return windows.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // count is refreshed from the current list size before the pager re-queries its pages.
        this.count = getCount();
        super.notifyDataSetChanged();
    }
}
