/*
 * Caches the views of one window page, so a recycled page can be refilled without looking its
 * views up again. reset restores the default title and clears the thumbnail before the page is
 * reused.
 */
package com.prirotec.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MultiWinPagerAdapter$ViewHolder
{
    final MultiWinPagerAdapter adapter;

    TextView nameText;

    ImageView removeButton;

    ImageView thumbnail;

    MultiWinPagerAdapter$ViewHolder(MultiWinPagerAdapter adapter)
    {
      this.adapter=adapter;
    }

    public MultiWinPagerAdapter$ViewHolder reset() {
        // Both fields are null-checked, so reset is harmless on a holder whose views were never
        // assigned.
        if (nameText != null)
            nameText.setText("UV Browser");

        if (thumbnail != null) {
            thumbnail.setImageDrawable(null);
        }

        return this;
    }
}
