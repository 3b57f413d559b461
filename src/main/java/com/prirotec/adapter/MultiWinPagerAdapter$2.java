package com.prirotec.adapter;

import android.view.View;

/**
 * Forwards a tap on a whole page with its captured position. Ignored when no listener is set.
 */
class MultiWinPagerAdapter$2 implements View.OnClickListener
{
  MultiWinPagerAdapter$2(MultiWinPagerAdapter adapter,int position)
  {
      this.adapter=adapter;
      this.position=position;
  }

  final MultiWinPagerAdapter adapter;

  final int position;

  public void onClick(View view) {
      if (this.adapter.onItemClickListener != null) {
          adapter.onItemClickListener.onItemClick(position);
      }
  }
}
