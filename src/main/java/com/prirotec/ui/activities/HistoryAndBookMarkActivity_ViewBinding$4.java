package com.prirotec.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps on btnLeft to back. The debouncing base ignores a fast repeat tap.
 */
class HistoryAndBookMarkActivity_ViewBinding$4 extends DebouncingOnClickListener {
  final HistoryAndBookMarkActivity_ViewBinding binding;
  final HistoryAndBookMarkActivity target;

  HistoryAndBookMarkActivity_ViewBinding$4(HistoryAndBookMarkActivity_ViewBinding binding, HistoryAndBookMarkActivity target) {
    this.binding = binding;
    this.target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    this.target.back();
  }
}
