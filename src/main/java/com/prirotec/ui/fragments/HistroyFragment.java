/*
 * Shows the stored history in a vertical list with dividers and lets a tap send that entry's URL
 * to the hosting HistoryAndBookMarkActivity. initViews sets up the list, and initData opens
 * HistoryDatabase, attaches the adapter and loads getHistory into it. clearHistory empties both
 * the database and the list, and onDestroy closes the database. initData uses historyRecycleView,
 * so initViews has to run before it.
 */
package com.prirotec.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirotec.adapter.HistoryAdapter;
import com.prirotec.adapter.RecycleViewDivider;
import com.prirotec.adapter.base.BaseRecycleAdapter$OnItemClickListener;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.HistoryItem;
import com.prirotec.ui.BaseScaledFragment;
import com.prirotec.ui.activities.HistoryAndBookMarkActivity;
import com.uvbrowser.brower.minibrowser.R;

import java.util.ArrayList;

/**
 * History tab: the visited pages. A tap hands the page's URL back to MainActivity.
 */
public class HistroyFragment extends BaseScaledFragment {
    RecyclerView historyRecycleView;
    HistoryAdapter historyAdapter;
    HistoryDatabase historyDatabase;

    @Override
    protected int getLayoutId() {
        return R.layout.historyfragment;
    }

    @Override
    protected void initViews() {
        historyRecycleView = (RecyclerView) rootView.findViewById(R.id.historyRecycleView);
        historyRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyRecycleView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void initData() {
        historyDatabase = new HistoryDatabase(getActivity());
        historyAdapter = new HistoryAdapter();
        historyAdapter.setOnItemClickListener(new BaseRecycleAdapter$OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ((HistoryAndBookMarkActivity) getActivity()).returnUrl(historyAdapter.items.get(position).getUrl());
            }
        });
        historyRecycleView.setAdapter(historyAdapter);
        historyAdapter.replaceItems(historyDatabase.getHistory());
    }

    public void clearHistory() {
        historyDatabase.clearHistory();
        // An empty list replaces the items, so the screen matches the now empty database without
        // reading it again; initData must have run first.
        historyAdapter.replaceItems(new ArrayList<HistoryItem>());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initData ran, when no database was
        // opened.
        if (historyDatabase != null) {
            historyDatabase.close();
        }
    }
}
