package com.prirotec.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps on rl_deleteAll to deleteAll. The debouncing base ignores a fast repeat tap.
 */
class HistoryAndBookMarkActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final HistoryAndBookMarkActivity_ViewBinding binding;
  final HistoryAndBookMarkActivity target;

  HistoryAndBookMarkActivity_ViewBinding$1(HistoryAndBookMarkActivity_ViewBinding binding, HistoryAndBookMarkActivity target) {
    this.binding = binding;
    this.target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    this.target.deleteAll();
  }
}
