/*
 * Builds a tab strip with one tab per name in the dth_tabs string array, plus a final favourites
 * tab. Whenever a tab is selected, it swaps the fragment shown in the container. Positions below
 * the array length get a DTHFragment for that name, and the position past the end gets a
 * FavoriteFragment.
 */
package com.syrotia.airtellist.UIElements;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.syrotia.airtellist.R;
import com.syrotia.airtellist.appFragments.DTHFragment;
import com.syrotia.airtellist.appFragments.FavoriteFragment;

public class MainActivity extends AppCompatActivity {

    private String[] dthTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_main );
        dthTabs = getResources().getStringArray( R.array.dth_tabs );
        TabLayout tabLayout = (TabLayout) findViewById( R.id.tabLayout );
        // The listener is registered before any tab is added because TabLayout selects the first
        // tab it receives, which fires onTabSelected and puts the first DTH fragment on screen.
        tabLayout.addOnTabSelectedListener( new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // With three names, positions 0 to 2 map to DTHFragment.getInstance for that name,
                // and position 3 falls through to FavoriteFragment.
                Fragment fragment = position < dthTabs.length ? DTHFragment.getInstance( dthTabs[position] ) : new FavoriteFragment();
                // commit() is queued rather than run at once, so the new fragment appears only
                // after the main looper runs it.
                getSupportFragmentManager().beginTransaction().replace( R.id.container, fragment ).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        } );
        for (String dthTab : dthTabs) {
            tabLayout.addTab( tabLayout.newTab().setText( dthTab ) );
        }
        tabLayout.addTab( tabLayout.newTab().setText( R.string.tab_favorite ) );
    }
}
