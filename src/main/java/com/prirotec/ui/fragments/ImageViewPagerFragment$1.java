package com.prirotec.ui.fragments;

import android.view.View;

import com.uvbrowser.brower.minibrowser.R;

/**
 * Tapping the image closes the viewer and plays the zoom-out animation as it leaves.
 */
class ImageViewPagerFragment$1
  implements View.OnClickListener
{
  final ImageViewPagerFragment fragment;

  ImageViewPagerFragment$1(ImageViewPagerFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.getActivity().onBackPressed();
    this.fragment.getActivity().overridePendingTransition(0, R.anim.zoom_out);
  }
}
