/*
 * Shows one tab's staff list built from parallel string arrays passed in the arguments, and
 * handles the email, SMS and call actions of each row. onCreateView reads the arrays and a type
 * code, and setStaffList turns each index into a CategoryList item. The type code filters the
 * items: 0 keeps all, 2 keeps management, 3 keeps sales and 4 keeps service. For type 0,
 * rearrangeStaffOrders then regroups the items by department. The adapter reports row actions
 * through StaffItemClickListener, which this fragment implements. A call needs CALL_PHONE; if the
 * permission is missing, the number is kept and the call is retried once the permission result
 * arrives.
 */
package com.calnotro.regesterchevrolet.fragments.teamfragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.adapter.ItemAdapter;
import com.calnotro.regesterchevrolet.listener.StaffItemClickListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.CategoryList;

import java.util.ArrayList;

public class AllStaffsFragment extends Fragment implements StaffItemClickListener {

    private View rootView;
    private Activity activity;
    private Context mContext;
    private RecyclerView rvStaffList;

    RelativeLayout root;

    private LinearLayoutManager linearLayoutManager;

    private StaffItemClickListener staffItemClickListener;

    ItemAdapter adapter;

    private ArrayList<CategoryList> allStaffItems;
    /**
     * One list per filtered tab; only the list matching type is filled.
     */
    private ArrayList<CategoryList> managementItems ,salesItems,serviceItems;

    /**
     * Parallel arrays: index i in every array describes the same staff member. setStaffList
     * expects each array to be at least as long as staffNames.
     */
    private String[] staffIDS = null;
    private String[] staffNames = null;
    private String[] staffMail = null;
    private String[] staffDept = null;
    private String[] staffImage = null;
    private String[] staffPhoneNo = null;
    private String[] checkdept = null;

    /**
     * The tab filter read from the arguments, 0 when the key is absent.
     */
    private int type;

    private static final int REQUEST_PHONE_CALL = 1;
    /**
     * Kept between the permission request and its result so that the call can be placed
     * afterwards.
     */
    private String currentPhoneNumber = "";

    public AllStaffsFragment() {
    }
    public static AllStaffsFragment createInstance(Bundle bundle) {
        AllStaffsFragment fragment = new AllStaffsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Overriden method of the Fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.all_staffs, container, false);
        activity = getActivity();
        mContext = activity.getApplicationContext();
        root = (RelativeLayout) rootView.findViewById(R.id.staffListRootLayout);
        staffItemClickListener = this;
        initViews();

        Bundle bundle = getArguments();
        // Without arguments the arrays stay null and type stays 0.
        if (bundle != null) {
            staffIDS = bundle.getStringArray("staff_ids");
            staffNames = bundle.getStringArray("staff_name");
            staffMail = bundle.getStringArray("staff_email");
            staffPhoneNo = bundle.getStringArray("staff_phone");
            staffDept = bundle.getStringArray("staff_position");
            staffImage = bundle.getStringArray("staff_image");
            checkdept = bundle.getStringArray("staff_type");
            type = bundle.getInt("type", 0);
        }
        setStaffList();
        return rootView;
    }

    /**
     * Initialization of Views
     */
    private void initViews() {
        rvStaffList = (RecyclerView)rootView.findViewById(R.id.staff_list);
    }


    /**
     * Builds the staff list for the selected tab type and attaches it to the list view
     */
    private void setStaffList() {
        linearLayoutManager = new LinearLayoutManager(mContext);

        allStaffItems = new ArrayList<>();
        managementItems = new ArrayList<>();
        salesItems = new ArrayList<>();
        serviceItems = new ArrayList<>();

        // Each index builds one item from the same position in all seven arrays.
        for (int i = 0; i < staffNames.length; i++) {
            CategoryList items = new CategoryList(staffIDS[i], staffImage[i], staffNames[i], staffDept[i], staffMail[i], staffPhoneNo[i],checkdept[i]);
            if (type == 0) {
                allStaffItems.add(items);
                // The adapter is rebuilt on every pass, so only the one from the last pass, over
                // the finished list, reaches setAdapter.
                adapter = new ItemAdapter(allStaffItems, mContext,staffItemClickListener);
            }
            else if(type==2)
            {
                // Example: with types management, sales, management, the management tab gets items
                // 0 and 2. The match ignores case.
                if(checkdept[i].equalsIgnoreCase("management"))
                {
                    managementItems.add(items);
                }
                adapter = new ItemAdapter(managementItems, mContext,staffItemClickListener);
            }
            else if(type==3)
            {
                if(checkdept[i].equalsIgnoreCase("sales"))
                {
                   salesItems.add(items);
                }
                adapter = new ItemAdapter(salesItems,mContext,staffItemClickListener);
            }
            else if(type==4)
            {
                if(checkdept[i].equalsIgnoreCase("service"))
                {
                  serviceItems.add(items);
                }
                adapter = new ItemAdapter(serviceItems,mContext,staffItemClickListener);
            }
        }
        //rearrange staff ordered within staff type type => management, sales, service
        if(allStaffItems!=null && allStaffItems.size()>0)
        {
            rearrangeStaffOrders();
        }
        rvStaffList.setLayoutManager(linearLayoutManager);
        rvStaffList.setAdapter(adapter);
    }

    private void rearrangeStaffOrders() {
        try
        {
            //Arraylist holds staffACCORDING to Department
            ArrayList<CategoryList> departmentMgmntList = new ArrayList<>();
            ArrayList<CategoryList> departmentSalesList = new ArrayList<>();
            ArrayList<CategoryList> departmentServiceList = new ArrayList<>();

            // Any staff type other than management or sales, including unknown ones, goes into the
            // service group.
            for(int n=0; n<allStaffItems.size(); n++)
            {
               if(allStaffItems.get(n).getStaffType().equalsIgnoreCase("management")) {
                   departmentMgmntList.add(allStaffItems.get(n));
               }
               else if(allStaffItems.get(n).getStaffType().equalsIgnoreCase("sales")) {
                   departmentSalesList.add(allStaffItems.get(n));

               }
               else {
                   departmentServiceList.add(allStaffItems.get(n));
               }
            }

          if(departmentMgmntList.size()==0 && departmentSalesList.size() == 0 && departmentServiceList.size()==0)
          {
              //dont rearrange orders
              adapter = new ItemAdapter(allStaffItems, mContext, staffItemClickListener);
          }
          else
          {
              // Refilled in place with management first, then sales, then service, keeping the
              // original order inside each group. Example: service A, sales B, management C become
              // C, B, A. This happens before setStaffList calls setAdapter.
              allStaffItems.clear();

              if(departmentMgmntList.size()>0){
                  allStaffItems.addAll(departmentMgmntList);
              }

              if(departmentSalesList.size()>0){
                  allStaffItems.addAll(departmentSalesList);
              }

              if(departmentServiceList.size()>0){
                  allStaffItems.addAll(departmentServiceList);
              }
          }
        }

        catch (Exception e)
        {
            // Any exception during the regrouping is printed, and the list is left in whatever
            // state it reached.
            e.printStackTrace();
        }
    }

    @Override
    public void onMailListener(String email) {
        sendEmail(email);
    }

    @Override
    public void onCallListener(String phone) {
        phoneCallMethod(phone);
    }

    @Override
    public void onSmsSendListener(String smsNumber) {
        sendSms(smsNumber);
    }

    private void sendSms(String smsNumber) {
        // A null or empty number shows a snackbar instead of opening the messaging app.
        if(!TextUtils.isEmpty(smsNumber)){
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
            sendIntent.setType("vnd.android-dir/mms-sms");
            sendIntent.setData(Uri.parse("sms:" + smsNumber));
            startActivity(sendIntent);
        }else {
            DealershipApplication.showSnackBar(mContext,root,"Sorry, Unable to find number for Sending SMS!");
        }
    }

    private void sendEmail(String mail) {
        // Only an empty string is rejected here; any other value goes into the mailto URI.
        if(!mail.equals("")){
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", mail, null));
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            // Shown in a chooser so the user can pick which mail app handles the mailto URI.
            startActivity(Intent.createChooser(emailIntent, "Send email..."));
        }else {
            DealershipApplication.showSnackBar(mContext, root,"Check your email address");
        }
    }

    private void phoneCallMethod(String phone) {
        // The SIM check comes first; without a SIM the no_sim message is shown and no number check
        // is done.
        if(DealershipApplication.checkSimCardStatus(getActivity())) {

            if(!TextUtils.isEmpty(phone)) {
                // Stored before the permission check so that onRequestPermissionsResult can dial
                // the same number again.
                currentPhoneNumber = phone;
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {

                    // Requested through the fragment, so the result is delivered to this
                    // fragment's onRequestPermissionsResult.
                    requestPermissions(
                            new String[]{Manifest.permission.CALL_PHONE}
                            , REQUEST_PHONE_CALL);

                } else {

                    startActivity(callIntent);

                }
            }else {
                DealershipApplication.showSnackBar(mContext, root,"Check your mobile no");
            }

        } else {
            DealershipApplication.showSnackBar(mContext, root,getResources().getString(R.string.no_sim));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {

            case REQUEST_PHONE_CALL: {

                // If request is cancelled, the result arrays are empty.
                if (permissions.length > 0
                        && ActivityCompat.checkSelfPermission(mContext, permissions[0]) == PackageManager.PERMISSION_GRANTED) {

                    if(currentPhoneNumber != null && !currentPhoneNumber.equals("")){
                        // Calls phoneCallMethod again, which repeats the SIM and number checks and
                        // now finds the permission granted, so the call starts.
                        phoneCallMethod(currentPhoneNumber);
                    }

                }
                return;
            }

        }
    }

}
