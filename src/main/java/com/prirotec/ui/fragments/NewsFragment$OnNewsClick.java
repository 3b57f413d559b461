/*
 * The news pager uses this callback to report the url of the story the user tapped.
 */
package com.prirotec.ui.fragments;

public abstract interface NewsFragment$OnNewsClick
{
  public abstract void onNewsClick(String url);
}
