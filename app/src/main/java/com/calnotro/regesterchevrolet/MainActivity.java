/*
 * Hosts every screen of the app in one container and swaps fragments in and out through
 * addFragment, which hides the toolbar for the home screen and shows it for all others. Startup
 * inflates the views, shows a one-time notification prompt and loads the home fragment. If the
 * launching intent names a deal or news item, that screen is then pushed on top. Fragment
 * callbacks for deals, quotes, collisions and inventory all come back here to open the next
 * fragment. Back navigation pops the stack until one entry is left, then sends the user to the
 * device home screen instead of closing.
 */
package com.calnotro.regesterchevrolet;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.dao.DBVehicle;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseManager;
import com.calnotro.regesterchevrolet.fragments.DealFragment;
import com.calnotro.regesterchevrolet.fragments.DealInfoFragment;
import com.calnotro.regesterchevrolet.fragments.DealListFragment;
import com.calnotro.regesterchevrolet.fragments.HomeFragment;
import com.calnotro.regesterchevrolet.fragments.VechileQuoteFragment;
import com.calnotro.regesterchevrolet.fragments.inventoryfragments.InventoryFragment;
import com.calnotro.regesterchevrolet.fragments.newsfragments.NewsTabview;
import com.calnotro.regesterchevrolet.fragments.settingsfragments.VehicleFormFragment;
import com.calnotro.regesterchevrolet.fragments.toolsfragments.CollisionIfoFragment;
import com.calnotro.regesterchevrolet.fragments.toolsfragments.CollisionTabview;
import com.calnotro.regesterchevrolet.listener.OnFragmentChangeListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.utils.Utils;

import java.util.List;

public class MainActivity extends AppCompatActivity implements DealFragment.OnDealListener, DealListFragment.OnDealInfoListener, CollisionIfoFragment.OnCollisionListener, OnFragmentChangeListener, InventoryFragment.OnFragmentChangeListener {

    static final String TAG = "MainActivity";
    Toolbar toolbar;
    /**
     * checkBool holds the last value read from the "false_login" preference; notificationHome is
     * set from the launching intent's "push_home" extra.
     */
    boolean checkBool, notificationHome;
    ImageButton back;
    IDatabaseManager databaseUSerManager;
    Button home;
    TextView header;
    TextView title;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // mContext must be set before initView, because initView reads and writes preferences
        // through it.
        mContext = MainActivity.this;
        initView();
        // header points at the same headerText view as title, and setTitle writes through header.
        header = (TextView) findViewById(R.id.headerText);
        setPrimary();
        // redirectView runs after initView has already added HomeFragment, so a deal or news
        // screen from the intent sits on top of home and back returns there.
        redirectView();

    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.headerText);
        back = (ImageButton) findViewById(R.id.back);
        home = (Button) findViewById(R.id.home);
        back.setClickable(true);
        setSupportActionBar(toolbar);
        // The "Initial Login Screen" flag defaults to 0, so the notification prompt appears only
        // on the first launch. The flag is set to 1 right after the dialog is shown, whichever
        // button the user later picks.
        if(SharedDataUtils.getPreferences(mContext,"Initial Login Screen",0) == 0){
            showmessage(getString(R.string.regester_notification_alert));
            SharedDataUtils.savePreferences(mContext,"Initial Login Screen",1);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                onBackPressed();
            }
        });
        back.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideSoftKeyboard();
                }
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Popping inclusively from the first entry's id clears the whole back stack, so
                // the re-added home fragment becomes the only entry.
                if(fragmentManager.getBackStackEntryCount() > 0 ){
                    fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                int backStackIndex = 200;
                addFragment(new HomeFragment(), backStackIndex);
                hideSoftKeyboard();
            }
        });

        int backStackIndex = 200;
        addFragment(new HomeFragment(), backStackIndex);
        hideSoftKeyboard();
    }

    /**
     * Builds the custom dialog; the OK button stores "push_noti" as 1 and the don't-allow button
     * stores 0. Each button also dismisses the dialog. Making it non-cancelable means the user
     * must choose one of the two buttons.
     */
    private void showmessage(String message){
        View dialog = LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_alert_dialog, null);
        TextView title = (TextView) dialog.findViewById(R.id.txt_title);
        TextView msg = (TextView) dialog.findViewById(R.id.txt_message);
        title.setText(R.string.regester_would_like_to_send_notifications);
        msg.setText(message);
        AlertDialog.Builder build = new AlertDialog.Builder(MainActivity.this);
        final AlertDialog alertDialog = build.create();
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedDataUtils.savePreferences(mContext,"push_noti",1);
                alertDialog.dismiss();
            }
        });


        dialog.findViewById(R.id.btn_dont_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedDataUtils.savePreferences(mContext,"push_noti",0);
                alertDialog.dismiss();
            }
        });


        alertDialog.setView(dialog);
        alertDialog.show();
        alertDialog.setCancelable(false);
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * backStackIndex becomes a string used as both the fragment tag and the back stack entry name,
     * for example "200" for home or "33" for a deal list. Each call replaces the container's
     * content and adds one back stack entry. The toolbar is hidden only when the new fragment is a
     * HomeFragment.
     */
    public void addFragment(Fragment fragment, int backStackIndex) {
        if (fragment instanceof HomeFragment) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment, Integer.toString(backStackIndex));
        fragmentTransaction.addToBackStack(Integer.toString(backStackIndex));
        fragmentTransaction.commit();
    }

    /**
     * Does nothing when the intent has no extras. A "db" extra, when present, switches the
     * application to the named database and preference store before any screen is chosen. A type
     * of "deal" or "deals" in any case opens that deal by id. "news" must match exactly after
     * trimming. Any other type leaves home showing.
     */
    private void redirectView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String id = bundle.getString("id");
            // The empty default keeps the comparisons below from running on a null type.
            String type = bundle.getString("type", "");
            notificationHome = bundle.getBoolean("push_home");
            if (bundle.getString("db") != null) {
                ((DealershipApplication) getApplication()).setDatabaseName("RegesterChevrolet");
                ((DealershipApplication) getApplication()).setPreferenceName("RegesterChevrolet");
            }

            if (type.equalsIgnoreCase("deal") || type.equalsIgnoreCase("deals")) {
                int backStackIndex = 0;
                addFragment(DealInfoFragment.createInstance(id), backStackIndex);
            } else if (type.trim().equals("news")) {
                int backStackIndex = 4;
                addFragment(new NewsTabview(), backStackIndex);
            }


        }

    }

    /**
     * Returns early below Lollipop because the bar colour setters need API 21. Both bars get the
     * value Utils.darker returns for the light grey resource with a 0.8 factor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setPrimary() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        Window window = getWindow();
        window.setNavigationBarColor(Utils.darker(R.color.color_light_gery, 0.8f));
        window.setStatusBarColor(Utils.darker(R.color.color_light_gery, 0.8f));
    }


    /**
     * Create opens the vehicle form under tag "7"; Cancel only dismisses the dialog.
     */
    public void createVechileProfileInfo() {
        new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle)
                .setTitle("Create Vehicle Profile Info ?")
                .setMessage("Create Vehicle Profile Info ?")
                .setPositiveButton("Create", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int backStackIndex = 7;
                        addFragment(new VehicleFormFragment(), backStackIndex);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void dealClick(String type, String dealtitle) {
        int backStackIndex = 33;
        addFragment(DealListFragment.createInstance(type, dealtitle), backStackIndex);
    }

    /**
     * The quote screen opens only when at least one user and at least one vehicle are stored. If
     * either list is empty, the user is asked to create a profile first.
     */
    @Override
    public void quoteClick() {
        databaseUSerManager = DatabaseManager.getInstance(mContext);
        List<DBUser> dbUser = databaseUSerManager.listUsers();
        List<DBVehicle> vehicleDetails;
        vehicleDetails = DatabaseManager.getInstance(mContext).listVehicle();
        if (dbUser.isEmpty() || vehicleDetails.isEmpty()) {
            createVechileProfileInfo();
        } else {
            int backStackIndex = 0;
            addFragment(VechileQuoteFragment.createInstance(), backStackIndex);
        }
    }

    @Override
    public void dealItemClick(String slug) {
        int backStackIndex = 0;
        addFragment(DealInfoFragment.createInstance(slug), backStackIndex);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Copies the title into the custom header view, so fragments that call activity.setTitle, such
     * as WebViewFragment, update the visible header.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        header.setText(title);
    }

    /**
     * Generic navigation callback; every fragment passed in is added under tag "2".
     */
    @Override
    public void fragmentChange(Fragment fragment) {
        int backStackIndex = 2;
        addFragment(fragment, backStackIndex);
    }

    /**
     * The id is handed to CollisionTabview through setValue before the fragment is added under tag
     * "110".
     */
    @Override
    public void collisionClick(Long id) {
        Log.d("collision Id : ", "  " + id);
        CollisionTabview collisionTabview = new CollisionTabview();
        collisionTabview.setValue(id);
        int backStackIndex = 110;
        addFragment(collisionTabview, backStackIndex);
    }

    /**
     * Both the system back key and the toolbar back button end here. "false_login" defaults to
     * true; when it is stored as false, back does nothing.
     */
    @Override
    public void onBackPressed() {
        checkBool = SharedDataUtils.getPreferences(this, "false_login", true);

        if (checkBool) {
            checkLastFragment();
        }
    }

    /**
     * count is the number of entries minus one, and toolbar visibility depends on count alone.
     * With [home, deal list], count is 1: the toolbar is hidden and the deal list is popped. With
     * only [home], count is 0: analytics events are cleared and the launcher opens. The activity
     * and its stack stay in place in that case.
     */
    private void checkLastFragment() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount() - 1;
        if (count == 1)
            toolbar.setVisibility(View.GONE);
        else {
            toolbar.setVisibility(View.VISIBLE);
        }
        if(count >=1) {
            super.onBackPressed();
        }else{

            DealershipApplication.clearAnalyticEvnets();
            // Starting the launcher's home intent moves the app to the background instead of
            // finishing the activity.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
    }

    /**
     * Places a call directly with ACTION_CALL. It returns silently when CALL_PHONE is not granted,
     * because no permission request is made here.
     */
    public void phoneNumber() {

        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + "5550100123"));
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }


}
