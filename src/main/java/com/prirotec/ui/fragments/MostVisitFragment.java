/*
 * Shows the most-visited history entries in a two-column grid and lets the user clear all history.
 * initViews sets up the grid and opens the history database once. initData attaches the adapter
 * and click handler, loads the top entries and logs one analytics event per entry, and
 * refreshHistory reloads the list later. A tapped cell passes its entry to the listener set by
 * setOnItemUrlClickListener. The database stays open until onDestroy closes it.
 */
package com.prirotec.ui.fragments;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.adapter.MostVisitdapter;
import com.prirotec.adapter.base.BaseRecycleAdapter$OnItemClickListener;
import com.prirotec.adapter.base.FullyGridlayoutManager;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.HistoryItem;
import com.prirotec.ui.BaseScaledFragment;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.dialog.CustomDialog;
import com.prirotec.utils.ToastUtil;
import com.uvbrowser.brower.minibrowser.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MostVisitFragment
  extends BaseScaledFragment
{
  private MostVisitdapter adapter;
  MostVisitFragment$OnItemUrlClick itemUrlClickListener;
  ArrayList<HistoryItem> historyItems = new ArrayList<>();
  private HistoryDatabase historyDatabase;
  @BindView(R.id.mostVisitRecycleView)
  RecyclerView mostVisitRecycleView;
  // analytics event for each grid position
  String[] eventNames = { "click_mostvisited_one", "click_mostvisited_two", "click_mostvisited_three", "click_mostvisited_four", "click_mostvisited_five", "click_mostvisited_six" };
  @BindView(R.id.rl_deletehistory)
  RelativeLayout rl_deletehistory;
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.mostvisitfragment;
  }
  
  public void setOnItemUrlClickListener(MostVisitFragment$OnItemUrlClick listener)
  {
    this.itemUrlClickListener = listener;
  }
  
  @Override
  protected void initViews()
  {
    this.mostVisitRecycleView.setLayoutManager(new FullyGridlayoutManager(getActivity(), 2));
    this.mostVisitRecycleView.setItemAnimator(new DefaultItemAnimator());
    // The guard keeps a single database instance if initViews runs again; initData and
    // refreshHistory both need it set before they run.
    if (this.historyDatabase == null) {
      this.historyDatabase = new HistoryDatabase(getActivity());
    }
  }
  
  @Override
  protected void initData()
  {
    if (this.adapter == null) {
      this.adapter = new MostVisitdapter();
    }
    this.mostVisitRecycleView.setAdapter(this.adapter);
    this.adapter.setOnItemClickListener(new BaseRecycleAdapter$OnItemClickListener()
    {
      @Override
      public void onItemClick(View view, int position)
      {
        // Without a listener the tap is ignored, and its analytics event is not sent either.
        if (itemUrlClickListener != null)
        {
          // The position indexes both arrays: for example, position 2 logs click_mostvisited_three
          // and passes the third loaded entry.
          onPageStart(eventNames[position]);
          // The field is read at tap time, so after refreshHistory the tap uses the new list,
          // which is the same one the adapter shows.
          itemUrlClickListener.onItemClick(historyItems.get(position));
        }
      }
    });
    this.historyItems = this.historyDatabase.getTopHistory();
    this.adapter.replaceItems(this.historyItems);
    // Sends one most_visited_info event for each shown entry, each carrying that entry's title and
    // url.
    Iterator<HistoryItem> iterator = this.historyItems.iterator();
    while (iterator.hasNext())
    {
      HistoryItem historyItem = iterator.next();
      Map<String, String> map = new HashMap<>();
      map.put("click_mostvisited_title", historyItem.getTitle());
      map.put("click_mostvisited_url", historyItem.getUrl());
      trackPage("most_visited_info", map);
    }
  }
  
  public void refreshHistory()
  {
    this.historyItems = this.historyDatabase.getTopHistory();
    this.adapter.replaceItems(this.historyItems);
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Closes the database only if initViews actually opened one.
    if (this.historyDatabase != null) {
      this.historyDatabase.close();
    }
  }
  
  @OnClick(R.id.rl_deletehistory)
  public void setRl_deletehistory()
  {
    onPageStart("click_mostvisited_delete");
    // The fragment's own database, closed in onDestroy, is handed to the confirm button.
    HistoryDatabase database = this.historyDatabase;
    CustomDialog dialog = new CustomDialog(getActivity(), R.style.BrowserDialog);
    dialog.setMessage("Clear all history?");
    dialog.setBottomLeftClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        onPageStart("click_dialog_cancel_delete_mostvisited");
        dialog.dismiss();
      }
    });
    dialog.setBottomRightClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        onPageStart("click_dialog_delete_mostvisited");
        // After clearing, the host is cast to MainActivity and asked to refresh its fragments, so
        // this fragment must live in MainActivity or the cast fails.
        database.clearHistory();
        ToastUtil.showShort(getActivity(), "Cleared");
        ((MainActivity)getActivity()).refreshFragments();
        dialog.dismiss();
      }
    });
    dialog.show();
  }
}
