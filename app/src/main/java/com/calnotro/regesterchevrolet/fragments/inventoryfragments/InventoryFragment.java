/*
 * Builds an inventory search form whose make, model, year and price spinners are filled from a
 * local inventory table, which is refreshed from a web service at most once per day of month, and
 * hands the chosen filters to a results fragment. When the view is created the form is wired up,
 * then either the stored rows are read or a GET request replaces them, and both paths end by
 * listing the distinct makes. Choosing a make rebuilds the model list, which rebuilds the year
 * list, which resets the price list, so each spinner offers only values found in the rows matched
 * so far. Search packs the selections into a Bundle and asks the host activity, through a listener
 * captured in onAttach, to show the results fragment.
 */
package com.calnotro.regesterchevrolet.fragments.inventoryfragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.adapter.CommonAdapter;
import com.calnotro.regesterchevrolet.adapter.InventoryMakeAdapter;
import com.calnotro.regesterchevrolet.adapter.InventoryModelAdapter;
import com.calnotro.regesterchevrolet.adapter.InventoryPriceAdapter;
import com.calnotro.regesterchevrolet.adapter.InventoryYearAdapter;
import com.calnotro.regesterchevrolet.dao.Inventory_dao;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseInventoryManager;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.Cmake;
import com.calnotro.regesterchevrolet.model.Inventory;
import com.calnotro.regesterchevrolet.model.InventoryAll;
import com.calnotro.regesterchevrolet.model.InventoryPriceRange;
import com.calnotro.regesterchevrolet.model.Smodel;
import com.calnotro.regesterchevrolet.model.Year;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InventoryFragment extends Fragment implements View.OnClickListener{

	private View rootView;
	private Activity activity;
	
	/**
	 * Host activity, cast in onAttach; searchAllInventory goes through it to swap in the results
	 * fragment, so the host must implement the interface before a search is made.
	 */
	private OnFragmentChangeListener mListener;
	private Spinner spLocation, spMakeInv, spModelInv, spYearInv, spPriceRangeInv;
	/**
	 * Backing lists for the year, make, model and price adapters; the shown code keeps "All" at
	 * index 0 of the year, make and model lists, so a spinner position maps straight to a list
	 * index.
	 */
	private ArrayList<Year> yearMakeValue;
	private ArrayList<Cmake> cMakeValue;
	private ArrayList<Smodel> sModelValue;
    private ArrayList<InventoryPriceRange> priceValue;
	/**
	 * arguments is a trail of the picks joined with "##", e.g. make "Chevrolet", then model
	 * "Malibu", then year "2018" gives "Chevrolet##Malibu##2018"; it is only logged when a search
	 * starts.
	 */
	private String makeNew, arguments;
	private String modelNew;
	private String yearNew;
	/**
	 * Current filter values sent in the search Bundle; they start as "All" and each spinner
	 * listener overwrites its own one.
	 */
	private String makeSelected, modelSelected, yearSelected;
	/**
	 * priceSelected holds the chosen range label, or an empty string for the all entry;
	 * storeToLocal strips symbols from it to get a price bound.
	 */
	private String priceSelected, priceSelected1;
    private String location;
	private InventoryMakeAdapter makeAdapter;
	private InventoryModelAdapter modelAdapter;
	private InventoryYearAdapter yearAdapter;
    private InventoryPriceAdapter priceAdapter;
    private CommonAdapter locationAdapter;
	Activity inventorySearch;
	private ProgressDialog dialog;
	private Context mContext;
    private IDatabaseInventoryManager databaseInventoryManager;

    Button search;
    private Button cancel;
    private EditText searchText;
	ScrollView inventoryRoot;
    private ArrayList<String> priceList;

	private Dialog pDialog;

	private String token, searchURL;
	private Progress progress;
    private String[] priceRangeValues;

    /**
     * Rows read back from the local table; every cascade method filters this list, so it must be
     * loaded before selectAllMakeItem runs.
     */
    List<Inventory_dao> inventory;


    /**
     * Rows of the last successful server response, kept only until storedLocalDb copies them into
     * the table.
     */
    private List<Inventory> inventoryInfo;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(
				R.layout.inventory_search_old,
				container, false);
		activity = getActivity();

		mContext = activity.getApplicationContext();
		progress = new Progress(activity);
        databaseInventoryManager = DatabaseManager.getInstance(mContext);
        getActivity().setTitle(getResources().getString(R.string.inventory));


        // initView uses rootView, activity, mContext, progress and databaseInventoryManager, so it
        // must stay after these assignments.
        initView();

		return rootView;
	}

	/**
	 * Finds the views, seeds the make, model and year spinners with a lone "All" entry, builds the
	 * location and price lists, and then starts the data load that fills the make list.
	 */
	private void initView() {

		dialog = new ProgressDialog(activity);


		spMakeInv = (Spinner) rootView.findViewById(R.id.make_spinner);
		spModelInv = (Spinner) rootView.findViewById(R.id.model_spinner);
		spYearInv = (Spinner) rootView.findViewById(R.id.year_spinner);
        spPriceRangeInv = (Spinner) rootView.findViewById(R.id.price_spinner);

        spLocation = (Spinner) rootView.findViewById(R.id.location_spinner);

        inventoryRoot  = (ScrollView) rootView.findViewById(R.id.inventory_root);

        search = (Button)rootView.findViewById(R.id.search);
        cancel = (Button)rootView.findViewById(R.id.cancel);
        searchText = (EditText)rootView.findViewById(R.id.searchId);

        search.setOnClickListener(this);
        cancel.setOnClickListener(this);



		// The lists are created fresh each time the view is built, so a recreated view starts
		// again with only the "All" entries.
		cMakeValue = new ArrayList<>();
		sModelValue = new ArrayList<>();
		yearMakeValue = new ArrayList<>();
        priceValue = new ArrayList<>();
		arguments = null;


		makeSelected = "All";
		modelSelected = "All";
		yearSelected = "All";

		Cmake tem = new Cmake();
		tem.setCmakes("All");
		cMakeValue.add(tem);
		makeAdapter = new InventoryMakeAdapter(getActivity(),
				R.layout.inventory_make, cMakeValue);
		spMakeInv.setAdapter(makeAdapter);
		makeAdapter.notifyDataSetChanged();

		Smodel tem1 = new Smodel();
		tem1.setsModels("All");
		sModelValue.add(tem1);
		modelAdapter = new InventoryModelAdapter(getActivity(),
				R.layout.inventory_model, sModelValue);
		spModelInv.setAdapter(modelAdapter);
		modelAdapter.notifyDataSetChanged();


		Year tem2 = new Year();
		tem2.setYears("All");
		yearMakeValue.add(tem2);
		yearAdapter = new InventoryYearAdapter(getActivity(),
				R.layout.inventory_year, yearMakeValue);
		spYearInv.setAdapter(yearAdapter);
		yearAdapter.notifyDataSetChanged();

        final List<String> locationArray =  new ArrayList<>();
        SharedDataUtils.getPreferences(getActivity(), "brandMenus", "");
            locationArray.clear();
            // Position 0 is a placeholder that isValidLocation rejects; position 1 is selected up
            // front so a search works without touching this spinner.
            locationArray.add("Choose one");
            locationArray.add("All Locations");
            locationAdapter = new CommonAdapter(getActivity(),
                    R.layout.inventory_make, locationArray);
            spLocation.setAdapter(locationAdapter);
            spLocation.setSelection(1);

        spLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // location is read when the Bundle is built; the choice is also saved to
                // preferences under "searchLocation".
                location =locationArray.get(position);

                SharedDataUtils.savePreferences(getContext(), "searchLocation", locationArray.get(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        //price range

        priceList = new ArrayList<>();
        priceList.add(getResources().getString(R.string.all));

        // The price spinner shows "All" followed by each configured range, so range i sits at
        // position i+1; e.g. if priceSelected matched the range at i = 2, the spinner would start
        // at position 3.
        priceRangeValues = getResources().getStringArray(R.array.price_range_values);
        int selectedPosition = 0;
        for (int i = 0; i < priceRangeValues.length; i++) {
            if (!TextUtils.isEmpty(priceSelected)) {
                if (priceSelected.equalsIgnoreCase(priceRangeValues[i])) {
                    selectedPosition = i+1;
                }
            }
            priceList.add(priceRangeValues[i]);
        }
        priceAdapter = new InventoryPriceAdapter(getActivity(),
                R.layout.inventory_price, priceList);
        spPriceRangeInv.setAdapter(priceAdapter);

        // With no match, priceSelected is set to an empty string rather than left null, which the
        // string calls in storeToLocal rely on.
        if (selectedPosition == 0) {
            priceSelected = "";
        }
        spPriceRangeInv.setSelection(selectedPosition);



        // Sync the inventory from the server once per day of month; a failed sync is tried again
        Calendar calendar = Calendar.getInstance();
        // Only the day of month is compared: a sync stored on day 14 is matched again on day 14 of
        // a later month, and the stored rows are used then.
        int date = calendar.get(Calendar.DATE);
        if(date == SharedDataUtils.getPreferences(mContext,"daily_dealer_sync", 0)){
            // Same day as the stored one: the stored rows are reused without a network call.
            inventory = databaseInventoryManager.listInventory();
            selectAllMakeItem();
        }else{
            // The non-cancelable dialog stays up until one of the request callbacks or
            // storedLocalDb dismisses it.
            dialog.setCancelable(false);
            dialog.setMessage("Inventory Data Syncing, please wait..");
            dialog.show();
            storeInventoryInformation();

        }

	}

    /**
     * Requests the full inventory, naming the web service in a small JSON object passed in the
     * query string, and on success replaces the local table; on a non-zero result code or a
     * request error it falls back to the rows already stored.
     */
    public void storeInventoryInformation() {
        databaseInventoryManager = DatabaseManager.getInstance(mContext);
        try{
            JSONObject jo = new JSONObject();
            try {
                jo.put("webservice", "GetInventoryAll");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jocString = jo.toString();

            String url = "https://uat.vendor-api.example/api/WebserviceMasterController.php?db_name="
                    + DealershipApplication.getAPIDatabaseName()+"&json="+jocString;
            GsonRequest<InventoryAll> gsonRequest = new GsonRequest<>(
                    Request.Method.GET, url, InventoryAll.class,
                    null, new Response.Listener<InventoryAll>() {
                @Override
                public void onResponse(InventoryAll inventoryAll) {


                    Log.i("Response Message ", inventoryAll.getMessage() + "");
                    Log.i("Response status ", inventoryAll.getStatus() + "");

                    // Result code 0 is the success case: the table is emptied before storedLocalDb
                    // inserts the new rows, and the sync day is saved only after the rows are
                    // written.
                    if (inventoryAll.getResultCode() == 0) {


                        inventoryInfo = inventoryAll.getInventory();

                        databaseInventoryManager.deleteAll();



                        storedLocalDb();
                        SharedDataUtils.savePreferences(mContext,"daily_dealer_sync", Calendar.getInstance().get(Calendar.DATE));
                    } else {
                        // Any other result code leaves the table as it was and fills the spinners
                        // from it.
                        inventory = databaseInventoryManager.listInventory();
                        selectAllMakeItem();
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            Log.e("volleyError", String.valueOf(error));
                            Log.i("response", "errorCheck");
                            // Request errors take the same fallback as a non-zero result code.
                            inventory = databaseInventoryManager.listInventory();
                            selectAllMakeItem();
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }


                        }
                    }, null);

            // The request is added to the application's shared queue under the tag "Get All
            // Inventory".
            DealershipApplication.getInstance().addToRequestQueue(
                    gsonRequest, "Get All Inventory");

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Copies each server row into an Inventory_dao and inserts it, then reloads the table, refills
     * the make list and closes the sync dialog. An empty response just clears the table, a single
     * row is inserted under the key "1", and two or more rows are each keyed by their own stock
     * number.
     */
    private void storedLocalDb() {

        if(inventoryInfo.size() == 0){
            databaseInventoryManager.deleteAll();
        }else if(inventoryInfo.size() == 1){
            Inventory_dao inventory_dao = new Inventory_dao();
            inventory_dao.setStockNumber(inventoryInfo.get(0).getStockNumber());
            inventory_dao.setYear(inventoryInfo.get(0).getYear());
            inventory_dao.setSModel(inventoryInfo.get(0).getSModel());
            inventory_dao.setCMake(inventoryInfo.get(0).getCMake());
            inventory_dao.setStockType(inventoryInfo.get(0).getStockType());
            inventory_dao.setLocation(inventoryInfo.get(0).getLocation());
            if(inventoryInfo.get(0).getImageaddresses() != null && inventoryInfo.get(0).getImageaddresses().isEmpty() == false){
                inventory_dao.setImageURL(new Gson().toJson(inventoryInfo.get(0).getImageaddresses().get(0).getImageURL()));
            }

            // A list price of "-" or empty is stored as 0; any other value is parsed as a long,
            // e.g. "25999" becomes 25999.
            if("-".equals(inventoryInfo.get(0).getList()) || TextUtils.isEmpty(inventoryInfo.get(0).getList())){
                inventory_dao.setList((long) 0);
            }else{
                inventory_dao.setList(Long.parseLong(inventoryInfo.get(0).getList()));
            }

            inventoryInfo.get(0).getStockNumber();
            inventory_dao.setLocation(inventoryInfo.get(0).getLocation());
            databaseInventoryManager.insertInventory(inventory_dao, "1");
        }else {
            for(int i= 0; i< inventoryInfo.size(); i ++){
                Inventory_dao inventory_dao = new Inventory_dao();
                inventory_dao.setStockNumber(inventoryInfo.get(i).getStockNumber());
                inventory_dao.setYear(inventoryInfo.get(i).getYear());
                inventory_dao.setSModel(inventoryInfo.get(i).getSModel());
                inventory_dao.setCMake(inventoryInfo.get(i).getCMake());
                inventory_dao.setStockType(inventoryInfo.get(i).getStockType());
                if(inventoryInfo.get(i).getImageaddresses() != null && inventoryInfo.get(i).getImageaddresses().isEmpty() == false){
                    inventory_dao.setImageURL(inventoryInfo.get(i).getImageaddresses().get(0).getImageURL());
                }

                if("-".equals(inventoryInfo.get(i).getList()) || TextUtils.isEmpty(inventoryInfo.get(i).getList())){
                    inventory_dao.setList((long) 0);
                }else{
                    inventory_dao.setList(Long.parseLong(inventoryInfo.get(i).getList()));
                }

                // The stock number doubles as the insert key for each row.
                String stockNo = inventoryInfo.get(i).getStockNumber();
                inventory_dao.setLocation(inventoryInfo.get(i).getLocation());

                databaseInventoryManager.insertInventory(inventory_dao, stockNo);
            }

        }
        // Reading back from the table means the spinners show what was stored, the same path the
        // same-day branch uses.
        inventory = databaseInventoryManager.listInventory();
        selectAllMakeItem();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mListener = (OnFragmentChangeListener) activity;
			inventorySearch = activity;
		} catch (ClassCastException e) {
			Log.i("Inventory search : ", "" + e);
		}

	}

	/**
	 * Callback interface the containing activity implements so this fragment
	 * can ask it to switch to another fragment.
	 */
	public interface OnFragmentChangeListener {
		void fragmentChange(Fragment fragment);
	}

	public interface OnDealListener {
		void dealClick(String tabName);
	}

	public interface OnItemTouchListener {
		void onCardViewTap(View view, int position);

		void onButton1Click(View view, int position);
	}

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:

                // A search needs a real location unless a stock number was typed; in that case the
                // location spinner is moved to "All Locations" and the search goes ahead,
                // otherwise a snackbar asks for a location.
                if (isValidLocation()) {

                    storeToLocal();

                }else{

                    if(!TextUtils.isEmpty(searchText.getText().toString())){
                        spLocation.setSelection(1);
                        storeToLocal();
                    }

                    else{
                        DealershipApplication.showSnackBar(mContext,inventoryRoot, "Please Select a Location");
                    }
                }


                break;
            case R.id.cancel:
                cancelOption();


                break;
        }
    }

    private boolean isValidLocation() {
        // Only the placeholder at position 0 counts as no location; the spinner items are plain
        // strings here, so equals compares the text.
        if(spLocation.getSelectedItem().equals("Choose one")){
            return false;
        }
        return true;
    }

    private void cancelOption(){
        // Get the number of entries in the back stack
        FragmentManager fragmentManager = getFragmentManager();
        // Cancel pops the top back stack entry if there is one; with an empty stack it only logs
        // and the fragment stays shown.
        int backStackCount = fragmentManager.getBackStackEntryCount();

        if (backStackCount > 0) {
            Log.i("MainActivity", "popping backstack");
            fragmentManager.popBackStack();

        } else {

            Log.i("MainActivity",
                    "nothing on backstack, calling super");
        }
    }

	/**
	 * Appends each distinct make from the loaded rows after the "All" entry, then refreshes the
	 * make spinner and attaches its selection listener.
	 */
	private void selectAllMakeItem() {

		if (!inventory.isEmpty()) {
			for (int i = 0; i < inventory.size(); i++) {
				Cmake tem = new Cmake();
				tem.setCmakes(inventory.get(i).getCMake());
				if (checkCmakeExisting(tem.getCmakes())) {
					cMakeValue.add(tem);
				}
			}

		}
		spMakeInventory();
	}

	/**
	 * Returns false when any listed make contains newMake as a substring, so with "Chevrolet"
	 * already listed, "Chev" would not be added; true means the make is new.
	 */
	public Boolean checkCmakeExisting(String newMake) {
		for (int i = 0; i < cMakeValue.size(); i++) {
			if (cMakeValue.get(i).getCmakes().contains(newMake)){

				return false;
			}
		}
		return true;
	}

	/**
	 * Attaching the listener after the makes are loaded is what starts the cascade: each make
	 * selection event fills the model list for that make.
	 */
	private void spMakeInventory() {
		makeAdapter.notifyDataSetChanged();
		spMakeInv
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The position indexes cMakeValue directly, which lines up because the
						// adapter was built over this same list.
						makeSelected = cMakeValue.get(position).getCmakes();
						  arguments = makeSelected;

						Log.e("Selected item : ", makeSelected);
						fetchCarModel(makeSelected);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						// required function
						Log.i("", "Nothing to be selected");

					}
				});
		makeAdapter.notifyDataSetChanged();
	}

	/**
	 * Resets the model list to "All" plus each distinct model of the rows whose make contains
	 * makeSelected, installs a new adapter, and moves on to the year list for that make.
	 */
	private void fetchCarModel(String makeSelected) {
		sModelValue.clear();
		Smodel tem1 = new Smodel();
		tem1.setsModels("All");
		sModelValue.add(tem1);
		modelAdapter = new InventoryModelAdapter(getActivity(),
				R.layout.inventory_model, sModelValue);
		spModelInv.setAdapter(modelAdapter);

		for (int i = 0; i < inventory.size(); i++) {
			if (inventory.get(i).getCMake().contains(makeSelected)) {
				if (checkSmodelExisting(inventory.get(i).getSModel())) {
					Smodel tem = new Smodel();
					tem.setsModels(inventory.get(i).getSModel());
					sModelValue.add(tem);
		 		}
			}
		}

		spModelInventory(sModelValue, makeSelected);
	}

	/**
	 * Same substring test as checkCmakeExisting, over the model list.
	 */
	private boolean checkSmodelExisting(String newModel) {

		for (int i = 0; i < sModelValue.size(); i++) {
			if (sModelValue.get(i).getsModels().contains(newModel)) {
				return false;
			}

		}
		return true;

	}

	/**
	 * Loads the years for the make with model "All" straight away, then reloads the years for each
	 * model picked; the list parameter shadows the field, so the listener reads the list passed
	 * in.
	 */
	private void spModelInventory(final ArrayList<Smodel> sModelValue,
			final String make) {

		yearApi(make, "All");
		modelAdapter.notifyDataSetChanged();
		spModelInv
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						modelSelected = sModelValue.get(position).getsModels();
						// Each model pick appends to arguments rather than replacing the model
						// part, so repeated picks lengthen the string.
						arguments = arguments +"##"+ modelSelected;
						yearApi(make, modelSelected);

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						// required function
						Log.i("", "Nothing to be selected");

					}
				});
		modelAdapter.notifyDataSetChanged();
	}

	/**
	 * Rebuilds the year list as "All" plus the distinct years of matching rows, then resets the
	 * price list. A row matches when its make contains make and either its model contains
	 * mSelected or mSelected is contained in "All"; with mSelected "All" every year of that make
	 * is listed, while with "Malibu" only the years of rows whose model contains it are listed.
	 */
	private void yearApi(String make, String mSelected) {

		yearMakeValue.clear();
		Year tem2 = new Year();
		tem2.setYears("All");
		yearMakeValue.add(tem2);
		yearAdapter = new InventoryYearAdapter(getActivity(),
				R.layout.inventory_year, yearMakeValue);
		spYearInv.setAdapter(yearAdapter);

		for (int i = 0; i < inventory.size(); i++) {
			if (inventory.get(i).getCMake().contains(make)
					&& inventory.get(i).getSModel().contains(mSelected)) {
				if (checkYearExisting(inventory.get(i).getYear())) {
					Year tem = new Year();
					tem.setYears(inventory.get(i).getYear());
					yearMakeValue.add(tem);
				}
			}else if(inventory.get(i).getCMake().contains(make)
					&& "All".contains(mSelected)) {
				if (checkYearExisting(inventory.get(i).getYear())) {
					Year tem = new Year();
					tem.setYears(inventory.get(i).getYear());
					yearMakeValue.add(tem);
				}

			}
		}
		spYearInventory(make, mSelected, yearMakeValue);
	}

	/**
	 * Returns false once any listed year contains newYear, so each year appears once.
	 */
	private boolean checkYearExisting(String newYear) {

		for (int i = 0; i < yearMakeValue.size(); i++) {
			if (yearMakeValue.get(i).getYears().contains(newYear)) {
				return false;
			}
		}
		return true;

	}

	/**
	 * Resets the price spinner for the new year list and attaches the year listener; picking a
	 * year records it but does not reload the prices.
	 */
	private void spYearInventory(final String make, final String mSelected,
			final ArrayList<Year> yearMakeValue) {

		priceApi(make, mSelected, "All");
		priceAdapter.notifyDataSetChanged();
		spYearInv
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						yearSelected = yearMakeValue.get(position).getYears();
						arguments = arguments + "##" + yearSelected;

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					   
                        Log.i("", "Nothing to be selected");

					}
				});
        priceAdapter.notifyDataSetChanged();
	}



    /**
     * Replaces the price adapter with "All" followed by every configured range, whatever make,
     * model or year is passed, and attaches the price listener again.
     */
    private void priceApi(String make, String model, String year) {

        priceValue.clear();

        priceList = new ArrayList<>();
        priceList.add(getResources().getString(R.string.all));

        for (int i = 0; i < priceRangeValues.length; i++) {
            if (!TextUtils.isEmpty(priceSelected)) {
                if (priceSelected.equalsIgnoreCase(priceRangeValues[i])) {
                }
            }
            priceList.add(priceRangeValues[i]);
        }
        priceAdapter = new InventoryPriceAdapter(getActivity(),
                R.layout.inventory_price, priceList);
        spPriceRangeInv.setAdapter(priceAdapter);

        priceInventory();
    }



	/**
	 * Position 0 (all prices) stores an empty priceSelected, which storeToLocal reads as no price
	 * bound; any other position stores the range label itself.
	 */
	private void priceInventory() {
        spPriceRangeInv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {

                    priceSelected = priceList.get(position);


                } else {

                    priceSelected = "";
                    spPriceRangeInv.setSelection(0);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // required function
                Log.i("", "Nothing to be selected");
            }
        });
        priceAdapter.notifyDataSetChanged();
    }

	/**
	 * Builds the search Bundle: a typed stock number takes the place of the price bounds, while
	 * location, make, model and year are always added.
	 */
	private void storeToLocal() {

		pDialog = progress.showProgress();

        Bundle bundle = new Bundle();

        Log.i("Arguments ",arguments +"");


        token = SharedDataUtils.getPreferences(mContext,
                "access_token_app", null);

        if (!TextUtils.isEmpty(searchText.getText().toString())) {
            bundle.putString("StockNo", searchText.getText().toString().trim());

        } else {

            // Strips the comparison sign, dollar sign and commas to leave a number, so a label
            // such as "< $20,000" gives "20000"; the all entry gives an empty string.
            String minPrice = priceSelected.replace("< ", "").replace("> ", "").replace("$", "").replace(",", "");

            bundle.putString("minPrice", "0");
            
            if (!(minPrice.equalsIgnoreCase(""))) {
            	// A "<" range sends minPrice 1 and maxPrice the number, and a ">" range sends
            	// minPrice the number and maxPrice 10000000. No range sends minPrice 0 and
            	// maxPrice 10000000, and a label with neither sign keeps minPrice 0 and sets no
            	// maxPrice.
            	if(spPriceRangeInv.getSelectedItem().toString().contains("<")){
                    bundle.putString("minPrice", "1");
                    bundle.putString("maxPrice", minPrice);
                }else if(spPriceRangeInv.getSelectedItem().toString().contains(">")){
                    bundle.putString("minPrice", minPrice);
                    Log.e("PriceRangeSpinner", spPriceRangeInv.getSelectedItem().toString());
                    bundle.putString("maxPrice",  "10000000");
                }
            }else{
                bundle.putString("maxPrice",  10000000+"");
            }
            
        }

        bundle.putString("location", location);
        bundle.putString("make", makeSelected);
        bundle.putString("smodel", modelSelected);
        bundle.putString("year", yearSelected);
        searchAllInventory(bundle);

    }

    /**
     * Creates the results fragment with the Bundle as its arguments and asks the host activity to
     * show it.
     */
    private void searchAllInventory(Bundle bundle) {


        InventoryTabView tabView = InventoryTabView.createInstance();
        tabView.setArguments(bundle);
        mListener.fragmentChange(tabView);
    }


}
