/*
 * Hosts the vehicle detail screen. On first creation it reads "make" and "year" from the intent;
 * if either is absent, it takes them from the JSON in the "data" extra. It then opens
 * InventoryDetailFragment with those values and the "stockNo" extra. Later screens come in through
 * fragmentChange on the back stack, and titles set by the fragments also appear in the header.
 */
package com.calnotro.regesterchevrolet.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.fragments.inventoryfragments.InventoryDetailFragment;
import com.calnotro.regesterchevrolet.listener.OnFragmentChangeListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The details of the vehicle picked in InventoryList (extras "stockNo", and "make" and "year" or
 * the vehicle itself as "data"): hosts InventoryDetailFragment and the screens it opens.
 */
public class InventoryCarDetails extends AppCompatActivity implements
		View.OnClickListener, OnFragmentChangeListener {

	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inventory_car_details);

		title = (TextView) findViewById(R.id.headerText);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		Button home = (Button) findViewById(R.id.home);
		back.setOnClickListener(this);
		home.setOnClickListener(this);

		// On recreation the fragment manager restores the current fragment and its back stack, so
		// the first fragment is added only on a fresh start.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			String make = intent.getStringExtra("make");
			String year = intent.getStringExtra("year");
			// If the intent carries "year" but no "make", both values are taken from the "data"
			// JSON ("c_make" and "year"). If the JSON is missing or malformed, or a key is absent,
			// the stack trace is printed and the fragment still opens with the values the intent
			// gave, which may be null.
			if (make == null || year == null) {
				// the New and Used tabs hand over the vehicle only
				try {
					JSONObject vehicle = new JSONObject(intent.getStringExtra("data"));
					make = vehicle.getString("c_make");
					year = vehicle.getString("year");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			Bundle bundle = new Bundle();
			bundle.putString("inventory_id", intent.getStringExtra("stockNo"));
			bundle.putString("inventory_make", make);
			bundle.putString("inventory_year", year);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, InventoryDetailFragment.createInstance(bundle))
					.commit();
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// Fragments call getActivity().setTitle, so this override mirrors their title into the
		// header TextView as well.
		this.title.setText(title);
	}

	@Override
	public void fragmentChange(Fragment fragment) {
		// addToBackStack makes back return to the previous screen instead of leaving the activity.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, fragment)
				.addToBackStack(null)
				.commit();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			// Back pops the fragment back stack first and finishes the activity only when the
			// stack is empty.
			onBackPressed();
			break;
		case R.id.home:
			// the inventory screens below close too, back to the home screen
			DealershipApplication.setHomeStatus("search", true);
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}
}
