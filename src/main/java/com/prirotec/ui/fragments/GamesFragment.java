/*
 * Fetches the games list once in initData with an asynchronous OkHttp request. The callback parses
 * the body with Gson off the main thread and posts the list to handler, whose handleMessage
 * replaces games and the adapter's items. A failed request or a parse error leaves the list as it
 * was. A row tap reads the game at that position from games, so games must match the adapter's
 * rows.
 */
package com.prirotec.ui.fragments;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.prirotec.adapter.base.BaseRecycleAdapter$OnItemClickListener;
import com.prirotec.adapter.base.FullyLinearLayoutManager;
import com.prirotec.adapter.base.GamesAdapter;
import com.prirotec.api.Api;
import com.prirotec.entity.GameEntity;
import com.prirotec.ui.BaseScaledFragment;
import com.prirotec.ui.activities.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uvbrowser.brower.minibrowser.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Games list shown on the page, fetched from the games request. A tap opens the game in the
 * current tab, then tells the listener.
 */
public class GamesFragment extends BaseScaledFragment {

    @BindView(R.id.games_recycleView)
    RecyclerView games_recycleView;

    GamesAdapter adapter;

    /**
     * Empty until the handler replaces it. Clicks index into it, so it must be the same list given
     * to the adapter.
     */
    List<GameEntity> games = new ArrayList<>();

    private OnGameClickListener onGameClickListener;

    public void setOnGameClickListener(OnGameClickListener onGameClickListener) {
        this.onGameClickListener = onGameClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.games_fragment;
    }

    @Override
    protected void initViews() {
        games_recycleView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        adapter = new GamesAdapter(getActivity());
        games_recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecycleAdapter$OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ((MainActivity) getActivity()).searchInCurrentTab(games.get(position).getUrl());
                // The listener is optional; without one, a tap only opens the game.
                if (onGameClickListener != null) {
                    onGameClickListener.onGameClick();
                }
            }
        });

        Api.fetchGames(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once and parsed into a list. Any exception, from bad JSON
                    // or a missing body, is swallowed, so nothing is shown.
                    List<GameEntity> list = new Gson().fromJson(response.body().string(), new TypeToken<List<GameEntity>>(){}.getType());
                    // The list cannot be applied here on the callback thread, so it is sent to
                    // handler in a message with what 0.
                    handler.sendMessage(handler.obtainMessage(0, list));
                } catch (Exception ignore) {
                }
            }
        });
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment, and
     * handleMessage runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A body that parses to null leaves the current list in place.
            if (msg.obj != null) {
                games = (List<GameEntity>) msg.obj;
                adapter.replaceItems(games);
            }
        }
    };

    public interface OnGameClickListener {
        void onGameClick();
    }
}
