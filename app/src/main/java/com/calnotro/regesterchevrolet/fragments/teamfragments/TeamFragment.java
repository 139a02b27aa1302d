/*
 * Builds the Team screen: a tab bar and a ViewPager whose pages are AllStaffsFragment instances,
 * one page for each tab. onCreateView calls getTeamLists, which copies the parallel staff arrays
 * from the arguments and sets a flag for each staff type found. setTabs then adds an All tab plus
 * one tab per flagged type, in the fixed order management, sales, service, and links the pager and
 * the tabs so each follows the other. ViewPageAdapter.getItem maps a page index back to the type
 * code that AllStaffsFragment filters on, so the tab order and this mapping must stay in step.
 */
package com.calnotro.regesterchevrolet.fragments.teamfragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.StaffList;
import com.calnotro.regesterchevrolet.model.Staffs;
import com.calnotro.regesterchevrolet.views.TabLayoutView;

import java.util.List;

public class TeamFragment extends Fragment {
    /**
     * The index of the last selected tab, updated in onTabSelected and logged in setTabs.
     */
    int position;
    private Context mContext;
    private Activity activity;
    private View rootView;
    Bundle args;
    private String[] staffTypeArray = null;
    private String[] staffNameArray = null;
    private String[] staffIDArray = null;
    private String[] staffEmailArray = null;
    private String[] staffPhoneArray = null;
    private String[] staffPositionArray = null;
    private String[] staffImageArray = null;


    /**
     * These flags, set in getTeamLists, decide both which tabs exist and how getItem maps indexes
     * to type codes.
     */
    private boolean mangagementStaffStatus = false;
    private boolean serviceStaffStatus = false;
    private boolean salesStaffStatus = false;

    private List<Staffs> staffs;
    StaffList staffsList;

    public static Fragment createInstance(Bundle bundle) {
        TeamFragment fragment = new TeamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    public static Fragment createInstance() {
        return new TeamFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_inventory_result, container, false);
        activity = getActivity();
        mContext = activity.getApplicationContext();
        getActivity().setTitle(getResources().getString(R.string.team));
        DealershipApplication.firebaseAnalytics(activity,"Team Screen");
        // getTeamLists ends by calling setTabs, so the tabs and pager are built before staffsList
        // is assigned.
        getTeamLists();
        staffsList=new StaffList();
        return rootView;
    }

    private void getTeamLists() {
        try {
            args = getArguments();
            if (args != null) {
                staffIDArray = args.getStringArray("staff_ids");
                staffTypeArray = args.getStringArray("staff_type");
                staffNameArray = args.getStringArray("staff_name");
                staffEmailArray = args.getStringArray("staff_email");
                staffPhoneArray = args.getStringArray("staff_phone");
                staffPositionArray = args.getStringArray("staff_position");
                staffImageArray = args.getStringArray("staff_image");

                // The type match ignores case; any other type string sets no flag.
                if (staffTypeArray != null && staffTypeArray.length > 0) {
                    for (int i = 0; i < staffTypeArray.length; i++) {
                        if (staffTypeArray[i].equalsIgnoreCase("management")) {
                            mangagementStaffStatus = true;
                        } else if (staffTypeArray[i].equalsIgnoreCase("service")) {
                            serviceStaffStatus = true;
                        } else if (staffTypeArray[i].equalsIgnoreCase("sales")) {
                            salesStaffStatus = true;
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the arguments are missing or reading them threw; setTabs itself does
        // nothing when staffTypeArray is null.
        setTabs();
    }

    /**
     * Shows a modal dialog with the welcome title and the given message; its single OK button
     * cancels it.
     */
    public void showPopUp(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.welcome));
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Each page gets a fresh bundle holding the same arrays plus a type code derived from its
     * index.
     */
    public class ViewPageAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;
        Context context;
        List<Staffs> staffs;
        public ViewPageAdapter(FragmentManager fm, int mNumOfTabs, Context context,List<Staffs> staffs) {
            super(fm);
            this.mNumOfTabs = mNumOfTabs;
            this.context=context;
            this.staffs=staffs;
        }
        @Override
        public Fragment getItem(int position) {
            Log.e("mNumOfTabs", String.valueOf(mNumOfTabs));
            Bundle bundle = new Bundle();
            bundle.putStringArray("staff_type", staffTypeArray);
            bundle.putStringArray("staff_name", staffNameArray);
            bundle.putStringArray("staff_ids", staffIDArray);
            bundle.putStringArray("staff_email", staffEmailArray);
            bundle.putStringArray("staff_phone", staffPhoneArray);
            bundle.putStringArray("staff_position", staffPositionArray);
            bundle.putStringArray("staff_image", staffImageArray);

            // When no known staff type is present, there is a single page with type 0 and the
            // header flag set; the repeated puts store the same arrays again.
            if (!mangagementStaffStatus && !serviceStaffStatus && !salesStaffStatus) {
                bundle.putBoolean("header", true);
                bundle.putInt("type", 0);
                bundle.putStringArray("staff_ids",staffIDArray);
                bundle.putStringArray("staff_type",staffTypeArray);
                bundle.putStringArray("staff_name",staffNameArray);
                bundle.putStringArray("staff_email",staffEmailArray);
                bundle.putStringArray("staff_phone",staffPhoneArray);
                bundle.putStringArray("staff_position",staffPositionArray);
                bundle.putStringArray("staff_image",staffImageArray);
            }
            else
            {
                // Tabs are added only for present staff types, so later tab indexes shift
                if (position == 0) {

                    bundle.putInt("type", 0);
                }
                // Example: no management, but sales and service present gives tabs All, Sales,
                // Service. Position 1 matches sales (1 when management is absent), giving type 3,
                // and position 2 equals 1+0+1, giving type 4.
                if (mangagementStaffStatus && position == 1) {
                    bundle.putInt("type", 2);
                }
                if (salesStaffStatus && (position == (mangagementStaffStatus ? 2 : 1))) {
                    bundle.putInt("type", 3);
                }
                if (serviceStaffStatus && (position == 1 + (mangagementStaffStatus ? 1 : 0) + (salesStaffStatus ? 1 : 0))) {
                    bundle.putInt("type", 4);
                }
            }
            return AllStaffsFragment.createInstance(bundle);
        }

        @Override
        public int getCount() {
            // Equals the number of tabs, or 1 when no tabs were added.
            return mNumOfTabs;
        }
    }

    public void setTabs(){
        final TabLayoutView tabLayoutView = (TabLayoutView) rootView.findViewById(R.id.tabs);
        // With null type data no tabs are added and no adapter is set, so the pager stays empty.
        if (staffTypeArray != null)
        {
            // The All tab is added only when at least one known type exists; tab indexes must
            // match the order that getItem assumes.
            if (mangagementStaffStatus || serviceStaffStatus||salesStaffStatus) {
                tabLayoutView.addTab(tabLayoutView.newTab().setText(getResources().getString(R.string.all)));
                if (mangagementStaffStatus) {
                    tabLayoutView.addTab(tabLayoutView.newTab().setText(getResources().getString(R.string.management)));
                }
                if (salesStaffStatus) {
                    tabLayoutView.addTab(tabLayoutView.newTab().setText(getResources().getString(R.string.sales)));
                }
                if (serviceStaffStatus) {
                    tabLayoutView.addTab(tabLayoutView.newTab().setText(getResources().getString(R.string.service)));
                }
            }
            tabLayoutView.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayoutView.setTabGravity(TabLayout.GRAVITY_CENTER);
            final ViewPager viewPagerTeam = (ViewPager) rootView.findViewById(R.id.viewpager);
            // Math.max keeps at least one page when no tabs were added.
            final ViewPageAdapter adapter = new ViewPageAdapter(getChildFragmentManager(), Math.max(1, tabLayoutView.getTabCount()),mContext,staffs);
            viewPagerTeam.setAdapter(adapter);
            // Pager swipes update the selected tab, while the listener below moves the pager when
            // a tab is tapped, so the two stay in sync.
            viewPagerTeam.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutView));
            Log.e("Position",String.valueOf(position));
            tabLayoutView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Log.e("Postion tab",String.valueOf(tab.getPosition()));
                    // Moves the pager to the tapped tab and records its index in position.
                    viewPagerTeam.setCurrentItem(tab.getPosition());
                    position = tab.getPosition();
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    Log.i("", "on tab unselected team");
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    Log.i("", "on tab reselected team ");
                }
            });

        }

    }
}
