/*
 * The most-visited grid uses this callback to report the history entry the user tapped.
 */
package com.prirotec.ui.fragments;

import com.prirotec.entity.HistoryItem;

public abstract interface MostVisitFragment$OnItemUrlClick
{
  public abstract void onItemClick(HistoryItem historyItem);
}
