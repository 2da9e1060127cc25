/*
 * Shows the DTH plans of one tab, named by the string given to getInstance, in a vertical
 * RecyclerView. Each time the view is created a ParseXMLTask reads the bundled plist resource off
 * the main thread and turns its nested dictionaries into tabs of plans, where each plan has packs
 * (price and validity) and channel groups. Back on the UI thread the task hides the progress bar,
 * keeps only the plans of the tab whose title matches the fragment's tab, and binds them to a
 * DTHChannelAdapter. Tapping a plan opens RechargePackActivtiy with the tab and plan as extras,
 * and an empty or failed parse shows a toast instead. parseXML builds the same model from XML pull
 * events.
 */
package com.syrotia.airtellist.appFragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.syrotia.airtellist.R;
import com.syrotia.airtellist.UIElements.RechargePackActivtiy;
import com.syrotia.airtellist.adapters.DTHChannelAdapter;
import com.syrotia.airtellist.models.DTHChannel;
import com.syrotia.airtellist.models.DTHHelper;
import com.syrotia.airtellist.models.Pack;
import com.syrotia.airtellist.models.Plan;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DTHFragment extends Fragment {

    private View parent_view;

    private RecyclerView recyclerView;

    private ProgressBar progressBar;
    /**
     * Stays "" when the fragment is created without arguments, and then only a tab titled "" would
     * match in getPlanList.
     */
    private String mTab = "";
    private Context mContext;
    private InterstitialAd interstitialAd;

    /**
     * The same key is used to write the tab in getInstance and to read it back in onCreate.
     */
    public static String ARG_DTH_TAB = "TAB";
    private View root_view;
    /**
     * Passes the tab through the arguments bundle rather than a field, so the value is kept when
     * Android recreates the fragment.
     */
    public static DTHFragment getInstance(String type){
        DTHFragment dthFragment = new DTHFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DTH_TAB, type);
        dthFragment.setArguments(bundle);
        return dthFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without getInstance.
        if (getArguments() != null) {
            mTab = getArguments().getString(ARG_DTH_TAB);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root_view = inflater.inflate( R.layout.fragment_dth, null );
        // Looked up in the hosting activity, not in this fragment's layout.
        parent_view = getActivity().findViewById( R.id.main_content );

        // The activity is kept as the context for the task's callbacks and the adapter.
        mContext = getActivity();
        progressBar = (ProgressBar) root_view.findViewById( R.id.progressBar);

        recyclerView = (RecyclerView) root_view.findViewById( R.id.recyclerViewDTH );
        recyclerView.setHasFixedSize( true );

        //set data and list adapter
        recyclerView.setLayoutManager( new LinearLayoutManager( mContext ) );

        // A new parse starts every time the view is created, so the progress bar and list are
        // filled again after each view re-creation.
        new ParseXMLTask().execute();


        return root_view;
    }

    /**
     * Switches between the list and the empty-state layout, always setting the no-category message
     * first.
     */
    private void showNoItemView(boolean show) {
        View lyt_no_item = root_view.findViewById( R.id.lyt_no_item_dth );
        TextView no_item_message = (TextView) root_view.findViewById( R.id.no_item_message );
        no_item_message.setText( R.string.no_category_found );
        if (show) {
            recyclerView.setVisibility( View.GONE );
            lyt_no_item.setVisibility( View.VISIBLE );
        } else {
            recyclerView.setVisibility( View.VISIBLE );
            lyt_no_item.setVisibility( View.GONE );
        }
    }

    int counter = 1;

    public class ParseXMLTask extends AsyncTask<Void, Void, ArrayList<DTHHelper>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground, so the spinner is visible for the whole
            // parse.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<DTHHelper> doInBackground(Void... voids) {
            ArrayList<DTHHelper> tabs = new ArrayList<>();
            try {

                // The plist root must be a dictionary. Its levels are tab title, then plan name,
                // then price key, then a dictionary of channel groups plus an optional validity
                // entry. A wrong type anywhere throws ClassCastException and ends in the catch
                // below.
                NSDictionary root = (NSDictionary) PropertyListParser.parse(getResources().openRawResource(R.raw.data));

                Log.i("dic", "test");

                String[] tList = root.allKeys();

                for (String title : tList) {
                    DTHHelper dthHelper = new DTHHelper();
                    dthHelper.setTitle(title);
                    NSDictionary planDictionary = (NSDictionary) root.get(title);
                    ArrayList<Plan> plansList = new ArrayList<>();
                    for (String plan : planDictionary.allKeys()) {
                        Plan planObject = new Plan();
                        planObject.setName(plan);
                        // Every tab allows online recharge except the one titled A-LA-CARTE,
                        // compared ignoring case.
                        planObject.setOnline_recharge(!title.equalsIgnoreCase("A-LA-CARTE") ? "yes" : "no");
                        // Pack Dictionary
                        NSDictionary packDictionary = (NSDictionary) planDictionary.get(plan);
                        ArrayList<Pack> packList = new ArrayList<>();
                        ArrayList<DTHChannel> channelsForPlan = new ArrayList<>();
                        int channelCount = 0;
                        for (String prizeKey : packDictionary.allKeys()) {
                            Pack packObject = new Pack();
                            // The price comes from the dictionary key itself, so a key such as "
                            // 299 " becomes 299.0, and a non-numeric key throws and aborts the
                            // whole parse.
                            packObject.setPrize(Float.valueOf(prizeKey.trim()));

                            // prize dictionary
                            Log.d("KeyList", "Key" + prizeKey);
                            NSDictionary prizeDictionary = (NSDictionary) packDictionary.get(prizeKey);
                            // only the last pack's channels and count end up on the plan
                            channelsForPlan.clear();
                            channelCount = 0;
                            for (String groupKey : prizeDictionary.allKeys()) {
                                Log.d("ChannelList", "Key" + groupKey);

                                if (!groupKey.equalsIgnoreCase("validity")) {
                                    DTHChannel channel = new DTHChannel();
                                    channel.setGroupName(groupKey);
                                    ArrayList<String> channels = new ArrayList<>();
                                    // Only array values become channel groups, and any other
                                    // non-validity entry is skipped.
                                    if (prizeDictionary.get(groupKey) instanceof NSArray) {
                                        NSArray array = (NSArray) prizeDictionary.get(groupKey);
                                        for (int i = 0; i < array.count(); i++) {
                                            channels.add(String.valueOf(array.objectAtIndex(i)));
                                        }
                                        channel.setChannels(channels);
                                        channelsForPlan.add(channel);
                                        channelCount += channels.size();
                                    }
                                }
                            }

                            // Without a validity entry the label depends on how many packs this
                            // plan already has. For example, with two packs already added the
                            // index is 2, giving "3 month", and a fifth or later pack gets "".
                            packObject.setValidity(prizeDictionary.containsKey("validity") ? prizeDictionary.get("validity").toString() : getValidity(packList.size()));
                            packList.add(packObject);
                        }
                        planObject.setPackList(packList);
                        planObject.setChannelList(channelsForPlan);
                        planObject.setChannelCount(channelCount);
                        plansList.add(planObject);
                    }
                    dthHelper.setPlanList(plansList);
                    tabs.add(dthHelper);
                }

                return tabs;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        @Override
        protected void onPostExecute(ArrayList<DTHHelper> tabs) {
            super.onPostExecute(tabs);
            progressBar.setVisibility(View.GONE);
            if (tabs != null && tabs.size() > 0) {
                // The adapter receives only the current tab's plans, and an unmatched tab gives it
                // an empty list without showing a message.
                DTHChannelAdapter mAdapter = new DTHChannelAdapter(mContext, getPlanList(tabs), mTab);
                recyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new DTHChannelAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, Plan plan, int position) {


                        // The tab and plan go in under keys taken from string resources, and the
                        // receiving activity must read them with the same keys.
                        Intent intent = new Intent(mContext, RechargePackActivtiy.class);
                        intent.putExtra(mContext.getString(R.string.selected_tab), mTab);
                        intent.putExtra(mContext.getString(R.string.plan), plan);
                        startActivity(intent);

                    }
                });
            } else {
                // The toast is wrapped so that a failure while showing it is only logged.
                try {
                    Toast.makeText(mContext, "Please check configuration",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Returns the plans of the first tab whose title equals mTab ignoring case, or an empty list
     * when none matches.
     */
    private List<Plan> getPlanList(ArrayList<DTHHelper> tabs) {
        for (DTHHelper dthHelper : tabs
        ) {
            if (dthHelper.getTitle().equalsIgnoreCase(mTab)) {
                return dthHelper.getPlanList();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Maps a pack's position in its plan to a default validity label, and any position from 4 up
     * gets "".
     */
    private String getValidity(int i) {
        switch (i) {
            case 0:
                return "1 year";
            case 1:
                return "6 month";
            case 2:
                return "3 month";
            case 3:
                return "1 month";
            default:
                return "";

        }
    }

    /**
     * Walks the pull-parser events once and keeps the objects currently being built in locals.
     * Each START_TAG creates or fills the object for that tag, and the matching END_TAG attaches
     * it to its parent list. tabs is created only on START_DOCUMENT, so the parser must start at
     * the document start.
     */
    private ArrayList<DTHHelper> parseXML(XmlPullParser myparser) throws XmlPullParserException, IOException {

        int event;
        ArrayList<DTHHelper> tabs = null;
        ArrayList<Plan> planList = null;
        Plan plan = null;
        ArrayList<DTHChannel> channelList = null;
        DTHChannel channelGroup = null;
        ArrayList<String> channels = new ArrayList<>();
        ArrayList<Pack> packList = null;
        Pack pack = null;
        DTHHelper dthHelper = null;
        event = myparser.getEventType();

        while (event != XmlPullParser.END_DOCUMENT) {
            String name = myparser.getName();
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    tabs = new ArrayList<>();
                    break;

                case XmlPullParser.START_TAG:
                    if (name.equalsIgnoreCase("tab")) {
                        dthHelper = new DTHHelper();
                    } else if (name.equals("title") && packList == null) {
                        dthHelper.setTitle(myparser.nextText());
                    } else if (name.equalsIgnoreCase("plans")) {
                        planList = new ArrayList<>();
                    } else if (name.equalsIgnoreCase("plan")) {
                        plan = new Plan();
                    } else if (name.equalsIgnoreCase("name") && plan != null) {
                        plan.setName(myparser.nextText());
                    } else if (name.equalsIgnoreCase("channels_count") && plan != null) {
                        // A non-numeric channels_count throws NumberFormatException out of this
                        // method.
                        plan.setChannelCount(Integer.valueOf(myparser.nextText()));
                    } else if (name.equalsIgnoreCase("online_recharge") && plan != null) {
                        plan.setOnline_recharge(myparser.nextText());
                    } else if (name.equalsIgnoreCase("pack_list")) {
                        packList = new ArrayList<>();
                    } else if (name.equalsIgnoreCase("pack")) {
                        pack = new Pack();
                    } else if (name.equalsIgnoreCase("prize") && pack != null) {
                        pack.setPrize(Float.valueOf(myparser.nextText()));
                    } else if (name.equalsIgnoreCase("validity") && pack != null) {
                        pack.setValidity(myparser.nextText());
                    } else if (name.equalsIgnoreCase("channels_list")) {
                        channelList = new ArrayList<>();
                    } else if (name.equalsIgnoreCase("channel_group")) {
                        channelGroup = new DTHChannel();
                    } else if (name.equalsIgnoreCase("title") && pack != null) {
                        // Reached only after a pack exists, so a group title inside channels_list
                        // is set on the current channel group.
                        channelGroup.setGroupName(myparser.nextText());
                    } else if (name.equalsIgnoreCase("channels")) {
                        channels = new ArrayList<>();
                    } else if (name.equalsIgnoreCase("channel") && pack != null) {
                        channels.add(myparser.nextText());
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if (name.equalsIgnoreCase("channels")) {
                        channelGroup.setChannels(channels);
                    } else if (name.equalsIgnoreCase("channel_group")) {

                        channelList.add(channelGroup);
                    } else if (name.equalsIgnoreCase("pack")) {
                        packList.add(pack);
                        // A fresh pack replaces the finished one, so pack stays non-null and later
                        // title and channel tags still pass their pack != null checks.
                        pack = new Pack();
                    } else if (name.equalsIgnoreCase("plan")) {
                        plan.setChannelList(channelList);
                        plan.setPackList(packList);
                        planList.add(plan);
                        // Clearing packList at the end of a plan lets the next tab's title be read
                        // as a tab title again.
                        packList = null;
                    } else if (name.equalsIgnoreCase("plans")) {
                        dthHelper.setPlanList(planList);
                    } else if (name.equalsIgnoreCase("tab")) {
                        tabs.add(dthHelper);
                    }
                    break;

            }
            // next() moves to the following event, and nextText() calls above have already
            // consumed each element's text and end tag.
            event = myparser.next();
        }

        return tabs;
    }


}
