package com.calnotro.regesterchevrolet.inventory;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Stores the stock number and key number in shared preferences.
 * */
public class InventorySharedPref {

	public static final String PREFS_NAME = "InventoryStock";
	// Make a Sharedpreference entry of name "InventoryStock"

	public static final String STOCK_NUMBER = "stockNumber";
	public static final String KEY_NUMBER = "keynumber";

	public  void saveStockNumber(Context context, String stockNumber) {

		SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0); //Creating shared preference with mode 0
		SharedPreferences.Editor edit = pref.edit(); //Entry can be update only through editor
		
		edit.putString(STOCK_NUMBER, stockNumber); //Putting string in sharepreference
		edit.commit(); //Termial of editing is commit ;
	}
	
	public  void saveKeyNumber(Context context, String number) {

		SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0); //Creating shared preference with mode 0
		SharedPreferences.Editor edit = pref.edit(); //Entry can be update only through editor
		
		edit.putString(KEY_NUMBER, number); //Putting string in sharepreference
		edit.commit(); //Termial of editing is commit ;
	}

	public String getValue(Context context) {

		SharedPreferences settings;
		String value;

		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		if (settings.contains(STOCK_NUMBER)) {
			value = settings.getString(STOCK_NUMBER, null);
			return value;
		} else
			return null;
	}

	public String keyValue(Context context) {

		SharedPreferences settings;
		String value;

		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		if (settings.contains(KEY_NUMBER)) {
			value = settings.getString(KEY_NUMBER, null);
			return value;
		} else
			return null;
	}

	/*Clear earlier list from shared preference*/
	
	public void clearStockNumber(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,0);
		SharedPreferences.Editor editor = settings.edit();
		editor.clear();
		editor.apply();
		Log.i("OnBackClear", "OnClear");
	}
	
	
}
