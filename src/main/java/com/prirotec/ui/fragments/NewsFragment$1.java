package com.prirotec.ui.fragments;

import android.os.Handler;
import android.os.Message;

import com.prirotec.adapter.NewsPagerAdapter;

import java.util.List;

class NewsFragment$1
  extends Handler
{
  final NewsFragment fragment;

  NewsFragment$1(NewsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    if (message.obj != null)
    {
      // The list is cleared and refilled in place, not replaced, because the adapter keeps a
      // reference to this same list.
      if ((this.fragment.newsList != null) && (this.fragment.newsList.size() != 0)) {
        this.fragment.newsList.clear();
      }
      this.fragment.newsList.addAll((List)message.obj);
      // The adapter is built only once; later results reuse it and are shown by setting it on the
      // pager again.
      if (this.fragment.pagerAdapter == null) {
        this.fragment.pagerAdapter = new NewsPagerAdapter(this.fragment.newsList, this.fragment.getActivity());
      }
      this.fragment.pagerAdapter.setOnItemClickListener(new NewsFragment$1$1(this));
      this.fragment.newsViewPager.setAdapter(this.fragment.pagerAdapter);
    }
  }
}
