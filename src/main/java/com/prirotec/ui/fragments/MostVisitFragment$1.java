package com.prirotec.ui.fragments;

import android.view.View;

import com.prirotec.adapter.base.BaseRecycleAdapter$OnItemClickListener;

class MostVisitFragment$1
  implements BaseRecycleAdapter$OnItemClickListener
{
  final MostVisitFragment fragment;

  MostVisitFragment$1(MostVisitFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(View view, int position)
  {
    // Clicks, including their event, are ignored until a listener is set. position indexes both
    // eventNames, which has six entries, and historyItems.
    if (this.fragment.itemUrlClickListener != null)
    {
      this.fragment.onPageStart(this.fragment.eventNames[position]);
      this.fragment.itemUrlClickListener.onItemClick(this.fragment.historyItems.get(position));
    }
  }
}
