package com.prirotec.ui.fragments;

import com.prirotec.entity.NewsEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the generic type List<NewsEntity> so Gson can build list elements of that type.
 */
class NewsFragment$3$1
  extends TypeToken<List<NewsEntity>>
{
  final NewsFragment$3 callback;

  NewsFragment$3$1(NewsFragment$3 callback)
  {
    this.callback = callback;
  }
}
