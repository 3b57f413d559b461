/*
 * Looks up the game holder's image, name and rating views by id and type when constructed, and
 * fails if any is missing or has the wrong type. unbind nulls all three fields and then the
 * target, so a second call throws.
 */
package com.prirotec.adapter.base;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.view.RatingBarView;
import com.uvbrowser.brower.minibrowser.R;

public class GamesAdapter$Holder_ViewBinding<T extends GamesAdapter$Holder> implements Unbinder {
    protected T target;

    public GamesAdapter$Holder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.gameImage = finder.findRequiredViewAsType(source, R.id.gameImage, "field 'gameImage'", ImageView.class);
        target.gameName = finder.findRequiredViewAsType(source, R.id.gameName, "field 'gameName'", TextView.class);
        target.gameRating = finder.findRequiredViewAsType(source, R.id.gameRating, "field 'gameRating'", RatingBarView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gameImage = null;
        target.gameName = null;
        target.gameRating = null;

        this.target = null;
    }
}
