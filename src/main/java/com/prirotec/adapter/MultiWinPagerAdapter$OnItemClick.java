/*
 * Callback that receives the position of a tapped window page.
 */
package com.prirotec.adapter;

public interface MultiWinPagerAdapter$OnItemClick {
    void onItemClick(int pos);
}
