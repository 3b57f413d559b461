/*
 * Feeds a ViewPager with news pages, each showing a news item's description and an image.
 * instantiateItem inflates and scales a new page on every call and fills it from news at that
 * position. It then attaches the page to the container and returns it as the page key. destroyItem
 * only detaches the view; nothing is reused. getCount is fixed at 3, so the list must hold at
 * least three items before the pager asks for pages.
 */
package com.prirotec.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotec.entity.NewsEntity;
import com.prirotec.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.uvbrowser.brower.minibrowser.R;

import java.util.List;

public class NewsPagerAdapter extends PagerAdapter {
    private Context context;
    private List<NewsEntity> news ;
    NewsPagerAdapter$OnItemClick  onItemClickListener;

    public NewsPagerAdapter(List<NewsEntity> news, Context context) {
        this.news = news;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_new_item, null);
        ScreenUtil.scaleViewTree(view);
        TextView content = (TextView) view.findViewById(R.id.news_content);
        ImageView image = (ImageView) view.findViewById(R.id.news_image);

        content.setText(news.get(position).getDescription());
        // Only the image object is checked for null; its thumbnail and content URL are then read
        // directly. Items without an image show the bundled icon.
        if(news.get(position).getImage()!=null) {
            String url = news.get(position).getImage().getThumbnail().getContentUrl();
           Glide.with(context).load(url).into(image);
        }else{
            image.setImageResource(R.drawable.icon);
        }

        // A page tap is forwarded with the position captured here, only when a listener is set.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // The removed view is dropped, so coming back to a page inflates it again.
        container.removeView(view);
    }

    public void setOnItemClickListener(NewsPagerAdapter$OnItemClick listener){
        this.onItemClickListener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem.
        return view == object;
    }

    @Override
    public int getCount() {
        // The count does not follow news.size(); positions 0 to 2 are read from the list.
        return 3;
    }
}
