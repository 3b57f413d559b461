/*
 * Fetches a list of news items, shows them as pages in a ViewPager and marks the current page with
 * one of three dot indicators. initData starts the request. Its callback parses the body into
 * NewsEntity objects and posts the list to handler, which refills newsList and attaches the
 * adapter and click handler to the pager. Taps are passed on as urls to the listener set by
 * setNewsClickListener. initViews keeps the indicators in step with page changes.
 */
package com.prirotec.ui.fragments;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.adapter.NewsPagerAdapter;
import com.prirotec.adapter.NewsPagerAdapter$OnItemClick;
import com.prirotec.api.Api;
import com.prirotec.entity.NewsEntity;
import com.prirotec.ui.BaseScaledFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uvbrowser.brower.minibrowser.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class NewsFragment
  extends BaseScaledFragment
{
  NewsPagerAdapter pagerAdapter;
  NewsFragment$OnNewsClick newsClickListener;
  List<NewsEntity> newsList = new ArrayList<>();
  @BindView(R.id.updateTime)
  TextView updateTime;
  @BindView(R.id.newsViewPager)
  ViewPager newsViewPager;
  @BindView(R.id.view1)
  View view1;
  @BindView(R.id.view2)
  View view2;
  @BindView(R.id.view3)
  View view3;
  /**
   * The no-argument Handler uses the looper of the thread that creates the fragment, so pager
   * updates run there and not on the network callback thread.
   */
  Handler handler = new Handler()
  {
    @Override
    public void handleMessage(Message message)
    {
      super.handleMessage(message);
      // A null list, as happens when parsing yields nothing, leaves the pager as it is.
      if (message.obj != null)
      {
        // The list is refilled in place, so an adapter built from it earlier sees the new items.
        if ((newsList != null) && (newsList.size() != 0)) {
          newsList.clear();
        }
        newsList.addAll((List)message.obj);
        // The adapter is created only once and holds newsList itself.
        if (pagerAdapter == null) {
          pagerAdapter = new NewsPagerAdapter(newsList, getActivity());
        }
        pagerAdapter.setOnItemClickListener(new NewsPagerAdapter$OnItemClick()
        {
          @Override
          public void onItemClick(int position)
          {
            // The position is looked up in newsList at tap time, so it matches the current page
            // contents.
            if (newsClickListener != null) {
              newsClickListener.onNewsClick(newsList.get(position).getUrl());
            }
          }
        });
        newsViewPager.setAdapter(pagerAdapter);
      }
    }
  };
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.news_fragment;
  }
  
  public void setNewsClickListener(NewsFragment$OnNewsClick listener)
  {
    this.newsClickListener = listener;
  }
  
  @Override
  protected void initViews()
  {
    this.newsViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      @Override
      public void onPageSelected(int position)
      {
        // Only the first three pages move the indicator; any later page leaves the previous
        // highlight in place.
        switch (position)
        {
        case 0:
          highlightIndicator(view1, view2, view3);
          break;
        case 1:
          highlightIndicator(view2, view1, view3);
          break;
        case 2:
          highlightIndicator(view3, view2, view1);
          break;
        default:
          break;
        }
      }
      
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
      
      @Override
      public void onPageScrollStateChanged(int state) {}
    });
  }
  
  @Override
  protected void initData()
  {
    Api.fetchNews(new Callback()
    {
      @Override
      public void onFailure(Call call, IOException e) {}
      
      @Override
      public void onResponse(Call call, Response response)
        throws IOException
      {
        // The body is read in full before parsing. If parsing fails, the error is logged and
        // nothing is posted; a network failure is also left without any update.
        String body = response.body().string();
        try
        {
          JSONObject jsonObject = new JSONObject(body);
          Gson gson = new Gson();
          // The news array is read as a JSON string stored under the key "value", not as a nested
          // array. The type token captures List<NewsEntity> so Gson builds elements of that type.
          List list = gson.fromJson(jsonObject.optString("value"), new TypeToken<List<NewsEntity>>(){}.getType());
          // If "value" is missing, optString gives an empty string and Gson returns null for it,
          // which the handler skips.
          Message message = handler.obtainMessage();
          message.obj = list;
          handler.sendMessage(message);
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          Log.e("news", e.getMessage());
        }
      }
    });
  }
  
  // marks the first indicator as selected and the other two as unselected
  final void highlightIndicator(View selected, View unselected1, View unselected2)
  {
    selected.setBackgroundResource(R.drawable.selected_circle);
    unselected1.setBackgroundResource(R.drawable.unselected_circle);
    unselected2.setBackgroundResource(R.drawable.unselected_circle);
  }
}
