/*
 * Binds Channel objects to rows showing the channel name and a star image, and sends two kinds of
 * tap to one listener: a tap on the row and a tap on the star. The star drawable reflects each
 * channel's favourite flag at bind time, and the star tap reports that flag so the listener
 * decides what to do. The adapter itself never changes the list or the flag.
 */
package com.syrotia.airtellist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrotia.airtellist.R;
import com.syrotia.airtellist.models.Channel;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    private Context ctx;
    private List<Channel> items;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Both callbacks go to the same listener object; setOnItemClickListener must be called before
     * any tap, since neither click handler checks for null.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Channel obj, int position);

        void onFavouriteItemClick(Channel obj, boolean isFav);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public FavoriteAdapter(Context context, RecyclerView view, List<Channel> items) {
        this.ctx = context;
        // Stores the list reference, not a copy, so removals made by the caller show once the
        // adapter is notified.
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView channel_name;
        public ImageButton favorite_star;

        public ViewHolder(View v) {
            super( v );
            channel_name = (TextView) v.findViewById( R.id.channel_name );
            favorite_star = (ImageButton) v.findViewById( R.id.favorite_star );
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from( ctx ).inflate( R.layout.item_favorite, parent, false );
        return new ViewHolder( v );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Channel channel = items.get( position );
        holder.channel_name.setText( channel.getChannel_name() );
        // A true flag shows the platform's filled big star, and false shows the empty one.
        holder.favorite_star.setImageResource( channel.isChannel_isFavourited() ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off );
        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick( view, channel, position );
            }
        } );
        holder.favorite_star.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the flag as read at click time, which matches the drawn star unless the
                // channel was changed after binding.
                mOnItemClickListener.onFavouriteItemClick( channel, channel.isChannel_isFavourited() );
            }
        } );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
