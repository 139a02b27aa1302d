/*
 * Builds a SearchInventory request from the intent extras, sends it with CallAPI, and once the
 * reply arrives fills the TabHost with three InventoryList tabs, each given the whole vehicle
 * array. The "all" extra skips every filter and sends empty strings, and the price extra is turned
 * into a minimum and a maximum amount. onTaskFinished counts new and used vehicles by stock_type
 * for the tab labels; it does nothing if the activity is closing and shows a no-internet toast on
 * an empty reply.
 */
package com.calnotro.regesterchevrolet.inventory;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.Widget.CallAPI;
import com.calnotro.regesterchevrolet.Widget.DoToast;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inventory search results: asks the dealer's server for the vehicles that fit the search of
 * InventorySearch and shows them in the All, New and Used tabs (an InventoryList each), with their
 * counts. The stock number field above the tabs filters the lists.
 */
public class InventoryListTab extends TabActivity implements
		View.OnClickListener, CallAPI.CallAPIFinishedListener {
	/**
	 * The resultCode the server sends for a successful search; any other code leaves the screen
	 * without tabs.
	 */
	private static final int SUCCESS = 0;

	/**
	 * Assigned in each onCreate; because they are static, they point at the views of the most
	 * recently created screen.
	 */
	public static TabHost mTabHost;
	public static EditText search;

	private String stockNumber;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inventory_list_tab);

		TextView title = (TextView) findViewById(R.id.headerText);
		title.setText(getResources().getString(R.string.inventory_result));
		ImageButton back = (ImageButton) findViewById(R.id.back);
		Button home = (Button) findViewById(R.id.home);
		back.setOnClickListener(this);
		home.setOnClickListener(this);

		search = (EditText) findViewById(R.id.stockSearch);
		mTabHost = getTabHost();

		// a new search starts with no stock number filter
		new InventorySharedPref().clearStockNumber(InventoryListTab.this);

		Intent intent = getIntent();
		// Each search field defaults to an empty string, which the request sends as it is.
		String make = "", model = "", year = "", minPrice = "", maxPrice = "";
		stockNumber = "";
		if (!intent.getBooleanExtra("all", false)) {
			make = extra(intent, "make");
			model = extra(intent, "model");
			year = extra(intent, "year");
			stockNumber = extra(intent, "stockNumber");

			// "< $20,000" is up to the amount, "> $50,000" from the amount on
			String price = extra(intent, "price");
			// For example, "< $20,000" gives the amount "20000", so min "0" and max "20000"; ">
			// $50,000" gives min "50000" and leaves max empty; a price with neither sign, or no
			// price, leaves both empty.
			String amount = price.replace("< ", "").replace("> ", "").replace("$", "").replace(",", "").trim();
			if (price.startsWith("<")) {
				minPrice = "0";
				maxPrice = amount;
			} else if (price.startsWith(">")) {
				minPrice = amount;
			}
		}

		JSONObject object = new JSONObject();
		try {
			object.put("webservice", "SearchInventory");
			object.put("make", make);
			object.put("model", model);
			object.put("year", year);
			object.put("minPrice", minPrice);
			object.put("maxPrice", maxPrice);
			object.put("stockNumber", stockNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// CallAPI is given this activity as its listener, and the reply comes back in
		// onTaskFinished.
		new CallAPI(InventoryListTab.this, this).execute(object.toString());
	}

	/**
	 * A missing extra becomes an empty string, and a present one loses its surrounding spaces.
	 */
	private String extra(Intent intent, String key) {
		String value = intent.getStringExtra(key);
		return value == null ? "" : value.trim();
	}

	@Override
	public void onTaskFinished(String data) {
		// A reply that arrives after the screen has started closing is dropped, so no tabs are
		// added to a finishing activity.
		if (isFinishing()) {
			return;
		}
		if (TextUtils.isEmpty(data)) {
			new DoToast(this, getResources().getString(R.string.no_internet));
			return;
		}
		try {
			JSONObject jObject = new JSONObject(data);
			// resultCode arrives as a string and is parsed to a number before the comparison.
			int type = Integer.parseInt(jObject.getString("resultCode"));
			if (type == SUCCESS) {
				JSONArray vehicles = jObject.getJSONArray("inventory");
				int newCount = 0;
				int usedCount = 0;
				for (int i = 0; i < vehicles.length(); i++) {
					// Case is ignored, so "new", "N" and "NEW" all count as new; any other
					// stock_type, or none (optString gives ""), counts toward All only. For
					// example, the types "new", "U" and "" give All 3, New 1 and Used 1.
					String stockType = vehicles.getJSONObject(i).optString("stock_type").toUpperCase();
					if (stockType.equals("NEW") || stockType.equals("N")) {
						newCount++;
					} else if (stockType.equals("USED") || stockType.equals("U")) {
						usedCount++;
					}
				}
				String vehicleData = vehicles.toString();
				// All three tabs get the same full array; only the type extra, 1, 2 or 3, differs
				// between them.
				addTab("All", R.string.all, 1, vehicles.length(), vehicleData);
				addTab("New", R.string.new_txt, 2, newCount, vehicleData);
				addTab("Used", R.string.used, 3, usedCount, vehicleData);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** A tab of InventoryList; its count view is tagged with the tab's name for InventoryList to update. */
	private void addTab(String tag, int text, int type, int count, String data) {
		View indicator = getLayoutInflater().inflate(R.layout.custom_tab_view, mTabHost.getTabWidget(), false);
		TextView tabText = (TextView) indicator.findViewById(R.id.tab_text);
		TextView tabCount = (TextView) indicator.findViewById(R.id.tab_count);
		tabText.setText(getResources().getString(text));
		tabCount.setText(String.valueOf(count));
		tabCount.setTag(tag);

		// Each tab also gets the searched stock number under "stockNum".
		Intent list = new Intent(InventoryListTab.this, InventoryList.class);
		list.putExtra("type", type);
		list.putExtra("data", data);
		list.putExtra("stockNum", stockNumber);
		mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(indicator).setContent(list));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.home:
			// InventorySearch closes too, back to the home screen
			DealershipApplication.setHomeStatus("search", true);
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}
}
