package com.prirotec.ui.activities;

import android.support.v4.view.ViewPager;

/**
 * Page changes need no action here; every callback is empty.
 */
class ImagePagerActivity$1
  implements ViewPager.OnPageChangeListener
{
  final ImagePagerActivity activity;

  ImagePagerActivity$1(ImagePagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int value) {}
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public void onPageScrollStateChanged(int value) {}
}
