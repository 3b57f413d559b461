/*
 * Shows a weather panel whose tap asks a listener to open a fixed weather page; the fragment loads
 * no data itself and its setup hooks do nothing.
 */
package com.prirotec.ui.fragments;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.ui.BaseScaledFragment;
import com.uvbrowser.brower.minibrowser.R;

public class WeatherFragment extends BaseScaledFragment{

    @BindView(R.id.weatherInfo)
    TextView weatherInfo;

    private OnWeatherClick onWeatherClickListener;

    public void setOnWeatherClickListener(OnWeatherClick onWeatherClickListener) {
        this.onWeatherClickListener = onWeatherClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.weather;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick
    public void weather(){
        if(onWeatherClickListener!=null){
            onWeatherClickListener.openUrl("http://tianqi.2345.com");
        }
    }

    public interface OnWeatherClick{
        void openUrl(String url);
    }
}
