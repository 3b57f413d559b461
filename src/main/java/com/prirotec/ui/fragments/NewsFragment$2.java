package com.prirotec.ui.fragments;

import android.support.v4.view.ViewPager;

class NewsFragment$2
  implements ViewPager.OnPageChangeListener
{
  final NewsFragment fragment;

  NewsFragment$2(NewsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onPageSelected(int position)
  {
    // Only three indicator dots exist, so pages past index 2 leave them unchanged.
    switch (position)
    {
    case 0:
      this.fragment.highlightIndicator(this.fragment.view1, this.fragment.view2, this.fragment.view3);
      break;
    case 1:
      this.fragment.highlightIndicator(this.fragment.view2, this.fragment.view1, this.fragment.view3);
      break;
    case 2:
      this.fragment.highlightIndicator(this.fragment.view3, this.fragment.view2, this.fragment.view1);
      break;
    default:
      break;
    }
  }
  
  /**
   * Scroll progress is not used.
   */
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public void onPageScrollStateChanged(int state) {}
}
