/*
 * Checks the DTH tab's plan list and what a plan tap opens, running MainActivity under Robolectric
 * with AsyncTask work held on a paused executor. Each test calls parsed() to finish that
 * background work before reading the list, so assertions see the loaded data instead of an empty
 * RecyclerView. The expected names, prices and channels are the ones the app's data holds for the
 * HD tab.
 */
package com.syrotia.airtellist.appFragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrotia.airtellist.R;
import com.syrotia.airtellist.UIElements.MainActivity;
import com.syrotia.airtellist.UIElements.RechargePackActivtiy;
import com.syrotia.airtellist.models.Plan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DTHFragmentTest {

    private PausedExecutorService bg;
    private MainActivity activity;

    @Before
    public void startApp() {
        bg = new PausedExecutorService();
        // The executor must be swapped before the activity is built, so that any AsyncTask started
        // while the first fragment is created is held rather than run.
        ShadowPausedAsyncTask.overrideExecutor( bg );
        activity = Robolectric.buildActivity( MainActivity.class ).setup().get();
    }

    private RecyclerView parsed() {
        // Runs every queued background task, then idles the main looper so results posted back to
        // the UI thread are applied.
        bg.runAll();
        shadowOf( getMainLooper() ).idle();
        return (RecyclerView) activity.findViewById( R.id.recyclerViewDTH );
    }

    private String rowText(RecyclerView plans, int position, int id) {
        return ((TextView) plans.findViewHolderForAdapterPosition( position ).itemView.findViewById( id )).getText().toString();
    }

    @Test
    public void listsTheFirstTabsPlansWithTheLastPacksChannelCount() {
        RecyclerView plans = parsed();
        assertEquals( 2, plans.getAdapter().getItemCount() );
        assertEquals( "HD Value", rowText( plans, 0, R.id.plan_name ) );
        assertEquals( "4 channels", rowText( plans, 0, R.id.channel_count ) );
        assertEquals( "HD Sports", rowText( plans, 1, R.id.plan_name ) );
        assertEquals( "2 channels", rowText( plans, 1, R.id.channel_count ) );
    }

    @Test
    public void aClickOpensThePlanWithItsPacksAndChannels() {
        parsed().findViewHolderForAdapterPosition( 0 ).itemView.performClick();
        Intent intent = shadowOf( activity ).getNextStartedActivity();
        assertEquals( RechargePackActivtiy.class.getName(), intent.getComponent().getClassName() );
        // The tab name and the serialized Plan travel under the same string-resource keys that
        // RechargePackActivtiy reads them from.
        assertEquals( "HD", intent.getStringExtra( activity.getString( R.string.selected_tab ) ) );
        assertEquals( "HD Value", ((Plan) intent.getSerializableExtra( activity.getString( R.string.plan ) )).getName() );

        RechargePackActivtiy packs = Robolectric.buildActivity( RechargePackActivtiy.class, intent ).setup().get();
        assertEquals( "HD Value", packs.getTitle().toString() );
        String details = ((TextView) packs.findViewById( R.id.pack_details )).getText().toString();
        // Both prices pass through the "Rs. %.2f - %s" format, so 299 becomes "Rs. 299.00".
        assertTrue( details.contains( "Rs. 299.00 - 1 month" ) );
        assertTrue( details.contains( "Rs. 1499.00 - 6 month" ) );
        assertTrue( details.contains( "News" ) );
        assertTrue( details.contains( "Times Now HD" ) );
        // Star Gold HD must be absent because only the tapped plan's channel groups are printed.
        assertFalse( details.contains( "Star Gold HD" ) );
    }

    @Test
    public void aTabTheDataDoesNotHoldListsNothing() {
        parsed();
        // parsed() runs first so the HD fragment's work is finished. commitNow then synchronously
        // replaces it with a fragment for "DTT", a tab name with no plans, and the second parsed()
        // runs that fragment's load.
        activity.getSupportFragmentManager().beginTransaction().replace( R.id.container, DTHFragment.getInstance( "DTT" ) ).commitNow();
        RecyclerView plans = parsed();
        assertEquals( 0, plans.getAdapter().getItemCount() );
        // Once loading finishes with nothing found, the progress bar must be hidden rather than
        // left showing.
        assertEquals( View.GONE, activity.findViewById( R.id.progressBar ).getVisibility() );
    }
}
