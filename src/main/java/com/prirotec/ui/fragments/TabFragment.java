/*
 * Shows a grid of navigation tabs, four per row, filled from a network request with a cached list
 * as fallback, and reports taps to a listener. initData attaches the adapter and starts the
 * request. The request callbacks do no view work: they post message 1001 with the parsed list, or
 * 2001 on failure, to the handler. handleMessage then updates both the tabs field and the adapter.
 * The cache entry "tabList" is written after each good load and read only when a load fails or
 * returns nothing.
 */
package com.prirotec.ui.fragments;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.prirotec.adapter.TabAdapter;
import com.prirotec.adapter.base.BaseRecycleAdapter$OnItemClickListener;
import com.prirotec.adapter.base.FullyGridlayoutManager;
import com.prirotec.api.Api;
import com.prirotec.entity.Tab;
import com.prirotec.ui.BaseScaledFragment;
import com.prirotec.ui.BrowserApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uvbrowser.brower.minibrowser.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TabFragment extends BaseScaledFragment{

    @BindView(R.id.tab_recycleView)
    RecyclerView tab_recycleView;

    TabAdapter adapter;

    TabClickListener tabClickListener;

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }


    /**
     * Holds the same items, in the same order, as the adapter, because a click position indexes
     * this list; change it only together with the adapter.
     */
    ArrayList<Tab> tabs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.tabfragment;
    }

    @Override
    protected void initViews() {
        tab_recycleView.setLayoutManager(new FullyGridlayoutManager(getActivity(),4));
        tab_recycleView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initData() {
        // The adapter is kept across calls, so a repeated initData reuses it and keeps the items
        // it already shows.
        if(adapter==null){
            adapter = new TabAdapter(getActivity());
        }
        tab_recycleView.setAdapter(adapter);

        // Results go through the handler instead of changing the list or adapter here, so both are
        // only touched inside handleMessage on the handler's looper thread.
        Api.fetchNavigation(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = handler.obtainMessage();
                message.what = 2001;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                List<Tab>tabsFromInternet = null;
                try{
                    // A parse error or unreadable body is swallowed and leaves tabsFromInternet
                    // null, which the check below treats like a failed request.
                    tabsFromInternet = gson.fromJson(response.body().string(), new TypeToken<List<Tab>>(){}.getType());
                }
                catch(Exception ignore){

                }
                // An empty or unparsable reply falls back to the cache, like a failed request.
                if(tabsFromInternet==null || tabsFromInternet.size()==0){
                    handler.sendEmptyMessage(2001);
                }else {
                    Message message = handler.obtainMessage();
                    message.obj = tabsFromInternet;
                    message.what = 1001;
                    handler.sendMessage(message);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseRecycleAdapter$OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no listener set, a tap is ignored and no event name is built.
                if(tabClickListener!=null){
                    tabClickListener.onTabClick(position,tabs.get(position).getTarget());

                    // For a tab named news the event name becomes click_news.
                    String eventName = "click_"+tabs.get(position).getName();

                    onPageStart(eventName);
                }

            }
        });
    }

    // 1001: tabs loaded from the network, 2001: request failed, fall back to the cached tabs
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The Handler is tied to the looper of the thread that constructs the fragment.
            super.handleMessage(msg);
            if(msg.what==1001){
                // Cleared first, so a second load replaces the tabs rather than adding them again.
                tabs.clear();
                // Only onResponse sends 1001, and always with a non-empty List<Tab> in obj, so
                // this cast holds.
                tabs.addAll((List<Tab>)msg.obj);
                // The list just shown becomes the fallback for later failed loads.
                BrowserApplication.cache.put("tabList",(Serializable)msg.obj);
                adapter.replaceItems(tabs);

            }

            if(msg.what==2001){
                List<Tab> tabsfromcache = (List<Tab>) BrowserApplication.cache.get("tabList");
                // A missing or empty cache leaves the tabs and the adapter as they were, so a
                // failure on the first load leaves the grid empty.
                if(tabsfromcache==null || tabsfromcache.size()==0){

                }else{
                    // The field is refilled along with the adapter so click positions still match
                    // the items shown.
                    tabs.clear();
                    tabs.addAll(tabsfromcache);
                    adapter.replaceItems(tabsfromcache);
                }
            }
        }
    };



    /**
     * Receives the tapped position and the target string of that tab.
     */
    public interface TabClickListener{
        void onTabClick(int position,String url);
    }
}
