/*
 * Binds a list of Plan objects to RecyclerView rows showing each plan's name and channel count,
 * and reports row taps to a listener set by the caller. The adapter keeps the caller's list
 * itself, so getItemCount and each bind read whatever that list holds at the time.
 */
package com.syrotia.airtellist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrotia.airtellist.R;
import com.syrotia.airtellist.models.Plan;

import java.util.List;

public class DTHChannelAdapter extends RecyclerView.Adapter<DTHChannelAdapter.ViewHolder> {

    private Context ctx;
    private List<Plan> items;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Plan obj, int position);
    }

    /**
     * Must be called before any row is tapped, since the click handler calls the listener with no
     * null check.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public DTHChannelAdapter(Context context, List<Plan> items, String tab) {
        this.ctx = context;
        // Stores the list reference, not a copy, so later changes to the caller's list show up
        // here once the view is refreshed.
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView plan_name;
        public TextView channel_count;

        public ViewHolder(View v) {
            super( v );
            plan_name = (TextView) v.findViewById( R.id.plan_name );
            channel_count = (TextView) v.findViewById( R.id.channel_count );
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from( ctx ).inflate( R.layout.item_plan, parent, false );
        return new ViewHolder( v );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Plan plan = items.get( position );
        holder.plan_name.setText( plan.getName() );
        // Shows the plan's stored channelCount, so a count of 4 becomes "4 channels"; it is not
        // counted from the plan's channel list.
        holder.channel_count.setText( plan.getChannelCount() + " channels" );
        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured when the row was bound, together with that row's
                // plan.
                mOnItemClickListener.onItemClick( view, plan, position );
            }
        } );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
