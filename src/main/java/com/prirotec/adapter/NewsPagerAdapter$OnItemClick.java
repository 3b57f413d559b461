/*
 * Callback that receives the position of a tapped news page.
 */
package com.prirotec.adapter;

public interface NewsPagerAdapter$OnItemClick {
    void onItemClick(int pos);
}
