package com.prirotec.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the delete row to the fragment. The debouncing base class drops rapid
 * repeated clicks.
 */
class MostVisitFragment_ViewBinding$1
  extends DebouncingOnClickListener
{
  final MostVisitFragment_ViewBinding binding;
  final MostVisitFragment fragment;

  MostVisitFragment_ViewBinding$1(MostVisitFragment_ViewBinding binding, MostVisitFragment fragment)
  {
    this.binding = binding;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    this.fragment.setRl_deletehistory();
  }
}
