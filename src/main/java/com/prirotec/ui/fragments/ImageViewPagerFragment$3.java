package com.prirotec.ui.fragments;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prirotec.utils.ToastUtil;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.uvbrowser.brower.minibrowser.R;

/**
 * Runs on the main looper. 1024 shows the downloaded image; 1025 shows the failure drawable and a
 * toast.
 */
class ImageViewPagerFragment$3
  extends Handler
{
  final ImageViewPagerFragment fragment;

  ImageViewPagerFragment$3(ImageViewPagerFragment fragment, Looper looper)
  {
    super(looper);
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    case 1024:
      this.fragment.mProgressBar.setVisibility(8);
      // mSubView is nulled in onDestroy, so a late result only hides the progress bar.
      if (this.fragment.mSubView == null) {
        break;
      }
      // A success without a uri shows the failure image, but no toast.
      if (message.obj == null)
      {
        this.fragment.mSubView.setImage(ImageSource.resource(R.drawable.load_fail));
        break;
      }
      this.fragment.mSubView.setImage(ImageSource.uri((Uri)message.obj));
      break;
    case 1025:
      this.fragment.mProgressBar.setVisibility(8);
      if (this.fragment.mSubView != null) {
        this.fragment.mSubView.setImage(ImageSource.resource(R.drawable.load_fail));
      }
      ToastUtil.showShort(this.fragment.getActivity(), "Failed to load.");
      break;
    default:
      break;
    }
  }
}
