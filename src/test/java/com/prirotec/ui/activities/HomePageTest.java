/*
 * Robolectric tests that build MainActivity against a local test API server, wait for its
 * asynchronous replies to fill the home page's lists, then check layout, taps and the section
 * switches. Each test fetches the same JSON itself through served(), so the expected names and
 * URLs come from the source the activity reads. The helpers share state: start() sets main,
 * openContentDisplay() sets display and displayIntent, and closeContentDisplay() needs both. The
 * main looper runs posted work only when drained, so idle() follows every interaction.
 */
package com.prirotec.ui.activities;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.GameEntity;
import com.prirotec.entity.NewsEntity;
import com.prirotec.entity.Tab;
import com.prirotec.testsupport.TestApiServer;
import com.prirotec.ui.BrowserApplication;
import com.prirotec.ui.dialog.CustomDialog;
import com.prirotec.utils.PreferencesUtil;
import com.prirotec.view.RatingBarView;
import com.uvbrowser.brower.minibrowser.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page sections (J16-J20) and the content display screen (J21), from MainActivity's home
 * page with the API server stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * The same Application the activity runs in, so preferences and history rows written here are
     * the ones MainActivity reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private ContentDisplayActivity display;
    private Intent displayIntent;

    @Before
    public void setUp() {
        // Runs before any activity is built, so the home page's first requests find the server up.
        TestApiServer.start();
    }

    private MainActivity start() {
        // setup() drives create, start, resume and visible, and idle() then runs whatever those
        // callbacks posted to the main looper.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static void idle() {
        // Runs every task queued on the main looper up to the current time; without it, posted
        // work such as adapter updates stays pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** okhttp answers on its own thread and posts to the main looper. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls at most 500 times with 20 ms sleeps, about ten seconds, draining the looper after
        // each sleep so results posted from okhttp's thread are applied; the final assert fails
        // the test if the condition never became true.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.call());
    }

    private static String served(String path) throws Exception {
        // A blocking call on the test thread, so the caller has the whole body to parse before the
        // activity starts.
        return new OkHttpClient().newCall(new Request.Builder().url(TestApiServer.url(path)).build())
                .execute().body().string();
    }

    private String loaded() {
        // A tap that opens a page is checked through the URL the shadow WebView last received.
        return shadowOf(main.currentWebView).getLastLoadedUrl();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private RecyclerView list(int id) throws Exception {
        final RecyclerView list = (RecyclerView) main.findViewById(id);
        // Returns only once an adapter is set and holds rows, which happens after the server's
        // reply has been handled.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void tabsFromServerFourToARowTapOpensAndOfflineShowsCache() throws Exception {
        // Parsed before start() so the expected names and targets are exactly the list the server
        // returns.
        List<Tab> tabs = new Gson().fromJson(served("navigation"), new TypeToken<List<Tab>>() {}.getType());
        start();
        RecyclerView grid = list(R.id.tab_recycleView);
        // getChildCount counts laid-out rows, so equality also shows every tab is on screen at
        // once.
        assertEquals(tabs.size(), grid.getChildCount());
        for (int i = 0; i < tabs.size(); i++) {
            assertEquals(tabs.get(i).getName(), text(grid.getChildAt(i), R.id.tab_name));
        }
        // Children 0 and 3 share a top and 3 sits right of 2, while 4 sits lower: four tabs fill a
        // row and the fifth wraps.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(3).getTop());
        assertTrue(grid.getChildAt(3).getLeft() > grid.getChildAt(2).getLeft());
        assertTrue(grid.getChildAt(4).getTop() > grid.getChildAt(0).getTop());

        click(grid.getChildAt(1));
        assertEquals(tabs.get(1).getTarget(), loaded());

        // The server unreachable: the address setting names a closed port.
        ServerSocket socket = new ServerSocket(0);
        // Binding port 0 picks a free port, and closing it leaves an address on which connections
        // are refused.
        socket.close();
        startWithApi("http://127.0.0.1:" + socket.getLocalPort() + "/");
        grid = list(R.id.tab_recycleView);
        // The count equals the earlier fetch although this request fails, so the list shown is the
        // one kept from the first start.
        assertEquals(tabs.size(), grid.getAdapter().getItemCount());
        // tabs.get(5) requires the server's list to hold at least six tabs.
        assertEquals(tabs.get(5).getName(), text(grid.getChildAt(5), R.id.tab_name));

        // A reply that is no tab list (the server's 404 page) also shows the cache.
        startWithApi(TestApiServer.url("images/"));
        // The base now points at a path the server answers with its 404 page, so the reply cannot
        // be read as a tab list.
        assertEquals(tabs.size(), list(R.id.tab_recycleView).getAdapter().getItemCount());
    }

    /** Starts the home page with the address setting, as the Api reads it, naming base. */
    private void startWithApi(final String base) {
        // Captured outside the anonymous class so the override can delegate to the real resources
        // instead of calling its own getResources.
        final Resources res = app.getResources();
        BrowserApplication real = BrowserApplication.instance;
        // The static instance is swapped only while start() runs; the finally restores it even if
        // start throws, so later tests see the real application.
        BrowserApplication.instance = new BrowserApplication() {
            {
                // The instance is made with new rather than by the framework, so it gets a base
                // context here before anything calls it.
                attachBaseContext(app);
            }

            @Override
            public Resources getResources() {
                // A new Resources on each call, sharing assets, metrics and configuration; only
                // getString for api_base_url answers differently.
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.api_base_url ? base : res.getString(id);
                    }
                };
            }
        };
        try {
            start();
        } finally {
            BrowserApplication.instance = real;
        }
    }

    @Test
    public void mostVisitedGridTapOpensAndClearHistoryAsksFirst() throws Exception {
        // Three writes, two for one URL, so the grid is expected to order by visits: Twice first,
        // then Once.
        HistoryDatabase database = new HistoryDatabase(app);
        database.addHistory("http://once.example/", "Once");
        database.addHistory("http://twice.example/", "Twice");
        database.addHistory("http://twice.example/", "Twice");
        database.close();
        start();
        assertEquals(View.VISIBLE, main.rl_most_visit.getVisibility());
        RecyclerView grid = list(R.id.mostVisitRecycleView);
        assertEquals(2, grid.getChildCount());
        assertEquals("Twice", text(grid.getChildAt(0), R.id.tv_url));
        assertEquals("Once", text(grid.getChildAt(1), R.id.tv_url));
        click(grid.getChildAt(1));
        assertEquals("http://once.example/", loaded());
        // A page visited since is in the grid when Home shows it again.
        database = new HistoryDatabase(app);
        database.addHistory("http://later.example/", "Later");
        database.close();
        // Home rebuilds the grid from the database, so the row added meanwhile brings the count to
        // three.
        click(main.mGoHome);
        assertEquals(3, grid.getAdapter().getItemCount());

        click(main.findViewById(R.id.rl_deletehistory));
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        // The left button dismisses without clearing: the section stays and all three history rows
        // remain.
        click(dialog.mBottomLeftBtn);
        assertTrue(!dialog.isShowing());
        assertEquals(View.VISIBLE, main.rl_most_visit.getVisibility());
        assertEquals(3, history());

        click(main.findViewById(R.id.rl_deletehistory));
        dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The right button confirms; history empties and the most-visited section hides.
        click(dialog.mBottomRightBtn);
        assertEquals(0, history());
        assertEquals(View.GONE, main.rl_most_visit.getVisibility());
    }

    /**
     * A fresh database each call, closed afterward, so the count reflects rows the activity has
     * written.
     */
    private int history() {
        HistoryDatabase database = new HistoryDatabase(app);
        int size = database.getHistory().size();
        database.close();
        return size;
    }

    @Test
    public void newsThreePagesDotsFollowTapOpensStory() throws Exception {
        // The stories sit under the value key; optString gives their JSON text, which Gson then
        // parses.
        List<NewsEntity> news = new Gson().fromJson(new JSONObject(served("news")).optString("value"),
                new TypeToken<List<NewsEntity>>() {}.getType());
        // Turns the news section on before start so the pager is loaded.
        PreferencesUtil.putPreference(app, "show_storeis", true);
        start();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.newsViewPager);
        waitFor(() -> pager.getAdapter() != null);
        idle();
        // The pager is expected to hold exactly three pages.
        assertEquals(3, pager.getAdapter().getCount());

        pager.setCurrentItem(1);
        idle();
        // After moving to page 1 only the second dot shows the selected image.
        assertDot(R.drawable.unselected_circle, R.id.view1);
        assertDot(R.drawable.selected_circle, R.id.view2);
        assertDot(R.drawable.unselected_circle, R.id.view3);

        View page = null;
        // ViewPager keeps neighbouring pages as children in no fixed order, so the page is found
        // by its description, not by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.news_content).equals(news.get(1).getDescription())) {
                page = pager.getChildAt(i);
            }
        }
        assertNotNull(page);
        click(page);
        assertEquals(news.get(1).getUrl(), loaded());
    }

    private void assertDot(int drawable, int view) {
        // getCreatedFromResId reports which drawable resource the background came from, telling
        // selected and unselected dots apart.
        assertEquals(drawable, shadowOf(main.findViewById(view).getBackground()).getCreatedFromResId());
    }

    @Test
    public void gamesWithNameIconAndStarsTapOpensGame() throws Exception {
        List<GameEntity> games = new Gson().fromJson(served("games"), new TypeToken<List<GameEntity>>() {}.getType());
        PreferencesUtil.putPreference(app, "show_games", true);
        start();
        assertEquals(View.VISIBLE, main.rl_games.getVisibility());
        final RecyclerView rows = list(R.id.games_recycleView);
        assertEquals(games.size(), rows.getChildCount());
        for (int i = 0; i < games.size(); i++) {
            View row = rows.getChildAt(i);
            assertEquals(games.get(i).getName(), text(row, R.id.gameName));
            // The star value is cast to int and compared with the child count, so a game with 3.0
            // stars needs three children in its RatingBarView.
            assertEquals((int) games.get(i).getStar(), ((RatingBarView) row.findViewById(R.id.gameRating)).getChildCount());
        }
        final View icon = rows.getChildAt(0).findViewById(R.id.gameImage);
        // Icons load asynchronously; the first row's image must arrive within the waitFor limit.
        waitFor(() -> ((android.widget.ImageView) icon).getDrawable() != null);

        click(rows.getChildAt(2));
        assertEquals(games.get(2).getUrl(), loaded());
        // Opening a game leaves the home page hidden.
        assertEquals(View.GONE, main.rl_home_page.getVisibility());
    }

    @Test
    public void weatherTapOpensWeatherPage() {
        PreferencesUtil.putPreference(app, "show_weather", true);
        start();
        assertEquals(View.VISIBLE, main.rl_weather.getVisibility());
        click(main.findViewById(R.id.rl_weather_root));
        // Tapping the weather card loads this fixed address.
        assertEquals("http://tianqi.2345.com", loaded());
    }

    @Test
    public void contentDisplaySwitchesKeepValuesAndHomeFollows() {
        start();
        openContentDisplay();
        // Defaults: most visited on, weather and games off.
        assertTrue(display.switch_most_visit.isChecked());
        assertTrue(!display.switch_weather.isChecked() && !display.switch_games.isChecked());
        click(display.switch_weather);
        click(display.switch_games);
        click(display.switch_topstories);
        // The switches take effect only when the result reaches the home page.
        closeContentDisplay();
        assertEquals(View.VISIBLE, main.rl_weather.getVisibility());
        assertEquals(View.VISIBLE, main.rl_games.getVisibility());
        assertEquals(View.VISIBLE, main.rl_news.getVisibility());

        openContentDisplay();
        // The values set before are read back when the screen is opened again.
        assertTrue(display.switch_weather.isChecked() && display.switch_games.isChecked()
                && display.switch_topstories.isChecked() && display.switch_most_visit.isChecked());
        click(display.switch_games);
        click(display.switch_weather);
        closeContentDisplay();
        assertEquals(View.GONE, main.rl_games.getVisibility());
        assertEquals(View.GONE, main.rl_weather.getVisibility());
        assertEquals(View.VISIBLE, main.rl_news.getVisibility());

        // A section switched off and on again comes back working.
        openContentDisplay();
        assertTrue(!display.switch_weather.isChecked() && !display.switch_games.isChecked());
        click(display.switch_weather);
        closeContentDisplay();
        assertEquals(View.VISIBLE, main.rl_weather.getVisibility());
        // The re-enabled weather card still opens its page.
        click(main.findViewById(R.id.rl_weather_root));
        assertEquals("http://tianqi.2345.com", loaded());
    }

    private ContentDisplayActivity openContentDisplay() {
        click(main.contentDisplay);
        // The screen is requested with startActivityForResult; Robolectric only records the
        // intent, so it is built here from that intent.
        displayIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        display = Robolectric.buildActivity(ContentDisplayActivity.class, displayIntent).setup().get();
        return display;
    }

    /** Back on the content display screen, its result delivered to the home page. */
    private void closeContentDisplay() {
        display.onBackPressed();
        assertTrue(display.isFinishing());
        // Hands the finished screen's result code back as onActivityResult would, with no data
        // intent; idle() then applies the home page's updates.
        shadowOf(main).receiveResult(displayIntent, shadowOf(display).getResultCode(), null);
        idle();
    }
}
