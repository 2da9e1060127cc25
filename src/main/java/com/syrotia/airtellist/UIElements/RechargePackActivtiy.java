/*
 * Shows one Plan passed in its starting Intent: the plan name as title, the selected tab as
 * action-bar subtitle, and a single text block listing the plan's packs followed by its channel
 * groups.
 */
package com.syrotia.airtellist.UIElements;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrotia.airtellist.R;
import com.syrotia.airtellist.models.DTHChannel;
import com.syrotia.airtellist.models.Pack;
import com.syrotia.airtellist.models.Plan;

import java.util.Locale;

public class RechargePackActivtiy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_recharge_pack );
        // The intent must carry the Plan under the R.string.plan key; otherwise plan is null and
        // the next line throws.
        Plan plan = (Plan) getIntent().getSerializableExtra( getString( R.string.plan ) );
        setTitle( plan.getName() );
        getSupportActionBar().setSubtitle( getIntent().getStringExtra( getString( R.string.selected_tab ) ) );

        StringBuilder details = new StringBuilder();
        for (Pack pack : plan.getPackList()) {
            // Locale.US keeps a dot as the decimal mark, so a pack priced 299 with validity "1
            // month" yields "Rs. 299.00 - 1 month".
            details.append( String.format( Locale.US, "Rs. %.2f - %s\n", pack.getPrize(), pack.getValidity() ) );
        }
        for (DTHChannel channel : plan.getChannelList()) {
            // Each group starts after a blank line, with its channel names listed below it and
            // indented by two spaces.
            details.append( "\n" ).append( channel.getGroupName() ).append( "\n" );
            for (String name : channel.getChannels()) {
                details.append( "  " ).append( name ).append( "\n" );
            }
        }
        TextView pack_details = (TextView) findViewById( R.id.pack_details );
        pack_details.setText( details );
    }
}
