/*
 * Shows a list of games, each row with the game name, a Glide-loaded icon, and a star rating.
 * Glide uses the context passed to the constructor. Rows are inflated from the games item layout
 * and filled in bindEntity, which bindItem calls for every bound position.
 */
package com.prirotec.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirotec.entity.GameEntity;
import com.bumptech.glide.Glide;
import com.uvbrowser.brower.minibrowser.R;

public class GamesAdapter extends BaseRecycleAdapter<GameEntity, GamesAdapter$Holder> {
    private Context context;
    
    public GamesAdapter(Context context) {
        this.context = context;
    }
    
    @Override
    public void bindItem(GamesAdapter$Holder holder, GameEntity item, int viewType) {
        bindEntity(holder, item, viewType);
    }
    
    @Override
    public GamesAdapter$Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
    
    public GamesAdapter$Holder createHolder(ViewGroup parent, int viewType) {
        return new GamesAdapter$Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.games_item, null));
    }
    
    
    public void bindEntity(GamesAdapter$Holder holder, GameEntity gameEntity, int viewType) {
        holder.gameName.setText(gameEntity.getName());
        Glide.with(context).load(gameEntity.getIcon()).into(holder.gameImage);
        // If the star value has a fraction, the int cast drops it toward zero, so 4.7 shows as 4.
        holder.gameRating.setRating((int) gameEntity.getStar());
    
    }
}
