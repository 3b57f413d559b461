/*
 * Holds the views of one game row: the name text, the icon image, and a rating view that the
 * adapter sets from the game's star value.
 */
package com.prirotec.adapter.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.view.RatingBarView;
import com.uvbrowser.brower.minibrowser.R;

public class GamesAdapter$Holder extends BaseRecycleAdapter$BaseHolder {

    @BindView(R.id.gameName)
    TextView gameName;
    @BindView(R.id.gameImage)
    ImageView gameImage;
    @BindView(R.id.gameRating)
    RatingBarView gameRating;

    public GamesAdapter$Holder(View itemView) {
        super(itemView);

    }
}
