/*
 * Lets ButterKnife bind a WeatherFragment by creating a WeatherFragment_ViewBinding, which does
 * the lookups and wiring right away.
 */
package com.prirotec.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeatherFragment_ViewBinder implements ViewBinder<WeatherFragment> {
  @Override public Unbinder bind(Finder finder, WeatherFragment target, Object source) {
    return new WeatherFragment_ViewBinding<>(target, finder, source);
  }
}
