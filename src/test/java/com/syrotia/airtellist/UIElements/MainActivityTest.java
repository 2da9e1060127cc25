/*
 * Starts MainActivity under Robolectric and checks that the tab strip holds HD, SD, A-LA-CARTE and
 * the favourites tab in that order. It also checks that the first DTH tab is shown on start, and
 * that selecting the last tab swaps in FavoriteFragment.
 */
package com.syrotia.airtellist.UIElements;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.syrotia.airtellist.R;
import com.syrotia.airtellist.appFragments.DTHFragment;
import com.syrotia.airtellist.appFragments.FavoriteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheFirstDthTabAndSwitchesToFavourite() {
        MainActivity activity = Robolectric.buildActivity( MainActivity.class ).setup().get();
        TabLayout tabLayout = (TabLayout) activity.findViewById( R.id.tabLayout );
        String[] names = {"HD", "SD", "A-LA-CARTE", activity.getString( R.string.tab_favorite )};
        assertEquals( names.length, tabLayout.getTabCount() );
        for (int i = 0; i < names.length; i++) {
            assertEquals( names[i], tabLayout.getTabAt( i ).getText().toString() );
        }

        // The test has not selected any tab yet, so the DTHFragment here comes from the selection
        // TabLayout makes when the first tab is added.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById( R.id.container );
        assertTrue( shown instanceof DTHFragment );
        assertEquals( "HD", shown.getArguments().getString( DTHFragment.ARG_DTH_TAB ) );

        tabLayout.getTabAt( 3 ).select();
        // Idling the main looper lets the fragment transaction queued by commit() run before the
        // container is checked.
        shadowOf( getMainLooper() ).idle();
        assertTrue( activity.getSupportFragmentManager().findFragmentById( R.id.container ) instanceof FavoriteFragment );
    }
}
