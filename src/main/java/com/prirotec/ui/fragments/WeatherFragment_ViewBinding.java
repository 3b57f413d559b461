/*
 * Fills the weatherInfo field of a WeatherFragment and routes taps on the rl_weather_root view to
 * its weather method; unbind undoes both.
 */
package com.prirotec.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class WeatherFragment_ViewBinding<T extends WeatherFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set on that view.
   */
  private View weatherRootView;

  public WeatherFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.weatherInfo = finder.findRequiredViewAsType(source, R.id.weatherInfo, "field 'weatherInfo'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.rl_weather_root, "method 'weather'");
    weatherRootView = view;
    // The debouncing listener ignores clicks that follow one another in quick succession, so a
    // fast double tap calls weather once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.weather();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weatherInfo = null;

    // Clearing the listener drops the view's reference to the fragment, so the view no longer
    // holds it after unbinding.
    weatherRootView.setOnClickListener(null);
    weatherRootView = null;

    this.target = null;
  }
}
