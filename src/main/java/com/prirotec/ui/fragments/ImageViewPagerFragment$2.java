package com.prirotec.ui.fragments;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.prirotec.common.MD5;
import com.prirotec.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Download callback. It sends at most one message to the fragment's handler: 1024 with the file
 * uri, or 1025 with none.
 */
class ImageViewPagerFragment$2
  implements Callback
{
  final ImageViewPagerFragment fragment;
  final Message message;

  ImageViewPagerFragment$2(ImageViewPagerFragment fragment, Message message)
  {
    this.fragment = fragment;
    this.message = message;
  }
  
  @Override
  public void onFailure(Call call, IOException e)
  {
    this.message.what = 1025;
    Handler handler = this.fragment.handler;
    if (handler != null) {
      handler.sendMessage(this.message);
    }
  }
  
  @Override
  public void onResponse(Call call, Response response)
    throws IOException
  {
    // Must match the name initData looks for, so the next visit finds the cached file.
    String fileName = MD5.hash(this.fragment.url) + ".png";
    //保存并判断保存是否成功
    // An error status's body is an error page, not the image, so it is never saved.
    if (response.isSuccessful() && FileUtils.saveImage(response.body().byteStream(), fileName))
    {
      File file = new File(FileUtils.fileImageDir + "/" + fileName);
      // Success is reported only when the save returns true and the file exists; every other path
      // falls through to the failure message.
      if (file.exists())
      {
        Uri uri = Uri.fromFile(file);
        this.message.what = 1024;
        this.message.obj = uri;
        Handler handler = this.fragment.handler;
        if (handler != null) {
          handler.sendMessage(this.message);
        }
        return;
      }
    }
    response.close();
    this.message.what = 1025;
    Handler handler = this.fragment.handler;
    if (handler != null) {
      handler.sendMessage(this.message);
    }
  }
}
