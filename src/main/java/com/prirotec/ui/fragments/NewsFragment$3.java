package com.prirotec.ui.fragments;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class NewsFragment$3
  implements Callback
{
  final NewsFragment fragment;

  NewsFragment$3(NewsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * Network failures are ignored and the pager stays as it was.
   */
  @Override
  public void onFailure(Call call, IOException e) {}
  
  @Override
  public void onResponse(Call call, Response response)
    throws IOException
  {
    String body = response.body().string();
    try
    {
      JSONObject jsonObject = new JSONObject(body);
      Gson gson = new Gson();
      // The news array is read as a JSON string stored under the key "value", not as a nested
      // array.
      List list = (List)gson.fromJson(jsonObject.optString("value"), new NewsFragment$3$1(this).getType());
      Message message = this.fragment.handler.obtainMessage();
      message.obj = list;
      this.fragment.handler.sendMessage(message);
      return;
    }
    catch (Exception e)
    {
      // Parse errors are only logged, so a bad body also leaves the pager unchanged.
      e.printStackTrace();
      Log.e("news", e.getMessage());
    }
  }
}
