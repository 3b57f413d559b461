/*
 * Feeds the activity's pager one new ImageViewPagerFragment per entry of the activity's imageUrls
 * array, reading that array on every call. The page count follows the array length, so imageUrls
 * must be set before the adapter is attached.
 */
package com.prirotec.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.prirotec.ui.fragments.ImageViewPagerFragment;

class ImagePagerActivity$ScreenSlidePagerAdapter
  extends FragmentStatePagerAdapter
{
  final ImagePagerActivity activity;

  public ImagePagerActivity$ScreenSlidePagerAdapter(ImagePagerActivity activity, FragmentManager fm)
  {
    super(fm);
    this.activity = activity;
  }
  
  @Override
  public Fragment getItem(int position)
  {
    // A fresh fragment is built on each call, and its only state is the URL taken at that index.
    ImageViewPagerFragment fragment = new ImageViewPagerFragment();
    fragment.setUrl(this.activity.imageUrls[position]);
    return fragment;
  }
  
  @Override
  public int getCount()
  {
    return this.activity.imageUrls.length;
  }
}
