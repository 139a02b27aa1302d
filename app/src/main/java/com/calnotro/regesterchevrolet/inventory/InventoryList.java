/*
 * Builds a scrollable list of vehicles from a JSON array passed in the "data" intent extra. It
 * keeps all of them, only new stock or only used stock, depending on the "type" extra (1, 2 or 3).
 * Each kept vehicle becomes a CarItem shown by CarArrayAdapter, and parallel lists hold its raw
 * JSON and stock number at the same index; type 1 also keeps year, make and model. Text typed into
 * the shared InventoryListTab.search box filters the full copy by stock number or year, rebuilds
 * those parallel lists for the matches, updates the tab count, and is saved through
 * InventorySharedPref so setTextStock can reapply it on the next onCreate. Tapping a row opens
 * InventoryCarDetails with request code 111, and a RESULT_OK from it closes this screen with
 * RESULT_OK as well.
 */
package com.calnotro.regesterchevrolet.inventory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.Widget.DoToast;
import com.calnotro.regesterchevrolet.Widget.ExceptionHandler;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one tab: the type read in onCreate decides which per-type lists (All, New or
 * Used) get filled and which tab label receives the count.
 */
public class InventoryList extends Activity{
	private static final String TAG 	   =   "Inventory List::";
    private JSONArray ja;
	/**
	 * Gson serialization of the rows currently shown after a search; its items use the CarItem
	 * field names as keys, so "stock_number", "year", "c_make" and "model_type" are read back from
	 * it.
	 */
	private JSONArray jaSearch;
    private JSONArray jaSearch2;
	private String stockNumber;
	String stockType;
	public static final String PREFS_NAME = "InventoryStock";
	private String stock;
	String stockValue;
	private ListView cars;
	/**
	 * 1, 2 or 3 from the "type" extra; stays 0 when the extra is absent, in which case no vehicle
	 * is kept and typed text is neither filtered nor saved.
	 */
	private int type;
	
	public String[] makes 	= null;
	public String[] price 	= null;
	public String[] model 	= null;
	public String[] images 	= null;
	public String[] year    = null;
	private String result = "";
	/**
	 * Stock numbers in the order the matching vehicles were added to rowItems during loading; only
	 * the list for the current type is filled.
	 */
	private ArrayList<String> stockNo_All;
	private ArrayList<String> stockNo_New;
	private ArrayList<String> stockNo_Used;
	/**
	 * Search counterparts of the stock lists, cleared and refilled from the current matches so
	 * that index n lines up with row n of the filtered adapter.
	 */
	private ArrayList<String> stockNo_AllSearch;
	private ArrayList<String> stockNo_NewSearch;
	private ArrayList<String> stockNo_UsedSearch;
	/**
	 * Filled alongside whichever stock list the type selects, so they share its indexes; only the
	 * type 1 tap handler reads them.
	 */
	private ArrayList<String> Year;
	private ArrayList<String> Model;
	private ArrayList<String> Make;
	/**
	 * Filled only for type 1, from the Gson form of the matching rows.
	 */
	private ArrayList<String> YearSearch;
	private ArrayList<String> ModelSearch;
	private ArrayList<String> MakeSearch;
	InventoryListTab 		invenListTab;
	InventorySharedPref 	invenStockNumpre;
	String keyNumber;	
	boolean keyDel =false;
	private TextView noData;
	/**
	 * Each counter equals the size of its sendItems list and is used as the insert index, so every
	 * addition goes at the end.
	 */
	int allCount 	= 0;
	int newCount 	= 0;
	int usedCount 	= 0;

	private CarArrayAdapter carList;
    JSONObject jbSearch;
	JSONObject jb;
	JSONObject jobj;
	/**
	 * Backs the adapter; both filter methods clear it and refill it from rowItemsSearch.
	 */
	private ArrayList<CarItem> rowItems;
	/**
	 * Full unfiltered copy taken once in onCreate after loading; every search reads from it, so
	 * clearing the search text brings all rows back.
	 */
	private ArrayList<CarItem> rowItemsSearch;
	/**
	 * Raw JSON text of each kept vehicle as received, index-aligned with rowItems at load time,
	 * and sent as the "data" extra when the search box is empty.
	 */
	private ArrayList<String> sendItems1;
	private ArrayList<String> sendItems2;
	private ArrayList<String> sendItems3;
	/**
	 * Gson JSON of each matching CarItem, sent as "data" while search text is present; its keys
	 * are CarItem field names, not the keys of the received JSON.
	 */
	private ArrayList<String> sendItems1Search;
	private ArrayList<String> sendItems2Search;
	private ArrayList<String> sendItems3Search;
	private int limit1;
	private int limit2;
	private int limit3;
	private ImageLoader imageLoader;
	private DisplayImageOptions option;
	private Intent intent;
	private JSONObject jImage;
	String text,years;
	private ExceptionHandler miCrashHandler;

	/**
	 * Renders one CarItem per row: a heading of year, make and s_model, the model type beneath it,
	 * a formatted price, and the first image loaded through the shared ImageLoader with the
	 * options built in onCreate.
	 */
	public class CarArrayAdapter extends ArrayAdapter<CarItem> {

		private final Context context;
		CarItem rowItem;

		public CarArrayAdapter(Context context, List<CarItem> items) {
			// The layout passed to super is not what the rows show, because getView inflates its
			// own layout for every row.
			super(context, R.layout.car_listitem_old, items);
			this.context = context;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Held in a field and overwritten on every call, so it is only meaningful inside the
			// current getView.
			rowItem 		 = getItem(position);
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// A fresh row view is inflated on each call; convertView is not reused.
			View rowsView = inflater.inflate(R.layout.car_listitem, parent, false);
			
			TextView carName = (TextView) rowsView.findViewById(R.id.carName);
			TextView carModel = (TextView) rowsView.findViewById(R.id.carModel);
			TextView carPrice = (TextView) rowsView.findViewById(R.id.carPrice);
		
			ImageView carImage = (ImageView) rowsView.findViewById(R.id.carImage);
			
			carName.setText(rowItem.getYear() + " " + rowItem.getC_make() + " " + rowItem.getS_model());
			carModel.setText(rowItem.getModel_type());

			//Format the Price..
			String list = rowItem.getList().replace(",", "").replace("$", "").trim();
			// The pattern groups by thousands and keeps no decimals. For example, a list value of
			// "$23,995" is stripped to "23995", parsed to 23995.0 and shown as "$23,995".
			DecimalFormat formatter = new DecimalFormat("##,###");
			double price = 0;
			try {
				price = Double.parseDouble(list);
			} catch (NumberFormatException e) {
				// no price given: the row asks to call for a quote
			}
			// An empty or unparsable list value leaves price at 0, which formats as "0"; so does
			// any value that rounds to zero, such as 0.4.
			String priceFormatted = formatter.format(price);
			
			String listPrice = "$0";		
			
			// A formatted "$0" means there is no usable price, so the row shows "Call for quote"
			// instead of a dollar amount.
			if( ("$" + priceFormatted).equalsIgnoreCase(listPrice) ){
				carPrice.setText("Call for quote");
			}
			else{
				carPrice.setText("$" + priceFormatted);	
			}
					
			String path = rowItem.getImageURL();
			
			// Rows whose first image had no URL, or had the text "null", keep the stub image set
			// in the display options.
			if(path != null && !TextUtils.isEmpty(path)) {
				imageLoader.displayImage(rowItem.getImageURL(), carImage, option);
			}
			return rowsView;
		}

		/**
		 * Returns a downsampling factor that is not rounded to a power of two: the smaller of the
		 * rounded height and width ratios, or 1 when the image already fits. For example, a
		 * 2000-wide, 1000-high image with a 500 by 500 request gives ratios 4 and 2, so the result
		 * is 2.
		 */
		@SuppressWarnings("unused")
		public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
			// Raw height and width of image
			final int height = options.outHeight;
			final int width = options.outWidth;
			int inSampleSize = 1;

			if (height > reqHeight || width > reqWidth) {

				final int heightRatio = Math.round((float) height / (float) reqHeight);
				final int widthRatio = Math.round((float) width / (float) reqWidth);

				// Choose the smallest ratio as inSampleSize value, this will guarantee a final image
				// with both dimensions larger than or equal to the requested height and width.
				inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			}

			return inSampleSize;
		}
	}
	
	/**
	 * Holds one vehicle's display and detail fields as strings. The search code serializes it with
	 * Gson by field name and then reads those names back as JSON keys, so renaming a field changes
	 * what searches pass on.
	 */
	public class CarItem implements Parcelable{
		private String year;
		private String c_make;
		private String s_model;
		private String list;
		private String model_type;
		private String vin;
		private String miles;
		private String stock_number;
		/**
		 * Raw JSON text of the vehicle's image array, or "[]" when it is absent.
		 */
		private String imageaddresses;
		/**
		 * URL of the first image only; null when that entry's imageURL is the text "null".
		 */
		private String imageURL;
		private String color;
		public CarItem(String year, String c_make, String s_model, String list,
				String imageURL , String imageaddresses ,String miles, String color , String vin, String stock_number, String model_type) {
			this.year 		 =    year;
			this.c_make 	 =  c_make;
			this.s_model  	 =   s_model;
			this.list 		 =    list;
			this.imageURL 	 =  imageURL;
			this.imageaddresses = imageaddresses;
			this.miles 		 =    miles;
			this.color 		 =    color;
			this.vin  		 =     vin;
			this.stock_number = stock_number;
			this.model_type = model_type;
		}

		public String getStock_number() {
			return stock_number;
		}

		public void setStock_number(String stock_number) {
			this.stock_number = stock_number;
		}
		
		public String getYear() {
			return year;
		}

		public void setYear(String year) {
			this.year = year;
		}

		public String getS_model() {
			return s_model;
		}

		public void setS_model(String s_model) {
			this.s_model = s_model;
		}

		public String getC_make() {
			return c_make;
		}

		public void setC_make(String c_make) {
			this.c_make = c_make;
		}

		public String getList() {
			return list;
		}

		public void setList(String list) {
			this.list = list;
		}
		public String getImageURL() {
			return imageURL;
		}
		public void setImageURL(String imageURL) {
			this.imageURL = imageURL;
		}
		public String getModel_type() {
			return model_type;
		}
		public void setModel_type(String model_type) {
			this.model_type = model_type;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}
 
		public String getImageaddresses() {
			return imageaddresses;
		}

		public void setImageaddresses(String imageaddresses) {
			this.imageaddresses = imageaddresses;
		}

		public String getMiles() {
			return miles;
		}
		public void setMiles(String miles) {
			this.miles = miles;
		}
		public String getVin() {
			return vin;
		}
		public void setVin(String vin) {
			this.vin = vin;
		}
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel arg0, int arg1) {
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.inventory_list);

		// Every list is created before loading so the tap and search handlers can work with them
		// even when nothing loads.
		stockNo_All 	 	= new ArrayList<String>();
		stockNo_New 	 	= new ArrayList<String>();
		stockNo_Used 	 	= new ArrayList<String>();
		stockNo_AllSearch 	= new ArrayList<String>();
		stockNo_NewSearch 	= new ArrayList<String>();
		stockNo_UsedSearch 	= new ArrayList<String>();
		Year = new ArrayList<String>();
		Model = new ArrayList<String>();
		Make = new ArrayList<String>();

		YearSearch = new ArrayList<String>();
		ModelSearch = new ArrayList<String>();
		MakeSearch = new ArrayList<String>();

		// ImageLoader is a process-wide singleton, initialised here with the default configuration
		// before any row asks it for an image.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(InventoryList.this));
		// Shows the launcher icon until the image arrives, clears the view before each load, and
		// caches in memory and on disk.
		option = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.launch_icon)
				.resetViewBeforeLoading()
				.cacheInMemory()
				.cacheOnDisc().build();
		
		miCrashHandler = new ExceptionHandler(InventoryList.this);
        // The handler becomes the default for every thread in the process, not just for this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		
        cars = (ListView) findViewById(R.id.carList);
        noData = (TextView) findViewById(R.id.noData);
        
        intent = getIntent();
        
        // type keeps 0 if the extra is missing.
        if(intent.hasExtra("type")){
        	type = intent.getIntExtra("type", 0);
        }
        
        intent = getIntent();
        stockNumber = intent.getStringExtra("stockNum");
        stock = stockNumber;
        invenStockNumpre = new InventorySharedPref();
        // A search string saved on an earlier visit; when it is non-null, setTextStock reapplies
        // it after loading.
        stockValue = invenStockNumpre.getValue(InventoryList.this);
        
        rowItems = new ArrayList<CarItem>();
        rowItemsSearch = new ArrayList<CarItem>();
        sendItems1 	   = new ArrayList<String>();
		sendItems2 	   = new ArrayList<String>();
		sendItems3 	   = new ArrayList<String>();
		sendItems1Search 	   = new ArrayList<String>();
		sendItems2Search 	   = new ArrayList<String>();
		sendItems3Search 	   = new ArrayList<String>();
		
        // Without the "data" extra no rows are built and noData is left as laid out.
        if(intent.hasExtra("data")) {
        	result = intent.getStringExtra("data");
        	try {
				// If the text is not a JSON array, nothing is loaded and the stack trace is
				// printed.
				ja = new JSONArray(result);
				Log.i("ja", String.valueOf(ja));
				for (int i = 0; i < ja.length(); i++) {
					try {
						// Each element is read as text and reparsed, so the entry later stored in
						// sendItems is exactly this text.
						String c = ja.getString(i);
						jb 			=  new JSONObject(c);
						// optString gives "" when stock_type is missing, so such a vehicle can
						// only appear under type 1.
						stockType   =  jb.optString("stock_type").toUpperCase();
						// getString throws when any of these four keys is absent, and the inner
						// catch then skips only this vehicle. A JSON null comes back as the text
						// "null", which the check below rejects for the stock number.
						String stockNo 		= jb.getString("stock_number");
						String getYear 		= jb.getString("year");
						String getMake 		= jb.getString("c_make");
						String getModel 	= jb.getString("model_type");

						if (stockNo != null && getYear != null && getMake != null && getModel != null && !TextUtils.isEmpty(stockNo) && !stockNo.equalsIgnoreCase("null")) {

							// These branches mirror the ones below that add to rowItems, so each
							// stock list and Year, Make and Model stay index-aligned with the
							// rows; changing one condition without the other breaks the tap
							// lookup.
							if(type == 1 ){
								//getting all the stock list from all tab
								stockNo_All.add(jb.getString("stock_number"));
								Year.add(jb.getString("year"));
								Make.add(jb.getString("c_make"));
								Model.add(jb.getString("model_type"));

							}else if(type == 2 && ( stockType.equalsIgnoreCase("New") || stockType.equalsIgnoreCase("N"))) {
								//get the stock list of new from new tab
								stockNo_New.add(jb.getString("stock_number"));
								Year.add(jb.getString("year"));
								Make.add(jb.getString("c_make"));
								Model.add(jb.getString("model_type"));

							}else if(type == 3 && ( stockType.equalsIgnoreCase("Used") || stockType.equalsIgnoreCase("U"))) {
								//get the stock list of used from used tab
								stockNo_Used.add(jb.getString("stock_number"));
								Year.add(jb.getString("year"));
								Make.add(jb.getString("c_make"));
								Model.add(jb.getString("model_type"));

							}


							// optJSONArray is null when the key is missing or is not an array;
							// "[]" is then used and imageUrl stays "".
							String imgaddrs = jb.optJSONArray("imageaddresses") == null ? "[]" : jb.getString("imageaddresses");
							JSONArray imgaddrsJSON = new JSONArray(imgaddrs);
							String allImages="";
							allImages = jb.optString("imageaddresses", "[]");

							String imageUrl = "";
							// Only the first image entry is used for the list thumbnail; its
							// imageURL is read with optString, so a missing key gives "".
							if(imgaddrsJSON.length()!=0)
							{
								String im =  imgaddrsJSON.getString(0);
								jImage = new JSONObject(im);

								imageUrl = jImage.optString("imageURL");
								// The text "null" becomes a real null so getView skips loading an
								// image.
								if(imageUrl.equalsIgnoreCase("null")){
									imageUrl = null;
								}
							}



							String carYear = jb.getString("year");
							String carMake = jb.getString("c_make");
							// Optional fields use optString and become "" when missing; only year,
							// make, stock number and model type are required.
							String carModel = jb.optString("s_model");
							String listPrice = jb.optString("list");

							String milesVal = jb.optString("miles");

							String getColor = jb.optString("color");

							String getVin = jb.optString("vin");
							String getSrNo = jb.getString("stock_number");

							String getModelType = jb.getString("model_type");
							CarItem Data = new CarItem(carYear,carMake,carModel,listPrice,imageUrl,allImages,milesVal,getColor,getVin,getSrNo,getModelType);

							if (type == 1) {
								rowItems.add(Data);
								// The raw element text is stored at the same index as the CarItem.
								sendItems1.add(allCount, ja.getString(i));
								allCount++;
							}
							else if (type == 2) {
								if (jb.optString("stock_type").toUpperCase().equals("NEW") || jb.optString("stock_type").toUpperCase().equals("N")) {
									rowItems.add(Data);
									sendItems2.add(newCount, ja.getString(i));
									newCount++;
								}

							}
							else if (type == 3) {
								if (jb.optString("stock_type").toUpperCase().equals("USED") || jb.optString("stock_type").toUpperCase().equals("U")) {
									rowItems.add(Data);
									sendItems3.add(usedCount, ja.getString(i));
									usedCount++;
								}
							}
						}
					} catch (JSONException e) {
						// a vehicle without its stock number, year, make or model type is left out
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }

		// noData is hidden only when at least one vehicle was kept.
		if( rowItems != null && rowItems.size() > 0 ){
			noData.setVisibility(View.GONE);
		}

		// The full copy is taken before any filter runs; searches clear rowItems but always read
		// from this copy.
		rowItemsSearch.addAll(rowItems);
        
      	carList = new CarArrayAdapter(InventoryList.this, rowItems);
		cars.setAdapter(carList);
		carList.notifyDataSetChanged();
		// Reapplied before editTextList attaches this screen's watcher, so the setText inside
		// setTextStock does not trigger searchQuery from this screen.
		if(stockValue!=null) {
			setTextStock();
		}
		editTextList();

		// Position is an index into the adapter's current rows. With an empty search box it
		// indexes the unfiltered per-type lists; with text it indexes the search lists rebuilt for
		// the matches. For example, if a search for "2019" leaves two rows, tapping the second
		// sends index 1 of sendItems1Search, which holds the Gson form rather than the received
		// JSON.
		cars.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, final int position, long id) 
			{

				try
				{

					// Without a connection the details screen is not opened, and DoToast is given
					// the no-internet message instead.
					if(DealershipApplication.isConnection(InventoryList.this))
					{
						Intent intent = new Intent(getBaseContext(), InventoryCarDetails.class);
						// The nested conditions reduce to one rule: an empty search box uses the
						// unfiltered lists, and any text uses the search lists. stockValue does
						// not change which list is read.
						if (type == 1)
						{
							if (stockValue == null || TextUtils.isEmpty(InventoryListTab.search.getText().toString()))
							{
								if (TextUtils.isEmpty(InventoryListTab.search.getText().toString()))
								{
									String stockNumegetData = stockNo_All.get(position);
									// A stock number stored as the text "null" is not opened.
									if(stockNumegetData.equals("null")){
										new DoToast(getBaseContext(),"StockNo is empty ");
									}
									else {
										if (stockValue == null || TextUtils.isEmpty(InventoryListTab.search.getText().toString())) {
											// Type 1 also passes year, make and model; the new and
											// used branches pass only data and stockNo.
											intent.putExtra("data", sendItems1.get(position));
											intent.putExtra("stockNo", stockNo_All.get(position));
											intent.putExtra("year", Year.get(position));
											intent.putExtra("make", Make.get(position));
											intent.putExtra("model", Model.get(position));
											// Request code 111 is the code onActivityResult checks
											// before finishing this screen.
											startActivityForResult(intent, 111);
										} else {

											intent.putExtra("data", sendItems1Search.get(position));
											intent.putExtra("stockNo", stockNo_AllSearch.get(position));
											intent.putExtra("year", YearSearch.get(position));
											intent.putExtra("make", MakeSearch.get(position));
											intent.putExtra("model", ModelSearch.get(position));
											startActivityForResult(intent, 111);
										}

									}
								}
								else
								{
									String stockNumegetData = stockNo_AllSearch.get(position);
									if(stockNumegetData.equals("null")){
										new DoToast(getBaseContext(),"StockNo is empty ");
									}
									else {
                                        if (TextUtils.isEmpty(InventoryListTab.search.getText().toString())) {
                                            intent.putExtra("data", sendItems1.get(position));
                                            intent.putExtra("stockNo", stockNo_All.get(position));
                                            intent.putExtra("year", Year.get(position));
                                            intent.putExtra("make", Make.get(position));
                                            intent.putExtra("model", Model.get(position));
                                            startActivityForResult(intent, 111);

                                        } else {
                                            intent.putExtra("data", sendItems1Search.get(position));
                                            intent.putExtra("stockNo", stockNo_AllSearch.get(position));
                                            intent.putExtra("year", YearSearch.get(position));
                                            intent.putExtra("make", MakeSearch.get(position));
                                            intent.putExtra("model", ModelSearch.get(position));
                                            startActivityForResult(intent, 111);
                                        }

									}
								}
							} else {

								String stockNumegetData = stockNo_AllSearch.get(position);
								if(stockNumegetData.equals("null")){
									new DoToast(getBaseContext(),"StockNo is empty ");
								}
								else {
                                    if (stockValue == null || TextUtils.isEmpty(InventoryListTab.search.getText().toString())) {
                                        intent.putExtra("data", sendItems1.get(position));
                                        intent.putExtra("stockNo", stockNo_All.get(position));
                                        intent.putExtra("year", Year.get(position));
                                        intent.putExtra("make", Make.get(position));
                                        intent.putExtra("model", Model.get(position));
                                        startActivityForResult(intent, 111);
                                    } else {
                                        intent.putExtra("data", sendItems1Search.get(position));
                                        intent.putExtra("stockNo", stockNo_AllSearch.get(position));
                                        intent.putExtra("year", YearSearch.get(position));
                                        intent.putExtra("make", MakeSearch.get(position));
                                        intent.putExtra("model", ModelSearch.get(position));
                                        startActivityForResult(intent, 111);
                                    }

								}
							}
							//List of stock number from stock type NEW or N
						}else if (type == 2) {
							// Same rule as for type 1, reading the New lists.
							if (stockValue == null || TextUtils.isEmpty(InventoryListTab.search.getText().toString()))
							{
								//getting the list as sorted from tabBar New Stock Type
								if (TextUtils.isEmpty(InventoryListTab.search.getText().toString()))
								{
									String stockNumegetData = stockNo_New.get(position);
									if(stockNumegetData.equals("null")){
										new DoToast(getBaseContext(),"StockNo is empty ");
									}
									else {
										if (stockValue == null || TextUtils.isEmpty(InventoryListTab.search.getText().toString())) {
											intent.putExtra("data", sendItems2.get(position));
											intent.putExtra("stockNo", stockNo_New.get(position));
											startActivityForResult(intent, 111);

										} else {
											intent.putExtra("data", sendItems2Search.get(position));
											intent.putExtra("stockNo", stockNo_NewSearch.get(position));
											startActivityForResult(intent, 111);
										}
									}
								}
								else
								{
									String stockNumegetData = stockNo_NewSearch.get(position);
									if(stockNumegetData.equals("null")){
										new DoToast(getBaseContext(),"StockNo is empty ");
									}
									else {
                                        if (TextUtils.isEmpty(InventoryListTab.search.getText().toString())) {
                                            intent.putExtra("data", sendItems2.get(position));
                                            intent.putExtra("stockNo", stockNo_New.get(position));
                                            startActivityForResult(intent, 111);
                                        } else {
                                            intent.putExtra("data", sendItems2Search.get(position));
                                            intent.putExtra("stockNo", stockNo_NewSearch.get(position));
                                            startActivityForResult(intent, 111);
                                        }
									}
								}
							} else {
								String stockNumegetData = stockNo_NewSearch.get(position);
								if(stockNumegetData.equals("null")){
									new DoToast(getBaseContext(),"StockNo is empty ");
								}
								else {
                                    if (stockValue == null || TextUtils.isEmpty(InventoryListTab.search.getText().toString())) {
                                        intent.putExtra("data", sendItems2.get(position));
                                        intent.putExtra("stockNo", stockNo_New.get(position));
                                        startActivityForResult(intent, 111);
                                    } else {
                                        intent.putExtra("data", sendItems2Search.get(position));
                                        intent.putExtra("stockNo", stockNo_NewSearch.get(position));
                                        startActivityForResult(intent, 111);
                                    }
								}
							}
						} 
						// List of stock number from stock type USED or U
						else if (type == 3) {
								// Same rule again, reading the Used lists.
								if (stockValue == null || TextUtils.isEmpty(InventoryListTab.search.getText().toString())) {
								if (TextUtils.isEmpty(InventoryListTab.search.getText().toString())) {
									String stockNumegetData = stockNo_Used.get(position);
									if (stockNumegetData.equals("null")) {
										new DoToast(getBaseContext(), "StockNo is empty ");
									} else {
                                        if (stockValue == null || TextUtils.isEmpty(InventoryListTab.search.getText().toString())) {
                                            intent.putExtra("data", sendItems3.get(position));
                                            intent.putExtra("stockNo", stockNo_Used.get(position));
                                            startActivityForResult(intent, 111);
                                        } else {
                                            intent.putExtra("data", sendItems3Search.get(position));
                                            intent.putExtra("stockNo", stockNo_UsedSearch.get(position));
                                            startActivityForResult(intent, 111);
                                        }
									}
								} else {
									String stockNumegetData = stockNo_UsedSearch.get(position);
									if (stockNumegetData.equals("null")) {
										new DoToast(getBaseContext(), "StockNo is empty ");
									} else {
                                        if (TextUtils.isEmpty(InventoryListTab.search.getText().toString())) {
                                            intent.putExtra("data", sendItems3.get(position));
                                            intent.putExtra("stockNo", stockNo_Used.get(position));
                                            startActivityForResult(intent, 111);
                                        } else {
                                            intent.putExtra("data", sendItems3Search.get(position));
                                            intent.putExtra("stockNo", stockNo_UsedSearch.get(position));
                                            startActivityForResult(intent, 111);
                                        }
									}
								}
							} else {
								String stockNumegetData = stockNo_UsedSearch.get(position);
								if (stockNumegetData.equals("null")) {
									new DoToast(getBaseContext(), "StockNo is empty ");
								} else {
                                    if (stockValue == null || TextUtils.isEmpty(InventoryListTab.search.getText().toString())) {
                                        intent.putExtra("data", sendItems3.get(position));
                                        intent.putExtra("stockNo", stockNo_Used.get(position));
                                        startActivityForResult(intent, 111);
                                    } else {
                                        intent.putExtra("data", sendItems3Search.get(position));
                                        intent.putExtra("stockNo", stockNo_UsedSearch.get(position));
                                        startActivityForResult(intent, 111);
                                    }
								}
							}
						}
					}
					else
					{
						new DoToast(InventoryList.this,getResources().getString(R.string.no_internet));
					}

				}
				catch (Exception e) {
					// Any exception thrown while building or starting the intent is printed, and
					// the tap is otherwise ignored.
					e.printStackTrace();
				}
			}
		});
		cars.setTextFilterEnabled(true);


	} // end oncreate()

	/**
	 * Reapplies the saved search string for this screen's type. It puts the string into the shared
	 * search box and keeps the rows of rowItemsSearch whose year contains the lower-cased text or
	 * whose stock number contains the lower- or upper-cased text. It then rebuilds the search
	 * lists from the Gson form of the matches, swaps in a new adapter, and writes the match count
	 * into the tab label tagged "All", "New" or "Used". Nothing happens if that tagged view is
	 * absent.
	 */
	public void setTextStock(){

		if(type == 1) {
			if (InventoryListTab.mTabHost.findViewWithTag("All") != null) {

				String stockNu = invenStockNumpre.getValue(InventoryList.this);
                InventoryListTab.search.setText(stockNu);
				// Example: a saved "a12" gives "a12" and "A12", so stock number "A1234" matches
				// through the upper-case form. An empty string matches every row, because every
				// string contains "".
				String stockQuery = stockNu.toString().toLowerCase(Locale.getDefault());
				String textPlace = stockNu.toString().toUpperCase(Locale.getDefault());

				// Cleared because the adapter's list is refilled from the full copy.
				rowItems.clear();
				// Perform the filtering operation

				for (int i = 0; i < rowItemsSearch.size(); i++) {
					text = rowItemsSearch.get(i).getStock_number();
					years = rowItemsSearch.get(i).getYear();
					if (years.contains(stockQuery) || text.contains(stockQuery) || text.contains(textPlace)) {
						rowItems.add(rowItemsSearch.get(i));
					}
				}

				// The matches are serialized with Gson, so the search lists carry JSON whose keys
				// are CarItem field names.
				String jsonCarArray = new Gson().toJson(rowItems);
				try {
					jaSearch = new JSONArray(jsonCarArray);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.i("jasearch", String.valueOf(jaSearch));
				for (int i = 0; i < jaSearch.length(); i++) {

					try {

						jbSearch = new JSONObject(jaSearch.getString(i));
						// Type 1 also keeps year, make and model for the tap handler.
						stockNo_AllSearch.add(jbSearch.getString("stock_number"));
						sendItems1Search.add(jaSearch.getString(i));
						YearSearch.add(jbSearch.getString("year"));
						MakeSearch.add(jbSearch.getString("c_make"));
						ModelSearch.add(jbSearch.getString("model_type"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The new adapter wraps the same rowItems list that was just refilled.
				carList = new CarArrayAdapter(InventoryList.this, rowItems);
				cars.setAdapter(carList);
				carList.notifyDataSetChanged();

				// The tagged tab view serves as a count label and receives the number of matches.
				TextView carcnt = (TextView) InventoryListTab.mTabHost.findViewWithTag("All");
				carcnt.setText(String.valueOf(rowItems.size()));

			}
		}else if  (type == 2) {
			// Same steps for new stock, but only JSON and stock numbers are collected, without
			// year, make or model.
			if (InventoryListTab.mTabHost.findViewWithTag("New") != null) {

				String stockNu = invenStockNumpre.getValue(InventoryList.this);
                InventoryListTab.search.setText(stockNu);
				String stockQuery = stockNu.toString().toLowerCase(Locale.getDefault());
				String textPlace = stockNu.toString().toUpperCase(Locale.getDefault());

				rowItems.clear();


				for (int i = 0; i < rowItemsSearch.size(); i++) {
					text = rowItemsSearch.get(i).getStock_number();
					years = rowItemsSearch.get(i).getYear();
					if (years.contains(stockQuery) || text.contains(stockQuery) || text.contains(textPlace)) {
						rowItems.add(rowItemsSearch.get(i));
					}
				}

				String jsonCarArray = new Gson().toJson(rowItems);
				try {
					jaSearch = new JSONArray(jsonCarArray);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				for (int i = 0; i < jaSearch.length(); i++) {

					try {

						jbSearch = new JSONObject(jaSearch.getString(i));
						sendItems2Search.add(jaSearch.getString(i));
						stockNo_NewSearch.add(jbSearch.getString("stock_number"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				carList = new CarArrayAdapter(InventoryList.this, rowItems);
				cars.setAdapter(carList);
				carList.notifyDataSetChanged();

				TextView carcnt = (TextView) InventoryListTab.mTabHost.findViewWithTag("New");
				carcnt.setText(String.valueOf(rowItems.size()));

			}
		}
		else if (type == 3) {
			// Same steps for used stock, again collecting only JSON and stock numbers.
			if (InventoryListTab.mTabHost.findViewWithTag("Used") != null) {

				String stockNu = invenStockNumpre.getValue(InventoryList.this);
                InventoryListTab.search.setText(stockNu);
				String stockQuery = stockNu.toString().toLowerCase(Locale.getDefault());
				String textPlace = stockNu.toString().toUpperCase(Locale.getDefault());

				rowItems.clear();

				for (int i = 0; i < rowItemsSearch.size(); i++) {
					text = rowItemsSearch.get(i).getStock_number();
					years = rowItemsSearch.get(i).getYear();
					if (years.contains(stockQuery) || text.contains(stockQuery) || text.contains(textPlace)) {
						rowItems.add(rowItemsSearch.get(i));
					}
				}

				String jsonCarArray = new Gson().toJson(rowItems);
				try {
					jaSearch = new JSONArray(jsonCarArray);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				for (int i = 0; i < jaSearch.length(); i++) {

					try {

						jbSearch = new JSONObject(jaSearch.getString(i));
						sendItems3Search.add(jaSearch.getString(i));
						stockNo_UsedSearch.add(jbSearch.getString("stock_number"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				carList = new CarArrayAdapter(InventoryList.this, rowItems);
				cars.setAdapter(carList);

				carList.notifyDataSetChanged();


				TextView carcnt = (TextView) InventoryListTab.mTabHost.findViewWithTag("Used");
				carcnt.setText(String.valueOf(rowItems.size()));
			}
		}

	}
	
	/**
	 * Lower- and upper-cased forms of the current search text, set by onTextChanged and read by
	 * searchQuery; searchQuery must not run before they are set, since String.contains throws on
	 * null.
	 */
	CharSequence queries;
	CharSequence capsQueries;
	/**
	 * Timer from the most recent afterTextChanged; the next text change cancels it.
	 */
	private Timer timer;
	/**
	 * Attaches a watcher to the shared search box so each edit filters this screen's rows at once
	 * and saves the raw text for setTextStock to restore later. Each call adds another watcher.
	 */
	public void editTextList(){
		
		
		InventoryListTab.search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				// Both forms are computed before searchQuery reads them.
				queries 	= s.toString().toLowerCase(Locale.getDefault());
				capsQueries = s.toString().toUpperCase(Locale.getDefault());
				String stockSharedPref = s.toString();
				
					if (timer != null) {
						timer.cancel();
					}
					// Only types 1 to 3 filter and save; with type 0 a text change has no effect
					// here.
					if(type == 1 || type == 2 || type == 3){

						searchQuery();
						// Saved after filtering, so reopening the screen restores the same search
						// through setTextStock.
						invenStockNumpre.saveStockNumber(InventoryList.this,stockSharedPref);
					}
			
			}  
			

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {  
			
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Schedules a task with an empty body 5 ms later; the filtering itself already ran
				// synchronously in onTextChanged, and the next edit cancels this timer.
				timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run()
					{
					}
				}, 5);

			}

		});
	}


	/**
	 * Rebuilds the shown rows from rowItemsSearch for the current query. It first clears every
	 * search list, collects the matching rows by year or stock number, and sets a new adapter. If
	 * this type's tab label exists, it then updates the count and refills the search lists from
	 * the Gson form of the matches so they line up with the rows on screen.
	 */
	public void searchQuery(){

			// The lists of all three types are cleared whatever the type; only the current type's
			// lists are refilled afterwards.
			rowItems.clear();
		    sendItems1Search.clear();
		    sendItems2Search.clear();
		    sendItems3Search.clear();
		    stockNo_AllSearch.clear();
		    stockNo_NewSearch.clear();
		    stockNo_UsedSearch.clear();
		    YearSearch.clear();
		    MakeSearch.clear();
		    ModelSearch.clear();
		    // Perform the filtering operation
				    
				    for (int i = 0; i < rowItemsSearch.size(); i++) {
				    	
				    	text  		= rowItemsSearch.get(i).getStock_number();
				    	years = rowItemsSearch.get(i).getYear();
				    	
				   
				    	// The year is tested against the lower-cased text only, and stock numbers
				    	// match when they contain the text in all lower or all upper case. For
				    	// example, typing "ab12" matches stock "AB12X" through capsQueries, while
				    	// a mixed-case stock number such as "Ab12" matches neither form.
				    	if (years.contains(queries) || text.contains(queries) || text.contains(capsQueries)) {

				    		rowItems.add(rowItemsSearch.get(i));
				    	 }
				    }

					carList = new CarArrayAdapter(InventoryList.this, rowItems);
					cars.setAdapter(carList);
				    carList.notifyDataSetChanged();
	
				    // The search lists are refilled only inside this check, that is, only when the
				    // tagged tab view exists.
				    if(type == 1){
				    	if(InventoryListTab.mTabHost.findViewWithTag("All") != null){
				    	TextView carcnt = (TextView) InventoryListTab.mTabHost.findViewWithTag("All");
				    	carcnt.setText(String.valueOf(rowItems.size()));
						String jsonCarArray = new Gson().toJson(rowItems);
						try {
						jaSearch = new JSONArray(jsonCarArray);
				    	} catch (JSONException e) {
							e.printStackTrace();
				    	}
						Log.i("jasearchinside", String.valueOf(jaSearch.length()));
						for(int i=0;i<jaSearch.length();i++) {

							try {

								jbSearch = new JSONObject(jaSearch.getString(i));
								stockNo_AllSearch.add(jbSearch.getString("stock_number"));
								sendItems1Search.add(jaSearch.getString(i));
								YearSearch.add(jbSearch.getString("year"));
								MakeSearch.add(jbSearch.getString("c_make"));
								ModelSearch.add(jbSearch.getString("model_type"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
				    }
				    }else if(type == 2){
				    	if(InventoryListTab.mTabHost.findViewWithTag("New") != null){
				    	TextView carcnt = (TextView) InventoryListTab.mTabHost.findViewWithTag("New");
				    	carcnt.setText(String.valueOf(rowItems.size()));
						String jsonCarArray = new Gson().toJson(rowItems);
						try {
						jaSearch = new JSONArray(jsonCarArray);
				    	} catch (JSONException e) {
							e.printStackTrace();
				    	}
						for(int i=0;i<jaSearch.length();i++) {

							try {

								jbSearch = new JSONObject(jaSearch.getString(i));
								sendItems2Search.add(jaSearch.getString(i));
								stockNo_NewSearch.add(jbSearch.getString("stock_number"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
				    }
				    }else if(type == 3){
				    	if(InventoryListTab.mTabHost.findViewWithTag("Used") != null){
				    	TextView carcnt = (TextView) InventoryListTab.mTabHost.findViewWithTag("Used");
				    	carcnt.setText(String.valueOf(rowItems.size()));
								String jsonCarArray = new Gson().toJson(rowItems);
								try {
									jaSearch = new JSONArray(jsonCarArray);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								for (int i = 0; i < jaSearch.length(); i++) {

									try {

										jbSearch = new JSONObject(jaSearch.getString(i));
										sendItems3Search.add(jaSearch.getString(i));
										stockNo_UsedSearch.add(jbSearch.getString("stock_number"));
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}

				    }
				}

	/**
	 * Handles only request 111, the code used when opening InventoryCarDetails. On RESULT_OK this
	 * screen passes RESULT_OK to its own caller and finishes, so the close carries up the chain of
	 * screens.
	 */
	@Override
	protected void onActivityResult(int request_Code, int Result_Code, Intent data) {
		super.onActivityResult(request_Code, Result_Code, data);

		if (request_Code == 111)
		{
			if (Result_Code == RESULT_OK) {
				setResult(RESULT_OK);
				finish();

			}
		}
	}


	/**
	 * Back is forwarded to the activity this one is embedded in, as returned by getParent, rather
	 * than closing this screen directly.
	 */
	@Override
	public void onBackPressed() {
		this.getParent().onBackPressed();
	}



}
