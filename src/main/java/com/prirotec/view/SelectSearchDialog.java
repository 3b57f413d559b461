/*
 * Dialog listing the search engines built from the parallel Constants arrays SEARCH_URLS,
 * SEARCH_ENGINE_NAMES and SEARCH_LOGOS. The constructor builds the list and marks the stored
 * choice. onCreate inflates and scales the layout, then binds that same list to a
 * SearchSelectAdapter. A tap writes the position and the engine's URL to the default shared
 * preferences, re-marks the list, dismisses the dialog and only then notifies the listener, so the
 * listener already sees the new preferences.
 */
package com.prirotec.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.model.adapters.SearchSelectAdapter;
import com.prirotec.utils.Constants;
import com.prirotec.utils.ScreenUtil;
import com.uvbrowser.brower.minibrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's search engine picker. A pick stores the engine's index as "search_option" and
 * its search URL as "GeneralSearchUrl" (read by UrlUtils.buildSearchUrl), then calls back.
 */
public class SelectSearchDialog extends Dialog {

    /**
     * Shared with the adapter by reference, so the selected flags set by refresh show once
     * notifyDataSetChanged runs.
     */
    private final List<HomeRecommendInfo> engines = new ArrayList<>();
    private SearchSelectAdapter adapter;
    private OnSearchEngineSelectedListener onSearchEngineSelectedListener;

    public SelectSearchDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The engines in the order of MainActivity.updateSearchLogo.
        for (int i = 0; i < Constants.SEARCH_URLS.length; i++) {
            HomeRecommendInfo info = new HomeRecommendInfo();
            info.name = Constants.SEARCH_ENGINE_NAMES[i];
            info.drawable = Constants.SEARCH_LOGOS[i];
            info.url = Constants.SEARCH_URLS[i];
            engines.add(info);
        }
        // Runs before onCreate, while adapter is still null, so only the selected flags are set
        // here.
        refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_search, null);
        ScreenUtil.scaleViewTree(view);
        setContentView(view);
        ListView listView = (ListView) view.findViewById(R.id.lv_search_engines);
        adapter = new SearchSelectAdapter(getContext(), engines);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so refresh below and the listener already read the new values.
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                        .putInt("search_option", position)
                        .putString("GeneralSearchUrl", engines.get(position).url)
                        .apply();
                refresh();
                dismiss();
                if (onSearchEngineSelectedListener != null) {
                    onSearchEngineSelectedListener.onSearchEngineSelected();
                }
            }
        });
    }

    /**
     * Marks the engine stored as "search_option" (Google when none is stored).
     */
    public void refresh() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The stored position is used as is. A value outside the list's range marks no engine at
        // all.
        int option = prefs.getInt("search_option", 0);
        for (int i = 0; i < engines.size(); i++) {
            engines.get(i).selected = i == option;
        }
        // Null until onCreate has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnSearchEngineSelectedListener(OnSearchEngineSelectedListener listener) {
        this.onSearchEngineSelectedListener = listener;
    }

    public interface OnSearchEngineSelectedListener {
        void onSearchEngineSelected();
    }
}
