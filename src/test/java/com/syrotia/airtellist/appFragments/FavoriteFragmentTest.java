/*
 * Checks the favourites tab against rows written straight into the favorite table. The list must
 * show the stored names under a toolbar titled with the app name, and an empty table must show the
 * empty view. Each star tap must delete one row, show a snackbar and update the list.
 */
package com.syrotia.airtellist.appFragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syrotia.airtellist.R;
import com.syrotia.airtellist.UIElements.MainActivity;
import com.syrotia.airtellist.databases.FavoriteDatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {

    private MainActivity activity;

    /**
     * Rows are inserted after the activity is built but before the last tab is selected, so the
     * FavoriteFragment created by that selection reads them on its first load.
     */
    private RecyclerView showFavourites(String... names) {
        activity = Robolectric.buildActivity( MainActivity.class ).setup().get();
        for (String name : names) {
            // The table and column names match FavoriteDatabaseHandler's constants, and the name
            // is bound as an argument.
            database().execSQL( "INSERT INTO favorite (channel_name) VALUES (?)", new Object[]{name} );
        }
        TabLayout tabLayout = (TabLayout) activity.findViewById( R.id.tabLayout );
        // The favourites tab is always last, so this index stays right if the dth_tabs array
        // changes length.
        tabLayout.getTabAt( tabLayout.getTabCount() - 1 ).select();
        // Lets the queued fragment transaction run so the fragment and its list exist before the
        // lookup.
        shadowOf( getMainLooper() ).idle();
        return (RecyclerView) activity.findViewById( R.id.recyclerView );
    }

    private SQLiteDatabase database() {
        // Each call opens a helper on the same database file, so the test sees the rows the
        // fragment reads and deletes.
        return new FavoriteDatabaseHandler( activity ).getWritableDatabase();
    }

    private View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition( position ).itemView;
    }

    private int emptyViewVisibility() {
        return activity.findViewById( R.id.lyt_no_favorite ).getVisibility();
    }

    @Test
    public void listsTheStoredChannelsUnderItsToolbar() {
        RecyclerView list = showFavourites( "Zee TV", "Colors" );
        assertEquals( 2, list.getAdapter().getItemCount() );
        assertEquals( "Zee TV", ((TextView) row( list, 0 ).findViewById( R.id.channel_name )).getText().toString() );
        assertEquals( "Colors", ((TextView) row( list, 1 ).findViewById( R.id.channel_name )).getText().toString() );
        // While rows exist, the empty view is INVISIBLE rather than GONE.
        assertEquals( View.INVISIBLE, emptyViewVisibility() );
        Toolbar toolbar = (Toolbar) activity.findViewById( R.id.toolbar );
        assertEquals( activity.getString( R.string.app_name ), toolbar.getTitle().toString() );
        assertEquals( activity.getString( R.string.tab_favorite ), toolbar.getSubtitle().toString() );
    }

    @Test
    public void showsTheEmptyViewWhenNoneAreStored() {
        showFavourites();
        assertEquals( View.VISIBLE, emptyViewVisibility() );
    }

    @Test
    public void theStarRemovesAChannelUntilNoneRemain() {
        RecyclerView list = showFavourites( "Zee TV", "Colors" );
        // Taps the star on "Zee TV", the first row; "Colors" must then be the only row left in
        // both the list and the table.
        row( list, 0 ).findViewById( R.id.favorite_star ).performClick();
        shadowOf( getMainLooper() ).idle();
        assertEquals( 1, list.getAdapter().getItemCount() );
        assertEquals( 1, database().rawQuery( "SELECT * FROM favorite WHERE channel_name = 'Colors'", null ).getCount() );
        assertEquals( 1, database().rawQuery( "SELECT * FROM favorite", null ).getCount() );
        TextView snackbar = (TextView) activity.findViewById( com.google.android.material.R.id.snackbar_text );
        assertEquals( activity.getString( R.string.favorite_removed ), snackbar.getText().toString() );
        assertEquals( View.INVISIBLE, emptyViewVisibility() );

        // After the first removal "Colors" sits at position 0, so the same tap removes the last
        // row and the empty view becomes visible.
        row( list, 0 ).findViewById( R.id.favorite_star ).performClick();
        shadowOf( getMainLooper() ).idle();
        assertEquals( 0, database().rawQuery( "SELECT * FROM favorite", null ).getCount() );
        assertEquals( View.VISIBLE, emptyViewVisibility() );
    }
}
