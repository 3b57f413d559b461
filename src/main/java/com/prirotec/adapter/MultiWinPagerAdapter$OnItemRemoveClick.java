/*
 * Callback that receives the position whose remove mark was tapped.
 */
package com.prirotec.adapter;

public interface MultiWinPagerAdapter$OnItemRemoveClick {
    void onItemRemove(int pos);
}
