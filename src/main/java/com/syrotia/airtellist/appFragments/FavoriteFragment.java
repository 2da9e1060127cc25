/*
 * Lists the channels stored in the favorites database and lets the user remove them. The list is
 * loaded and bound to a fresh FavoriteAdapter both when the view is created and on every resume,
 * so changes made elsewhere appear when the screen returns. Each load marks every row as
 * favourited, and an empty list shows the no-favorite layout. Removing a favourite deletes it from
 * the database and from the in-memory list, then refreshes the list and shows a snackbar. The host
 * must be a MainActivity, because the fragment installs its own toolbar as that activity's action
 * bar.
 */
package com.syrotia.airtellist.appFragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.syrotia.airtellist.R;
import com.syrotia.airtellist.UIElements.MainActivity;
import com.syrotia.airtellist.adapters.FavoriteAdapter;
import com.syrotia.airtellist.databases.FavoriteDatabaseHandler;
import com.syrotia.airtellist.models.Channel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends Fragment {


    View root_view, parent_view;
    LinearLayout linearLayout;
    FavoriteDatabaseHandler databaseHandler;
    RecyclerView recyclerView;
    FavoriteAdapter adapterPostList;
    Snackbar snackbar;
    private Toolbar toolbar;
    private MainActivity mainActivity;
    private List<Channel> data = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach( activity );
        // The cast fails unless the host is a MainActivity. onAttach runs before onCreateView, so
        // mainActivity is set by the time setupToolbar uses it.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root_view = inflater.inflate( R.layout.fragment_favorite, null );
        parent_view = getActivity().findViewById( R.id.main_content );
        toolbar = (Toolbar) root_view.findViewById( R.id.toolbar );
        setupToolbar();
        linearLayout = (LinearLayout) root_view.findViewById( R.id.lyt_no_favorite );
        recyclerView = (RecyclerView) root_view.findViewById( R.id.recyclerView );

        LinearLayoutManager mLayoutManager = new LinearLayoutManager( getActivity() );
        recyclerView.setLayoutManager( mLayoutManager );
        recyclerView.setItemAnimator( new DefaultItemAnimator() );
        databaseHandler = new FavoriteDatabaseHandler( getActivity() );
        // Reads from the database on the calling UI thread.
        data = databaseHandler.getAllData();
        updateFavInfo();

        adapterPostList = new FavoriteAdapter( getActivity(), recyclerView, data );
        setItemClickListner();
        recyclerView.setAdapter( adapterPostList );
        // INVISIBLE hides the empty-state layout but keeps its space in the layout.
        if (data.size() == 0) {
            linearLayout.setVisibility( View.VISIBLE );
        } else {
            linearLayout.setVisibility( View.INVISIBLE );
        }

        return root_view;

    }

    /**
     * Must be called after each new adapter is created, because the listener belongs to the
     * adapter instance.
     */
    private void setItemClickListner() {
        adapterPostList.setOnItemClickListener( new FavoriteAdapter.OnItemClickListener() {
            // Plain row taps are ignored. Only the favourite control does anything.
            @Override
            public void onItemClick(View view, Channel obj, int position) {

            }

            @Override
            public void onFavouriteItemClick(Channel obj, boolean isFav) {
                // The database row is removed first, then the same object is removed from the list
                // the adapter shows, so the redraw no longer includes it.
                databaseHandler.RemoveFav( obj );
                data.remove( obj );
                adapterPostList.notifyDataSetChanged();
                if (data.size() == 0) {
                    linearLayout.setVisibility( View.VISIBLE );
                } else {
                    linearLayout.setVisibility( View.INVISIBLE );
                }
                // The snackbar is attached to this fragment's root view.
                snackbar = Snackbar
                        .make( getView(),
                                getResources().getString( R.string.favorite_removed ),
                                Snackbar.LENGTH_SHORT );
                snackbar.show();
            }
        } );
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState );


    }

    private void setupToolbar() {
        toolbar.setTitle( getString( R.string.app_name ) );
        toolbar.setSubtitle( getString( R.string.tab_favorite ) );
        mainActivity.setSupportActionBar( toolbar );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads and rebinds on every resume. On first display this repeats the load done in
        // onCreateView.
        data = databaseHandler.getAllData();
        updateFavInfo();

        adapterPostList = new FavoriteAdapter( getActivity(), recyclerView, data );
        setItemClickListner();
        recyclerView.setAdapter( adapterPostList );
        if (data.size() == 0) {
            linearLayout.setVisibility( View.VISIBLE );
        } else {
            linearLayout.setVisibility( View.INVISIBLE );
        }
    }

    /**
     * Every channel read from the favorites table is flagged as favourited so the adapter draws it
     * that way.
     */
    private void updateFavInfo() {
        for (Channel obj : data
        ) {
            obj.setChannel_isFavourited( true );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the snackbar and database handler references when the fragment is destroyed.
        snackbar = null;
        databaseHandler = null;
    }
}
