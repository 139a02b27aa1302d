/*
 * Runs an inventory search screen with four dropdowns (make, model, year and price) and a
 * stock-number text field, fills the dropdowns from web service replies, and opens a result list
 * with the chosen filters. onCreate wires the listeners and calls initialAPICall, which requests
 * makes and all years and resets every dropdown to a list holding only the "all" entry. Each reply
 * comes back through onTaskFinished to processResult, which hands it to one of the addItemsOn
 * methods according to the key it carries. Choosing a make requests its models and years, and
 * choosing a model narrows the years. The chosen values live in the String fields, where an empty
 * value means no filter, and position 0 of every list is the "all" entry.
 */
package com.calnotro.regesterchevrolet.inventory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.Widget.CallAPI;
import com.calnotro.regesterchevrolet.Widget.DoToast;
import com.calnotro.regesterchevrolet.Widget.ExceptionHandler;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InventorySearch extends Activity implements
		View.OnClickListener, View.OnTouchListener,
		CallAPI.CallAPIFinishedListener {
	private static final String TAG = "Inventry Search::::";

	private Button home;

	private RelativeLayout header;
	private CallAPI.CallAPIFinishedListener miApiFinishedListener;
	private ArrayAdapter<String> makeAdapter, yearAdapter, modelAdapter,
			priceAdapter;
	private ImageButton back;
	private Spinner make, model, year, priceRange;
	private Button search;
	private Button clear;

	/**
	 * Set to true when the user touches the make spinner, so that a later selection of position 0
	 * can be told apart from one caused by swapping adapters in code.
	 */
	private boolean open = false;

	/**
	 * resultCode value that processResult treats as success; replies with any other code are
	 * ignored.
	 */
	private static final int SUCCESS = 0;
	private List<String> makeList, modelList, yearList, priceList, stockNumber;
	private TextView title;
	private EditText searchEdit;
	private DealershipApplication application;
	private ExceptionHandler miCrashHandler;
	/**
	 * Empty or null means no filter; the search button tests each one with TextUtils.isEmpty.
	 */
	private String makeSelected, yearSelected, modelSelected, stockSelected,
			priceSelected;
	private String[] priceRangeValues;
	private String SCREEN_NAME;
	/**
	 * Request code that, when a result comes back with it, reloads all dropdowns.
	 */
	private static final int USER_PROFILE_CREATION = 102;
	/**
	 * While false, a year selection at position 0 does not clear yearSelected. This lets the
	 * chosen year survive when the make is reset to "all" and the year list is rebuilt.
	 */
	private boolean yearReset = true;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inventory_search);
		application = (DealershipApplication) getApplicationContext();
		miCrashHandler = new ExceptionHandler(this);
		// Replaces the default handler for uncaught exceptions on every thread of the process, not
		// only for this screen.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);

		header = (RelativeLayout) findViewById(R.id.mainheader);
		title = (TextView) findViewById(R.id.headerText);
		title.setText(getResources().getString(R.string.inventory));
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		back = (ImageButton) findViewById(R.id.back);
		home.setOnClickListener(this);

		
		// The activity itself receives each CallAPI reply through onTaskFinished.
		miApiFinishedListener = this;
		searchEdit = (EditText) findViewById(R.id.editInp);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

		open = false;
		
		make = (Spinner) findViewById(R.id.make);
		model = (Spinner) findViewById(R.id.model);
		year = (Spinner) findViewById(R.id.year);
		priceRange = (Spinner) findViewById(R.id.priceRange);
		search = (Button) findViewById(R.id.searchBtn);
		clear = (Button) findViewById(R.id.clearBtn);
		// modelList is still unset here, so the model spinner starts unclickable; choosing a real
		// make enables it.
		if (modelList == null) {
			model.setClickable(false);
		}
		

		// Priced Range from resources
		priceRangeValues = getResources().getStringArray(
				R.array.price_range_values);

		// Must run after the spinners are found and priceRangeValues is loaded, because
		// initialAPICall uses both.
		initialAPICall();

		search.setOnClickListener(this);
		back.setOnClickListener(this);
		clear.setOnClickListener(this);
		make.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				open = true;
				return false;
			}
		});
		make.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {				
				// Position 0 is the "all" entry, so any other position is a real make.
				if (position != 0) {
					model.setClickable(true);

					// For Model
					JSONObject object = new JSONObject();
					try {
						object.put("webservice", DealershipApplication.INV_GET_MODEL);
						// The index is valid because the make adapter is built on the same
						// makeList.
						makeSelected = makeList.get(position);
						object.put("cMake", makeSelected);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					new CallAPI(InventorySearch.this, miApiFinishedListener).execute(object.toString());

					// For Year
					JSONObject object1 = new JSONObject();

					try {
						object1.put("webservice", DealershipApplication.INV_GET_YEAR);
						object1.put("cMake", makeSelected);
						object1.put("sModel", "%");
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					// A second request fetches the years for the make across all models, sending
					// "%" as the model, so the year list narrows before a model is chosen.
					new CallAPI(InventorySearch.this, miApiFinishedListener).execute(object1.toString());

				} else {
					
						// Make set back to "all" clears the make and model choices. The lists are
						// reloaded only when the user touched the spinner. Selections fired by
						// replacing the adapter, including the one initialAPICall itself causes,
						// do not trigger another reload.
						makeSelected = "";
						model.setSelection(0);
						modelSelected = "";
						if (open) {
							initialAPICall();
							yearReset = false;
							open = false;
						}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		model.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != 0) {
					// A real model narrows the years to this make and model.
					modelSelected = modelList.get(position);

					JSONObject object = new JSONObject();
					try {
						object.put("webservice",DealershipApplication.INV_GET_YEAR);
						object.put("cMake", makeSelected);
						object.put("sModel", modelSelected);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					new CallAPI(InventorySearch.this, miApiFinishedListener)
							.execute(new String[] { object.toString() });

				} else {
					// Model back to "all": if a make is still chosen, its years are fetched again
					// across all models.
					modelSelected = "";
					if (!TextUtils.isEmpty(makeSelected)) {
						JSONObject object = new JSONObject();
						try {
							object.put("webservice",DealershipApplication.INV_GET_YEAR);
							object.put("cMake", makeSelected);
							object.put("sModel", "%");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						new CallAPI(InventorySearch.this,
								miApiFinishedListener)
								.execute(object.toString());
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// onTouch checks this tag before warning that a make must be chosen first.
		model.setTag("MODEL");
		model.setOnTouchListener(this);

		year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (position != 0) {

					yearSelected = yearList.get(position);
					// A real year has been picked, so a later return to position 0 clears it
					// again.
					yearReset = true;
					year.setSelection(position);
				} else {
					// to reset year.
					if(yearReset){
						yearSelected = "";
					}
					year.setSelection(0);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		priceRange.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (position != 0) {
					// priceList holds "all" at index 0, so the position maps directly onto the
					// list.
					priceSelected = priceList.get(position);

				} else {
					priceSelected = "";
					priceRange.setSelection(0);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Parses a reply and routes it by the first key found, in the order cmake, smodel, years,
	 * lists. For example, {"resultCode":"0","years":"[...]"} goes to addItemsOnYear. Malformed
	 * JSON is only printed.
	 */
	public void processResult(String result) {
		JSONObject jObject;
		try {
			jObject = new JSONObject(result);
			// resultCode arrives as a string and is parsed to an int before it is compared.
			int type = Integer.parseInt(jObject.getString("resultCode"));
			if (type == SUCCESS) {
				if (jObject.has("cmake")) {
					addItemsOnMake(jObject.getString("cmake"));
				} else if (jObject.has("smodel")) {
					addItemsOnModel(jObject.getString("smodel"));
				} else if (jObject.has("years")) {
					addItemsOnYear(jObject.getString("years"));
				} else if (jObject.has("lists")) {
					addItemsOnPrice(jObject.getString("lists"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 111 comes from the search button. The screen closes with RESULT_OK when the
		// home flag for "search" is set, and that flag is cleared first. It also closes when the
		// list itself returned RESULT_OK.
		if (requestCode == USER_PROFILE_CREATION) {
			initialAPICall();
		} else if (requestCode == 111 && DealershipApplication.getHomeStatus("search")) {
			DealershipApplication.setHomeStatus("search", false);
			setResult(RESULT_OK);
			finish();
		} else if (requestCode == 111 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Sends the make request and the all-years request, then at once rebinds all four spinners to
	 * fresh lists holding only the "all" entry until the replies fill them. The price list comes
	 * from the resource array, not from a reply.
	 */
	private void initialAPICall() {
		JSONObject object = new JSONObject();
		JSONObject object1 = new JSONObject();
		try {
			object.put("webservice", DealershipApplication.INV_GET_MAKE);
			object1.put("webservice",DealershipApplication.INV_GET_YEAR_ALL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new CallAPI(InventorySearch.this, miApiFinishedListener)
				.execute(object.toString());
		new CallAPI(InventorySearch.this, miApiFinishedListener)
				.execute(object1.toString());
		makeList = new ArrayList<String>();
		makeList.add(getResources().getString(R.string.all));
		makeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, makeList);
		makeAdapter.setDropDownViewResource(R.layout.spinner_item);
		make.setAdapter(makeAdapter);

		// to initialize the model spinner
		modelList = new ArrayList<String>();
		modelList.add(getResources().getString(R.string.all));
		modelAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, modelList);
		modelAdapter.setDropDownViewResource(R.layout.spinner_item);
		model.setAdapter(modelAdapter);

		// to initialize the year spinner setting default value
		yearList = new ArrayList<String>();
		yearList.add(getResources().getString(R.string.all));
		yearAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, yearList);
		yearAdapter.setDropDownViewResource(R.layout.spinner_item);
		year.setAdapter(yearAdapter);

		priceList = new ArrayList<String>();
		priceList.add(getResources().getString(R.string.all));
		// Keeps an earlier price choice if it is still in the array. For example, a priceSelected
		// equal to priceRangeValues[2] gives position 3, because "all" sits at index 0.
		int position = 0;
		for (int i = 0; i < priceRangeValues.length; i++) {
			if(!TextUtils.isEmpty(priceSelected) && priceSelected.equalsIgnoreCase(priceRangeValues[i])){
				position = i+1;
			}
			priceList.add(priceRangeValues[i]);
		}
		priceAdapter = new ArrayAdapter<String>(InventorySearch.this,
				R.layout.spinner_item, priceList);
		priceAdapter.setDropDownViewResource(R.layout.spinner_item);
		priceRange.setAdapter(priceAdapter);
		// No match was found, so the stored price is cleared to agree with the "all" entry being
		// selected.
		if(position == 0){
			priceSelected = "";
		}
		priceRange.setSelection(position);
	}

	/**
	 * Clears every filter and resets each spinner to its "all" entry. The clear button calls this
	 * before initialAPICall reloads the lists.
	 */
	private void emptySelection() {
		makeSelected = "";
		modelSelected = "";
		yearSelected = "";
		priceSelected = "";
		stockSelected = "";
		make.setSelection(0);
		make.setEnabled(true);
		model.setSelection(0);
		year.setSelection(0);
		priceRange.setSelection(0);
		searchEdit.setText("");
	}

	/**
	 * Rebuilds the make list from the "c_make" values, skipping empty ones. The make and model
	 * choices are cleared, because positions in the new list need not match the old ones. If a
	 * parse error occurs partway through, the entries read so far are kept.
	 */
	public void addItemsOnMake(String result) {
		makeList = new ArrayList<String>();
		makeList.add(getResources().getString(R.string.all));
		makeSelected = "";
		modelSelected = "";
		model.setSelection(0);
		try {
			JSONArray jArray = new JSONArray(result);
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject objJs = new JSONObject(jArray.getString(i));
				boolean validMake = !objJs.getString("c_make").equals("");
				{
					if (validMake)
						makeList.add(objJs.getString("c_make"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		makeAdapter = new ArrayAdapter<String>(InventorySearch.this,
				R.layout.spinner_item, makeList);
		makeAdapter.setDropDownViewResource(R.layout.spinner_item);
		make.setAdapter(makeAdapter);
	}

	/**
	 * Rebuilds the model list from the "s_model" values and clears the model choice. Unlike makes,
	 * empty values are not skipped.
	 */
	public void addItemsOnModel(String result) {

		modelList = new ArrayList<String>();
		modelList.add(getResources().getString(R.string.all));
		modelSelected = "";

		try {
			JSONArray jArray = new JSONArray(result);
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject objJs = new JSONObject(jArray.getString(i));
				modelList.add(objJs.getString("s_model"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		modelAdapter = new ArrayAdapter<String>(InventorySearch.this,
				R.layout.spinner_item, modelList);
		modelAdapter.setDropDownViewResource(R.layout.spinner_item);
		model.setAdapter(modelAdapter);

	}

	/**
	 * Rebuilds the year list and selects the earlier year again if the reply still contains it.
	 * For example, with yearSelected "2015" and a reply of 2017 then 2015, the position becomes 2.
	 * Otherwise position 0 is selected and the choice is cleared.
	 */
	public void addItemsOnYear(String result) {

		yearList = new ArrayList<String>();
		yearList.add(getResources().getString(R.string.all));
		year.setEnabled(true);

		int position = 0;
		try {
			JSONArray jArray = new JSONArray(result);
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject objJs = new JSONObject(jArray.getString(i));
				yearList.add(objJs.getString("year"));
				if (!TextUtils.isEmpty(yearSelected)
						&& yearSelected.equalsIgnoreCase(objJs.getString("year"))) {
					// Adds 1 because "all" occupies index 0 ahead of the reply's entries.
					position = i + 1;
				}
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

		yearAdapter = new ArrayAdapter<String>(InventorySearch.this,
				R.layout.spinner_item, yearList);
		yearAdapter.setDropDownViewResource(R.layout.spinner_item);
		year.setAdapter(yearAdapter);
		if (position == 0) {
			yearSelected = "";
		}
		year.setSelection(position);
	}

	/**
	 * Binds the current yearList to a new adapter without restoring any selection.
	 */
	public void ResetYear() {
		yearAdapter = new ArrayAdapter<String>(InventorySearch.this,
				R.layout.spinner_item, yearList);
		yearAdapter.setDropDownViewResource(R.layout.spinner_item);
		year.setAdapter(yearAdapter);
	}

	/**
	 * Replaces the price list with the reply's "list" values and clears the price choice, instead
	 * of using the resource array that initialAPICall uses.
	 */
	public void addItemsOnPrice(String result) {
		priceList = new ArrayList<String>();
		priceList.add(getResources().getString(R.string.all));
		priceSelected = "";
		try {
			JSONArray jArray = new JSONArray(result);
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject objJs = new JSONObject(jArray.getString(i));
				priceList.add(objJs.getString("list"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		priceAdapter = new ArrayAdapter<String>(InventorySearch.this,
				R.layout.spinner_item, priceList);
		priceAdapter.setDropDownViewResource(R.layout.spinner_item);
		priceRange.setAdapter(priceAdapter);
	}

	/**
	 * Reads the stock number from the text field; the argument is not used.
	 */
	public void addStockSelect(String stockSelect) {
		stockSelected = "";
		stockSelected = searchEdit.getText().toString();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.searchBtn:

			if (DealershipApplication.isConnection(InventorySearch.this)) {
				Intent starSearch = new Intent(getBaseContext(), InventoryListTab.class);
				// With no filter and no stock number, the list is asked for everything through the
				// "all" extra.
				if (TextUtils.isEmpty(makeSelected)
						&& TextUtils.isEmpty(modelSelected)
						&& TextUtils.isEmpty(yearSelected)
						&& TextUtils.isEmpty(priceSelected)
						&& TextUtils.isEmpty(searchEdit.getText().toString())) {					
					starSearch.putExtra("all", true);
					// Request code 111 is checked in onActivityResult to decide whether this
					// screen closes too.
					startActivityForResult(starSearch, 111);
				} else {
					// Only filters that are set become extras. The stock number is always added,
					// even when it is empty.
					if (!TextUtils.isEmpty(makeSelected)) {
						starSearch.putExtra("make", makeSelected);
					}
					if (!TextUtils.isEmpty(modelSelected)) {
						starSearch.putExtra("model", modelSelected);
					}
					if (!TextUtils.isEmpty(yearSelected)) {
						starSearch.putExtra("year", yearSelected);
					}
					if (!TextUtils.isEmpty(priceSelected)) {
						starSearch.putExtra("price", priceSelected);
					}
					String stockNumberStr = searchEdit.getText().toString();

					starSearch.putExtra("stockNumber", stockNumberStr);
					Log.e("stockNumber", stockNumberStr);
					startActivityForResult(starSearch, 111);
				}
			} else {
				new DoToast(this, getResources().getString(R.string.no_internet));
			}
			break;

		// Clearing needs a connection because the lists are fetched again from the server.
		case R.id.clearBtn:
			if (DealershipApplication.isConnection(InventorySearch.this)) {
				emptySelection();
				initialAPICall();
			} else {
				new DoToast(this, getResources().getString(R.string.no_internet));
			}
			break;

		case R.id.back:
			finish();
			break;
		// Goes through onBackPressed so the analytic events are cleared and the keyboard is
		// hidden, as with the hardware back key.
		case R.id.home:
			onBackPressed();
			break;

		default:
			break;

		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Warns when the model spinner is touched before a make is chosen. Returning false leaves
		// the touch unconsumed, so the spinner still handles it.
		if (v.getId() == R.id.model
				&& v.getTag().equals("MODEL")
				&& TextUtils.isEmpty(makeSelected)) {
			new DoToast(this, getResources().getString(R.string.select_make_to_search));			
		}
		return false;
	}

	@Override
	public void onTaskFinished(String data) {
		// Null or empty replies are dropped, so processResult only ever parses text.
		if (data != null && !TextUtils.isEmpty(data)) {
			processResult(data);
		}
	}

	@Override
	protected void onDestroy() {
		DealershipApplication.clearAnalyticEvnets();
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		DealershipApplication.clearAnalyticEvnets();
		// Hides the soft keyboard from whichever view has focus, so it does not stay open after
		// the screen closes.
		if (getCurrentFocus() != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		super.onBackPressed();
	}

}
