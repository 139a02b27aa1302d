/*
 * Parses the dealer-info JSON reply and, for each record with an Id, clears the basic info, hours
 * of operation, additional info and staff tables and fills them again through DatabaseHelper. On
 * the way it pushes the dealer name, website and version number into app-wide state or
 * preferences, and passes each phone number through getValidNo first. Staff images are fetched by
 * DownloadImageTask in the background and written to an image cache folder. isInsideFolder guards
 * both the delete of the old file and the write of the new one. Parsed values live in instance
 * fields that each record overwrites, so after a call they hold only the last record's values.
 */
package com.calnotro.regesterchevrolet.Widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.database.DatabaseHelper;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class contains logic for all the basic details of the dealer, such as address, phone numbers, type hours of operations, collision center, staff information etc.,
 * get typically from the json data obtained from server and persists in local database of the application.
 * parseServerReponse is a public method of the class that accepts server's json data as an argument parses it completely and inserts in database.
 * getValidNo is a method of the class that accepts data to be checked for phone no and return a valid phone no.
 * DownloadImageTask is an internal AsyncTask of the class called only for downloading staff images.
 */
@SuppressLint("InlinedApi") public class InsertBasicDetails {

	/**
	 * Scratch fields shared by every step of parseServerReponse; each record and each staff or
	 * hours entry overwrites them before they are passed to DatabaseHelper.
	 */
	private String id,dealerName = "",physicalAddress = "",website ="",privacyPolicyLink = "", dealerTagLine = "", dealerDiscription="", serviceNo = "",salesNo = "",partsNo = "",serviceEmail = "",
			salesEmail = "",partsEmail = "",reqEmailQuote = "",reqEmailService = "",reqEmailFeedback = "",roadsideAssistanceNo = "",roadsideAssistanceDescription = "",appContactFirstName = "",
			appContactLastName = "",appContactPhone = "",appContactEmail = "",scheduleAppLink = "", collisionCenterNo, collisionCenterEmail, facebookURL, twitterURL, type,
			hoursOfOppMonday, hoursOfOppTuesday, hoursOfOppWenesday, hoursOfOppThursday, hoursOfOppFriday, hoursOfOppSaturday, hoursOfOppSunday,
			staffID, staffType, staffName, staffDesignation, staffImage, staffEmail, staffPhoneNo;

	/**
	 * Set at the start of each parse from the application context; DownloadImageTask reads it
	 * later on the main thread to build the cache folder path.
	 */
	private Context miContext = null;
	public InsertBasicDetails() {  
	}
	
	public void parseServerReponse(String response){
		try {
			// Application Context
			miContext = DealershipApplication.miContext;

			// A missing context or an empty body ends the call before anything is deleted, so the
			// stored data stays as it was.
			if (miContext == null || response == null || TextUtils.isEmpty(response))
				return ;

			JSONObject json = new JSONObject(response);

			// resultCode is compared as text, so a numeric 0 from the server also passes, because
			// getString turns it into "0"; any other code leaves the tables untouched.
			if (!json.has("resultCode") || !json.getString("resultCode").equalsIgnoreCase("0") ||
					!json.has("getinfo"))
				return ;

			// Get basic dealer information
			JSONArray basicInfoArray = json.getJSONArray("getinfo");
			// Check array list is not empty
			if (basicInfoArray == null || basicInfoArray.length() < 1)
				return;

			// Loop to insert dealer information 
			for (int i = 0; i < basicInfoArray.length(); i++) {

				JSONObject basicInfoJson = basicInfoArray.getJSONObject(i);

				// Entries without an Id are skipped before the delete calls below, so they never
				// clear existing data.
				if (!basicInfoJson.has("Id"))
					continue;

				// The four tables are cleared again on every entry that has an Id, before any of
				// its fields are read.
				DatabaseHelper.deleteEntireRowOfTable("basicinfo");
				DatabaseHelper.deleteEntireRowOfTable("hoursofoperation");
				DatabaseHelper.deleteEntireRowOfTable("additionalinfo");
				DatabaseHelper.deleteEntireRowOfTable("staff");

				id = basicInfoJson.getString("Id").toString();

				dealerName= basicInfoJson.getString("dealername").toString();
				DealershipApplication.setDealerName(dealerName);
				physicalAddress= basicInfoJson.getString("physicaladdress").toString();

				website= basicInfoJson.getString("website").toString();
				// The website is also kept in the default shared preferences under DealerWebsite;
				// apply writes it asynchronously, so the loop does not wait on disk.
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(miContext).edit();
				editor.putString("DealerWebsite", website);
				editor.apply();

				privacyPolicyLink= basicInfoJson.getString("privacyurl").toString();

				dealerTagLine= basicInfoJson.getString("tagline").toString();
				dealerDiscription= basicInfoJson.getString("dealerdesc").toString();

				serviceNo= basicInfoJson.getString("m_service_num").toString();
				// getValidNo turns an empty or "0" number into the text "null" before it is
				// stored.
				serviceNo = getValidNo(serviceNo);

				salesNo= basicInfoJson.getString("m_sales_num").toString();
				salesNo = getValidNo(salesNo);

				partsNo= basicInfoJson.getString("m_parts_num").toString();
				partsNo = getValidNo(partsNo);

				serviceEmail= basicInfoJson.getString("m_service_email").toString();
				salesEmail= basicInfoJson.getString("m_sales_email").toString();
				partsEmail= basicInfoJson.getString("m_parts_email").toString();

				reqEmailQuote= basicInfoJson.getString("r_email_quote").toString();
				reqEmailService= basicInfoJson.getString("r_emailservice").toString();
				reqEmailFeedback= basicInfoJson.getString("r_emailfeedback").toString();

				roadsideAssistanceNo= basicInfoJson.getString("roadsideassistance_num").toString();
				roadsideAssistanceNo = getValidNo(roadsideAssistanceNo);

				roadsideAssistanceDescription= basicInfoJson.getString("roadsideassistance_desc").toString();

				appContactFirstName =  basicInfoJson.getString("appcontactfirstname").toString();
				appContactLastName =  basicInfoJson.getString("appcontactlastname").toString();
				appContactPhone =  basicInfoJson.getString("appcontactphone").toString();
				appContactPhone = getValidNo(appContactPhone);

				appContactEmail =  basicInfoJson.getString("appcontactemail").toString();

				// The Id decides between an insert and an update; the same id-then-choose pattern
				// is repeated for hours (keyed by type), additional info (by Id) and staff (by
				// staff_id).
				boolean value = DatabaseHelper.getStatus(id,"basicinfo");

				//if id is not exist in database insert data else update data
				if (!value) {
					DatabaseHelper.insertBasicInformation(id,dealerName,physicalAddress,website,privacyPolicyLink
							,dealerTagLine,dealerDiscription,serviceNo
							,salesNo,partsNo,serviceEmail,salesEmail,partsEmail
							,reqEmailQuote,reqEmailService,reqEmailFeedback
							,roadsideAssistanceNo,roadsideAssistanceDescription,appContactFirstName
							,appContactLastName,appContactPhone,appContactEmail,scheduleAppLink);
				} else {
					DatabaseHelper.updateBasicInformation(id,dealerName,physicalAddress,website,privacyPolicyLink
							,dealerTagLine,dealerDiscription,serviceNo
							,salesNo,partsNo,serviceEmail,salesEmail,partsEmail
							,reqEmailQuote,reqEmailService,reqEmailFeedback
							,roadsideAssistanceNo,roadsideAssistanceDescription,appContactFirstName
							,appContactLastName,appContactPhone,appContactEmail,scheduleAppLink);
				}


				// Handling Hours of Operation
				JSONArray hoursOfOperArray= basicInfoJson.getJSONArray("hoursofoperation");

				// getJSONArray throws when the key is missing, so a record without
				// hoursofoperation ends the whole parse in the catch below, not in this else
				// branch.
				if(hoursOfOperArray != null) {

					for (int h = 0; h < hoursOfOperArray.length(); h++) {
						JSONObject subObj = hoursOfOperArray.getJSONObject(h);

						type = subObj.getString("type");
						hoursOfOppMonday = subObj.getString("mon").toString();
						hoursOfOppTuesday = subObj.getString("tue").toString();
						hoursOfOppWenesday = subObj.getString("wed").toString();
						hoursOfOppThursday = subObj.getString("thur").toString();
						hoursOfOppFriday = subObj.getString("fri").toString();
						hoursOfOppSaturday = subObj.getString("sat").toString();
						hoursOfOppSunday = subObj.getString("sun").toString();

						// Hours rows are looked up by their type value, not by the dealer Id, so
						// two entries with the same type in one reply lead to an insert followed
						// by an update.
						boolean status = DatabaseHelper.getStatus(type,"hoursofoperation");

						//if type is not exist in database insert data else update data
						if (!status) {
							DatabaseHelper.insertHoursOfOperation(id,type,hoursOfOppMonday,hoursOfOppTuesday,hoursOfOppWenesday,hoursOfOppThursday,
									hoursOfOppFriday,hoursOfOppSaturday,hoursOfOppSunday);
						} else {
							DatabaseHelper.updateHoursOfOperation(id,type,hoursOfOppMonday,hoursOfOppTuesday,hoursOfOppWenesday,hoursOfOppThursday,
									hoursOfOppFriday,hoursOfOppSaturday,hoursOfOppSunday);
						}
					}
				} else {
					DatabaseHelper.deleteEntireRowOfTable("hoursofoperation");
				}



				// Handing Collision Center Information
				collisionCenterNo= basicInfoJson.getString("collicenterphone").toString();
				// Collision center phone gets the same "0" or empty to "null" rule as the other
				// numbers.
				collisionCenterNo = getValidNo(collisionCenterNo);

				collisionCenterEmail= basicInfoJson.getString("collicenteremail").toString();
				facebookURL= basicInfoJson.getString("fburl").toString();
				twitterURL= basicInfoJson.getString("twiturl");

				boolean collisionCenterStatus = DatabaseHelper.getStatus(id,"additionalinfo");

				if(!collisionCenterStatus) {
					DatabaseHelper.insertAddionalInformation(id,collisionCenterNo,collisionCenterEmail,facebookURL,twitterURL);
				} else {
					DatabaseHelper.updateAddionalInformation(id,collisionCenterNo,collisionCenterEmail,facebookURL,twitterURL);
				}


				// Handling staff information
				JSONArray staffInfoArray = basicInfoJson.getJSONArray("staff");

				// An empty staff array clears the staff table; a missing staff key throws instead
				// and stops the parse.
				if(staffInfoArray != null) {
					if(staffInfoArray.length()>0) {

						for (int s = 0; s < staffInfoArray.length(); s++) {
							JSONObject staffjSONObj = staffInfoArray.getJSONObject(s);

							staffID = staffjSONObj.getString("staff_id").toString();
							staffType = staffjSONObj.getString("staff_type").toString();
							staffName = staffjSONObj.getString("name").toString();
							staffDesignation = staffjSONObj.getString("position").toString();
							staffEmail = staffjSONObj.getString("email").toString();
							staffPhoneNo= staffjSONObj.getString("phone").toString();
							staffPhoneNo = getValidNo(staffPhoneNo);

							staffImage = staffjSONObj.getString("staffimage").toString();

							// The old file is looked up under the external storage root, while
							// DownloadImageTask saves under
							// DealershipApplication.STORAGE_ROOT_PATH.
							String root = Environment.getExternalStorageDirectory().toString();
							if(staffImage!= null && ! TextUtils.isEmpty(staffImage)){
								staffImage = DealershipApplication.getEncodedURL(staffImage);

								//deleting old staff image from location
								File oldImageFolder = new File(root + "/"+miContext.getResources().getString(R.string.app_name)+"/.imagecache/");
								// Files are named name_id.png, for example Ann_12.png for staff_id
								// 12 and name Ann.
								File oldImageFile = new File(oldImageFolder, staffName + "_" + staffID + ".png");
								// The file is deleted only if its canonical path stays inside the
								// cache folder. Deleting first matters because saveImageInSDCard
								// skips writing when the file already exists, so without it a
								// changed image would never replace the cached one.
								if (isInsideFolder(oldImageFolder, oldImageFile) && oldImageFile.exists()) {
									oldImageFile.delete();
								}

								//staff image downloading here
								if(staffImage!= null) {
									// From Honeycomb on, execute runs tasks one after another on a
									// single background thread, so the thread pool executor is
									// used to let several staff images download at once.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
										new DownloadImageTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
												staffImage,staffName+"_"+staffID);
									}
									else{
										new DownloadImageTask().execute(staffImage,staffName+"_"+staffID);
									}
								}
								else{
									staffImage = "";
								}
							}

							// The staff row is written right away with the image URL; the image
							// file itself may be written later, once its task finishes.
							boolean staffInfoStatus = DatabaseHelper.getStatus(staffID,"staff");

							if(!staffInfoStatus) {
								DatabaseHelper.insertStaffInformation(staffID,staffType,staffName,staffDesignation,staffEmail,staffPhoneNo,staffImage);
							} else {
								DatabaseHelper.updateStaffInformation(staffID,staffType,staffName,staffDesignation,staffEmail,staffPhoneNo,staffImage);
							}
						}
					} else {
						DatabaseHelper.deleteEntireRowOfTable("staff");
					}
				} else {
					DatabaseHelper.deleteEntireRowOfTable("staff");
				}

				// Get version No
				if (basicInfoJson.has("versionno")) {
					String verNo = basicInfoJson.getString("versionno");
					if (verNo != null && !TextUtils.isEmpty(verNo) && !verNo.equalsIgnoreCase("null")) {

						DealershipApplication.setVersionNo(verNo);
					}
				}
			}
		} catch (Exception e) {
			// Any JSON or database error stops the loop at that point; rows already written for
			// earlier records stay in place.
			e.printStackTrace();
		}
	}

	/**
	 * This function will return the string "null" if invalid
	 * @return "null" if invalid else valid No
	 */
	private String getValidNo(final String inputNo) {

		// Empty, null or "0" input all give the string "null", and anything else comes back
		// unchanged; for example "0" gives "null" and "123" gives "123".
		String validNo = "null";
		if (inputNo ==  null || TextUtils.isEmpty(inputNo)) {
			return validNo;
		} else if (inputNo.equalsIgnoreCase("0")) {
			return validNo;
		} else {
			validNo = inputNo;
		}

		return validNo;
	}

	private static boolean isInsideFolder(File folder, File file) {
		try {
			// Both paths are made canonical, so ".." parts and links are resolved before the
			// comparison; a name such as "../x" lands outside the folder and gives false.
			String base = folder.getCanonicalPath();
			String path = file.getCanonicalPath();
			// Adding the separator stops a sibling folder such as ".imagecache2" from matching
			// ".imagecache" as a prefix.
			return path.startsWith(base + File.separator);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	//staff image downloading
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap>  {

		/**
		 * Set in doInBackground and read in saveImageInSDCard; each task handles one URL and one
		 * file name.
		 */
		String imageName,imageUrl ;

		/**
		 * Expects two strings, the image URL and the file name without extension. It reads the
		 * whole body into memory and then decodes it, returning null if the read, the network or
		 * the decode fails.
		 */
		protected Bitmap doInBackground(String... urls) {
			imageUrl = urls[0];
			imageName = urls[1];
			try {

				imageUrl = DealershipApplication.getEncodedURL(imageUrl);
				InputStream input = new URL(imageUrl.trim()).openStream();

				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

				byte[] buffer = new byte[1024];
				try {

					int count = 0;
					while ((count = input.read(buffer)) > -1)
					{

						outputStream.write(buffer, 0, count);
					}
					outputStream.flush();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return null;
				}
				finally
				{
					// The network stream is closed in finally, so it is released even when the
					// read loop fails and returns null.
					input.close();
				}

				InputStream is = new ByteArrayInputStream(outputStream.toByteArray() );
				BitmapFactory.Options options=new BitmapFactory.Options();

				return BitmapFactory.decodeStream(is,null,options);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Runs on the main thread after the download, so the file write happens there; a null
		 * bitmap writes nothing.
		 */
		protected void onPostExecute(Bitmap bm) {
			saveImageInSDCard(bm);

		}

		public void saveImageInSDCard(Bitmap mFinaleImage){
			try{
				Bitmap bitmap = mFinaleImage;
				if(bitmap!=null)
				{
					File file = new File(DealershipApplication.STORAGE_ROOT_PATH+"/"+miContext.getResources().getString(R.string.app_name)+"/.imagecache/"); 
					// mkdirs creates the missing parent folders of the cache path on first use.
					if(!file.exists())
					{
					 file.mkdirs();	
					}
					 File outputFile = new File(file, imageName+".png");
						// The file is written only when its path stays inside the cache folder and
						// no file of that name exists yet.
						if(isInsideFolder(file, outputFile) && !outputFile.exists())
						{
					 FileOutputStream os = new FileOutputStream(outputFile);
					 bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
					 os.flush();
					 os.close();
						}
				}

			}
			catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}

}
