/*
 * Shows four switches that turn home-page sections on and off, each backed by one boolean
 * preference key. initViews loads each key into its switch, and initData attaches listeners that
 * write every toggle straight back, so there is no separate save step. Leaving with Back reports
 * RESULT_OK to the caller.
 */
package com.prirotec.ui.activities;

import android.app.Activity;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.prirotec.ui.BaseScaledActivity;
import com.prirotec.utils.PreferencesUtil;
import com.uvbrowser.brower.minibrowser.R;

public class ContentDisplayActivity extends BaseScaledActivity{
    public static int requestCode = 1001;
    @BindView(R.id.switch_games)
    SwitchCompat switch_games;
    @BindView(R.id.switch_most_visit)
    SwitchCompat switch_most_visit;
    @BindView(R.id.switch_topstories)
    SwitchCompat switch_topstories;
    @BindView(R.id.switch_weather)
    SwitchCompat switch_weather;
    /**
     * Saves the new state on every change under the captured key. The key strings must match the
     * ones passed to restoreSwitch, or a switch would show one preference and write another.
     */
    private void listenSwitch(SwitchCompat switchCompat , final String key){
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtil.putPreference(ContentDisplayActivity.this, key, isChecked);
            }
        });
    }
    /**
     * A key that was never stored reads as def, the default the home page reads it with.
     */
    private void restoreSwitch(SwitchCompat switchCompat ,String key, boolean def){
        switchCompat.setChecked(PreferencesUtil.getPreference(activity,key,def));
    }
    @Override
    protected void initData() {
        listenSwitch(switch_games , "show_games");
        listenSwitch(switch_most_visit , "show_most_visited");
        listenSwitch(switch_topstories, "show_storeis");
        listenSwitch(switch_weather , "show_weather");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contentdisplay;
    }

    @Override
    protected void initViews() {
        restoreSwitch(switch_games , "show_games", false);
        // Most-visited is the only section that is on when its key has never been stored; the
        // other three start off.
        restoreSwitch(switch_most_visit , "show_most_visited", true);
        restoreSwitch(switch_topstories, "show_storeis", false);
        restoreSwitch(switch_weather , "show_weather", false);
    }
    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed(), so it is already in place when the
        // activity finishes.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
        finish();
    }

}
