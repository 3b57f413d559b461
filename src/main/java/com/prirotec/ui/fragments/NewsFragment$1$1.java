package com.prirotec.ui.fragments;

import com.prirotec.adapter.NewsPagerAdapter$OnItemClick;

/**
 * Passes the tapped story's url to the listener. position indexes newsList, the list the adapter
 * was built with.
 */
class NewsFragment$1$1
  implements NewsPagerAdapter$OnItemClick
{
  final NewsFragment$1 handler;

  NewsFragment$1$1(NewsFragment$1 handler)
  {
    this.handler = handler;
  }
  
  @Override
  public void onItemClick(int position)
  {
    if (this.handler.fragment.newsClickListener != null) {
      this.handler.fragment.newsClickListener.onNewsClick(this.handler.fragment.newsList.get(position).getUrl());
    }
  }
}
