package com.prirotec.ui.fragments;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.adapter.NewsPagerAdapter;
import com.prirotec.api.Api;
import com.prirotec.entity.NewsEntity;
import com.prirotec.ui.BaseScaledFragment;
import com.uvbrowser.brower.minibrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fetched news, with three dot views marking the current page.
 */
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
   * Created with no looper argument, so it binds to the thread that constructs the fragment. The
   * fetch callback posts the parsed list here.
   */
  Handler handler = new NewsFragment$1(this);
  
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
    this.newsViewPager.setOnPageChangeListener(new NewsFragment$2(this));
  }
  
  @Override
  protected void initData()
  {
    // Nothing is shown until a fetch succeeds, so failures leave the pager empty.
    Api.fetchNews(new NewsFragment$3(this));
  }
  
  // marks the first indicator as selected and the other two as unselected
  final void highlightIndicator(View selected, View unselected1, View unselected2)
  {
    selected.setBackgroundResource(R.drawable.selected_circle);
    unselected1.setBackgroundResource(R.drawable.unselected_circle);
    unselected2.setBackgroundResource(R.drawable.unselected_circle);
  }
}
