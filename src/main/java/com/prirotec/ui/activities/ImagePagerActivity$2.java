package com.prirotec.ui.activities;

import android.view.View;

import com.uvbrowser.brower.minibrowser.R;

class ImagePagerActivity$2
  implements View.OnClickListener
{
  final ImagePagerActivity activity;

  ImagePagerActivity$2(ImagePagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    // Closes the viewer with the same zoom-out exit that the back key uses.
    this.activity.finish();
    this.activity.overridePendingTransition(0, R.anim.zoom_out);
  }
}
