/*
 * Creates, upgrades and queries the app's local SQLite database through one SQLiteOpenHelper
 * subclass. Its constructor opens the database and stores the connection in a static field, and
 * every static read and write method below uses that field, so a DatabaseHelper must be
 * constructed before any of them run. On first creation, onCreate builds the user, vehicle,
 * service and dealer tables, then the dealership tables (license, collision, additional info,
 * basic info, hours of operation, staff) and the payment table. When the version rises, onUpgrade
 * reruns only the last two groups, and that step also adds any missing user columns. The insert,
 * update, count, lookup and delete helpers work on the basicinfo, hoursofoperation, staff and
 * additionalinfo tables, choosing the table by comparing a passed name with the TABLE_NAME
 * constants of the nested contract classes, which hold the table and column names that the DDL and
 * the helpers share.
 */
package com.calnotro.regesterchevrolet.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.calnotro.regesterchevrolet.marketing.DealershipApplication;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 *
 * Class to Open Database and to access database(insert/retrieve/modify/delete) 
 */
@SuppressLint("SdCardPath") public class DatabaseHelper extends SQLiteOpenHelper
{
  /**
   * Schema version passed to SQLiteOpenHelper. Opening a database stored with a lower number calls
   * onUpgrade, which only creates missing tables and adds missing user columns, so raising this
   * value is how the columns handled by alterUSERTable reach existing installs.
   */
  private static final int DB_VERSION=38; 
  /**
   * Within this class it is set to true only in onUpgrade and is never reset, so once this process
   * has upgraded a database the flag stays true for the rest of the process.
   */
  public static boolean status=false;
	/**
	 * Shared by every static helper below. Each constructor call replaces it with that helper's
	 * connection, so the static methods use whichever helper was built most recently. Until a
	 * constructor has succeeded it is null, and a static call then throws NullPointerException,
	 * which most helpers catch and print.
	 */
	private static SQLiteDatabase database;
	/**
	 * Copy of the file name the constructor hands to the superclass; it is kept here for the log
	 * line.
	 */
	String dbName=null;
	/**
	 * The context must be the DealershipApplication instance itself, because both the superclass
	 * call and the field assignment cast it. Passing an Activity or another Context throws
	 * ClassCastException before any database is opened.
	 */
	public DatabaseHelper(Context context)
	{
		super(context, ((DealershipApplication)context).getAPPDatabaseName(), null,DB_VERSION);
		dbName=((DealershipApplication)context).getAPPDatabaseName();
		Log.i("dbName", "dd"+dbName);
		try {
			// getReadableDatabase is the call that opens the file and, when needed, runs onCreate
			// or onUpgrade. Unless the disk forces a read-only open, it returns the same writable
			// connection that getWritableDatabase would, which is why the insert, update and
			// delete helpers can write through it.
			database=getReadableDatabase();
		} catch (Exception e) {
			// A failed open is only printed. The static field then keeps whatever connection an
			// earlier helper left in it (or null), and later static calls run against that.
			e.printStackTrace();
		}
	}
  
	/** Creation of Database Tables */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The column order in this statement fixes cursor positions. TINYINT gets SQLite INTEGER
		// affinity and each VARCHAR gets TEXT affinity. LONG matches none of SQLite's affinity
		// keywords, so it gets NUMERIC affinity. All fourteen columns that alterUSERTable adds on
		// upgrade are already declared here, so a fresh install has them from the start.
		String CREATE_USER_TABLE = "CREATE TABLE if not exists " + UserTable.TABLE_NAME 
		+ " (" 
		+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
		+ UserTable.uid + " LONG," 
		+ UserTable.fname + " TEXT,"
		+ UserTable.lname + " TEXT,"
		+ UserTable.phone + " TEXT,"
		+ UserTable.email + " TEXT,"
		+ UserTable.pnflag + " TINYINT DEFAULT 0,"
		+UserTable.refName +" TEXT,"
		+ UserTable.address + " TEXT,"
		+ UserTable.zipcode + " TEXT,"
		+ UserTable.username + " TEXT,"
		+ UserTable.password + " TEXT,"
		+ UserTable.fb_user + " TEXT,"
		+ UserTable.fb_pass + " TEXT,"
		+ UserTable.t_user + " TEXT,"
		+ UserTable.t_pass + " TEXT,"
		+ UserTable.app_version + " VARCHAR(10),"
		+ UserTable.delear_info_version + " VARCHAR(10),"
		
		+ UserTable.insurance_vendor + " VARCHAR(50),"
		+ UserTable.insurance_policy_no + " VARCHAR(50),"
		+ UserTable.insurance_agent_name + " VARCHAR(50),"
		+ UserTable.insurance_agent_no + " VARCHAR(50),"
		+ UserTable.insurance_agent_email + " VARCHAR(50),"
		+ UserTable.driver_license + " VARCHAR(50),"
		+ UserTable.driver_license_exp + " VARCHAR(50),"
		+ UserTable.profile_plate_1 + " VARCHAR(50),"
		+ UserTable.profile_plate_Exp1 + " VARCHAR(50),"
		+ UserTable.profile_plate_2 + " VARCHAR(50),"
		+ UserTable.profile_plate_Exp2 + " VARCHAR(50),"
		+ UserTable.profile_plate_Exp3 + " VARCHAR(50),"
		+ UserTable.profile_plate_3 + " VARCHAR(50)"
				+ ")";

		// The user table must exist before createAdditionalTables runs at the end of onCreate,
		// because its first step probes this table's columns. On a fresh database every probe
		// finds its column here, and no ALTER runs.
		db.execSQL(CREATE_USER_TABLE);

		// Vehicle rows point to a user only through the userid value; no foreign key or index is
		// declared, so SQLite does not check that the user exists.
		String CREATE_USER_VEHICLE_TABLE = "CREATE TABLE if not exists " 
    + VehicleTable.TABLE_NAME 
    + " (" 
    + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
    + VehicleTable.uid + " LONG,"
    + VehicleTable.vehicleid + " LONG,"
		+ VehicleTable.make + " TEXT,"
		+ VehicleTable.model + " TEXT,"
		+ VehicleTable.year + " TEXT,"
    + VehicleTable.trans + " TEXT,"
    + VehicleTable.mileage + " TEXT,"
    + VehicleTable.vin + " TEXT,"
		+ VehicleTable.additional + " TEXT,"
		+ VehicleTable.image + " TEXT"

		+ ")";
		db.execSQL(CREATE_USER_VEHICLE_TABLE);


		// Service date, time and type are plain TEXT keyed by userid. SQLite does not check the
		// format of TEXT values, so whatever string the caller writes is stored unchanged.
		String CREATE_USER_SERVICE_TABLE = "CREATE TABLE if not exists " + ServiceTable.TABLE_NAME 
		+ " (" 
		+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
		+ ServiceTable.uid + " LONG,"
		+ ServiceTable.sdate + " TEXT,"
		+ ServiceTable.stime + " TEXT,"
		+ ServiceTable.stype + " TEXT"

		+ ")";
		db.execSQL(CREATE_USER_SERVICE_TABLE);

		// Dealer rows have their own dealerid column beside the autoincrement _id. Every contact,
		// page and team field is TEXT, so phone-like values keep leading zeros and punctuation
		// exactly as written.
		String CREATE_DEALER__TABLE = "CREATE TABLE if not exists " + DealerTable.TABLE_NAME 
		+ " (" 
		+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
    + DealerTable.id + " LONG,"
		+ DealerTable.name + " TEXT,"
		+ DealerTable.description + " TEXT,"
		+ DealerTable.phone + " TEXT,"
		+ DealerTable.address + " TEXT,"
    + DealerTable.hours_of_operation + " TEXT,"
    + DealerTable.roadside_assistance_number + " TEXT,"
    + DealerTable.appointment_email + " TEXT,"
    + DealerTable.contact_email + " TEXT,"
    + DealerTable.feedback_email + " TEXT,"
    + DealerTable.quote_email + " TEXT,"
    
    + DealerTable.service_no + " TEXT,"
    + DealerTable.service_email + " TEXT,"
    + DealerTable.parts_no + " TEXT,"
    + DealerTable.parts_email + " TEXT,"
    + DealerTable.sales_no + " TEXT,"
    + DealerTable.sales_email + " TEXT,"
    + DealerTable.manager_no + " TEXT,"
    + DealerTable.manager_email + " TEXT,"
    + DealerTable.general_no + " TEXT,"
    + DealerTable.general_email + " TEXT,"
    + DealerTable.fb_integration + " TEXT,"
    + DealerTable.fb_page + " TEXT,"
    + DealerTable.t_integration + " TEXT,"
    + DealerTable.t_page + " TEXT,"
    + DealerTable.team + " TEXT"
		
		+ ")";
		db.execSQL(CREATE_DEALER__TABLE);
		
		// The dealership and payment tables are built by separate helpers because onUpgrade calls
		// the same code. Both use CREATE TABLE if not exists, so running them on a database that
		// already has those tables leaves the tables unchanged.
		createAdditionalTables(db);
		createPaymentTables(db);
	}
	
	
	/**
	 * Declares the payment table with its own id column as the autoincrement key instead of
	 * BaseColumns._ID, matching PaymentTable, which does not implement BaseColumns.
	 */
	private void createPaymentTables(SQLiteDatabase db) {
		// created_date has no declared type, only a default, so it has no type affinity. When an
		// insert leaves it out, SQLite fills it with current_timestamp as UTC text in the form
		// YYYY-MM-DD HH:MM:SS. amount and date are TEXT, so no numeric or date checking applies to
		// them.
		String paymentTable="CREATE TABLE if not exists "+PaymentTable.TABLE_NAME
				+" ("
				+ PaymentTable.id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ PaymentTable.user_id + " INTEGER,"
				+ PaymentTable.title + " TEXT,"
				+ PaymentTable.description + " TEXT,"
				+ PaymentTable.amount + " TEXT,"
				+ PaymentTable.status + " TEXT,"
				+ PaymentTable.confirmation_number + " TEXT,"
				+ PaymentTable.reference_number + " TEXT,"
				+ PaymentTable.date + " TEXT,"
				+ PaymentTable.created_date + " default current_timestamp"
				
				+")";
		// Exceptions are not caught here, so a failing statement aborts onCreate or onUpgrade.
		// SQLiteOpenHelper then rolls back the surrounding transaction and does not record the new
		// version.
		db.execSQL(paymentTable);
	}


	/**
     * @param  db
     * 
     * Function used to create Additional Tables in database 
     * like BasicInfo,HoursOFOperation,Staff,AdditionalInfo,
     * collision and driver license tables
     */
	private void createAdditionalTables(SQLiteDatabase db) 
   {
	  // Adds any missing user columns first. alterUSERTable catches its own exceptions, so a
	  // missing user table or a failed ALTER does not stop the CREATE statements that follow.
	  alterUSERTable(db);
    // The license table keeps a separate id LONG column next to the autoincrement _id; the two
    // values are independent.
    String CREATE_USER_DRIVER_LICENSE_TABLE="CREATE TABLE if not exists " + DriverLicenseTable.TABLE_NAME 
    + " (" 
    + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
    + DriverLicenseTable.id + " LONG," 
    + DriverLicenseTable.driverexpirydate + " TEXT,"
    + DriverLicenseTable.driverlicense + " TEXT"
    
    + ")";

    db.execSQL(CREATE_USER_DRIVER_LICENSE_TABLE);
		
    // Collision rows link to a user through userid and hold up to eight image values, plus picture
    // fields for the other driver's insurance, license and plate, all as TEXT. collision_id is an
    // ordinary INTEGER column, not the row key.
    String CREATE_COLLISION_TABLE = "CREATE TABLE if not exists " 
    + CollisionTable.TABLE_NAME 
    + " (" 
    + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT ," 
    + CollisionTable.collisionId + "  INTEGER ," 
    + CollisionTable.uid + " LONG,"
    + CollisionTable.collisionNo + " TEXT, "
    + CollisionTable.collisionAddress + " TEXT, "
    + CollisionTable.collisionDescription + "  TEXT,"
    + CollisionTable.collisionValue + "  TEXT,"
    + CollisionTable.collisionvehicle + "  TEXT,"
    + CollisionTable.collisionDateTime + "  TEXT,"
    + CollisionTable.collisionNotes + "  TEXT,"
    + CollisionTable.collisionOtherDriverInsuranceCo + " TEXT,"
    + CollisionTable.collisionOtherDriverInsuranceNo + " TEXT,"
    + CollisionTable.collisionOtherDriverInsuranceNoPic + " TEXT," 
    + CollisionTable.collisionOtherDriverLic + " TEXT,"
    + CollisionTable.collisionOtherDriverLicPic + " TEXT,"
    + CollisionTable.collisionOtherDriverName + " TEXT,"
    + CollisionTable.collisionOtherDriverPhone + " TEXT,"
    + CollisionTable.collisionOtherDriverPlate + " TEXT,"
    + CollisionTable.collisionOtherDriverPlatePic + " TEXT,"
    + CollisionTable.collisionPoliceBatch + " TEXT,"
    + CollisionTable.collisionPoliceName + " TEXT,"
    + CollisionTable.collisionPolicePhone + " TEXT,"
    + CollisionTable.collisionReportNumber + " TEXT,"
    + CollisionTable.collisionWeather + " TEXT,"
    + CollisionTable.collisionWitness1Contact + " TEXT,"
    + CollisionTable.collisionWitness1Name + " TEXT,"
    + CollisionTable.collisionWitness2Contact + " TEXT,"
    + CollisionTable.collisionWitness2Name + " TEXT,"
    + CollisionTable.collisionImage1 + " TEXT,"
    + CollisionTable.collisionImage2 + " TEXT,"
    + CollisionTable.collisionImage3 + " TEXT,"
    + CollisionTable.collisionImage4 + " TEXT,"
    + CollisionTable.collisionImage5 + " TEXT,"
    + CollisionTable.collisionImage6 + " TEXT,"
    + CollisionTable.collisionImage7 + " TEXT,"
    + CollisionTable.collisionImage8 + " TEXT"
    
      + ")";

    // Each statement runs on its own, so if this CREATE fails the exception leaves
    // createAdditionalTables before the tables after it are built.
    db.execSQL(CREATE_COLLISION_TABLE);
    			
    /** ADDITIONAL INFORMATION TABLE */
    String CREATE_ADDITIONAL_INFORMATION_TABLE = "CREATE TABLE if not exists "
     + AdditionalInfoTable.TABLE_NAME
     + " (" 
     + AdditionalInfoTable.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
     + AdditionalInfoTable.PARENT_BASE_CONFIG + " TEXT,"
     + AdditionalInfoTable.COLLISION_CENTER_PHONE + " TEXT,"
     + AdditionalInfoTable.COLLISION_CENTER_EMAIL + " TEXT,"
     + AdditionalInfoTable.FACEBOOK_URL + " TEXT,"
     + AdditionalInfoTable.TWITTER_URL + " TEXT"
     
     + ")";

    // additionalinfo, basicinfo, hoursofoperation and staff use a plain id column as INTEGER
    // PRIMARY KEY AUTOINCREMENT rather than BaseColumns._ID, so the inherited _ID constant in
    // their contract classes names no column. Some insert helpers set id explicitly, and SQLite
    // keeps that value as the row key.
    db.execSQL(CREATE_ADDITIONAL_INFORMATION_TABLE);

    /** BASIC INFORMATION TABLE*/
    String CREATE_BASIC_INFORMATION_TABLE = "CREATE TABLE if not exists "
     + BasicInfoTable.TABLE_NAME 
     + " (" 
     + BasicInfoTable.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
     + BasicInfoTable.DEALERSHIP_NAME + " TEXT,"
     + BasicInfoTable.PHYSICAL_ADDRESS + " TEXT,"
     + BasicInfoTable.WEBSITE + " TEXT,"
     + BasicInfoTable.PRIVACY_POLICY_URL + " TEXT,"
     + BasicInfoTable.DEALER_TAGLINE + " TEXT,"
     + BasicInfoTable.DEALER_DISCRIPTION + " TEXT,"
     + BasicInfoTable.MAIN_SERVICE_NO + " TEXT,"
     + BasicInfoTable.MAIN_SALES_NO + " TEXT,"
     + BasicInfoTable.MAIN_PARTS_NO + " TEXT,"
     + BasicInfoTable.MAIN_SERVICE_EMAIL + " TEXT,"
     + BasicInfoTable.MAIN_SALES_EMAIL + " TEXT,"
     + BasicInfoTable.MAIN_PARTS_EMAIL + " TEXT,"
     + BasicInfoTable.RECEIVE_EMAIL_QUOTE + " TEXT,"
     + BasicInfoTable.RECEIVE_EMAIL_SERVICE + " TEXT,"
     + BasicInfoTable.RECEIVE_EMAIL_FEEDBACK + " TEXT,"
     + BasicInfoTable.ROADSIDE_ASSISTANCE_NO + " LONG,"
     + BasicInfoTable.ROADSIDE_ASSISTANCE_DESCRIPTION + " TEXT,"
     + BasicInfoTable.APP_CONTACT_FIRST_NAME + " TEXT,"
     + BasicInfoTable.APP_CONTACT_LAST_NAME + " TEXT,"
     + BasicInfoTable.APP_CONTACT_PHONE + " LONG,"
     + BasicInfoTable.APP_CONTACT_EMAIL + " TEXT"
     
     + ")";

    // The roadside assistance number and app contact phone are LONG and therefore NUMERIC. A
    // numeric string is stored as a number, so "0123" sent by insertBasicInformation is stored as
    // 123 and getAllDetails reads it back as "123". Text with dashes or spaces is not a
    // well-formed number and stays text.
    db.execSQL(CREATE_BASIC_INFORMATION_TABLE);
    
    /** HOURS OF OPERATION TABLE*/
    String CREATE_HOURS_OF_OPERATION_INFORMATION_TABLE = "CREATE TABLE if not exists "
     + HoursOfOperationTable.TABLE_NAME 
     + " (" 
     + HoursOfOperationTable.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
     + HoursOfOperationTable.PARENT_BASICCONFIG + " TEXT,"
     + HoursOfOperationTable.TYPE + " TEXT,"
     + HoursOfOperationTable.MONDAY + " TEXT,"
     + HoursOfOperationTable.TUESDAY + " TEXT,"
     + HoursOfOperationTable.WEDNESDAY + " TEXT,"
     + HoursOfOperationTable.THURSDAY + " TEXT,"
     + HoursOfOperationTable.FRIDAY + " TEXT,"
     + HoursOfOperationTable.SATURDAY + " TEXT,"
     + HoursOfOperationTable.SUNDAY + " TEXT"
     + ")";

    // Each hours row stores one TEXT value per weekday. type is the column updateHoursOfOperation
    // matches on, so all rows that share a type value are rewritten together.
    db.execSQL(CREATE_HOURS_OF_OPERATION_INFORMATION_TABLE);
    
    /** STAFF TABLE*/
    String CREATE_STAFF_INFORMATION_TABLE = "CREATE TABLE if not exists "
     + StaffTable.TABLE_NAME 
     + " (" 
     + StaffTable.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
     + StaffTable.PARENT_BACICCONFIG + " TEXT,"
     + StaffTable.TYPE + " TEXT,"
     + StaffTable.NAME + " TEXT,"
     + StaffTable.POSITION + " TEXT,"
     + StaffTable.EMAIL + " TEXT,"
     + StaffTable.PHONE + " LONG,"
     + StaffTable.STAFFIMAGE + " TEXT"
     + ")";

    // Staff phone is also LONG, so digits-only phone strings lose leading zeros in the same way;
    // staffimage is plain TEXT.
    db.execSQL(CREATE_STAFF_INFORMATION_TABLE);
   }

	/**
	 * Brings an existing user table up to the current column set one column at a time. For each
	 * name it asks checkColumnExistsOrNot for the column's index and runs ALTER TABLE ADD COLUMN
	 * only when the result is -1. Each literal must stay equal to its UserTable constant, because
	 * onCreate and the rest of the code refer to these columns through those constants.
	 */
	private void alterUSERTable(SQLiteDatabase db) 
	{
     // One try covers every step, so the first exception (for example, a user table that does not
     // exist) skips all the columns after it. Those columns are checked again the next time
     // onCreate or onUpgrade calls this method.
     try{
         // Example: on a user table created before the insurance fields existed, vendor is absent,
         // getColumnIndex returns -1, and the ALTER adds vendor as VARCHAR(50) with NULL in every
         // existing row. On a current table the index is 0 or more, and nothing runs.
         int vendor = checkColumnExistsOrNot("vendor",db);
      if (vendor == -1) 
      {
         db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN vendor VARCHAR(50)");
      }
      int Policy = checkColumnExistsOrNot("policy_number",db);
      if (Policy == -1) 
      {
         db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN policy_number VARCHAR(50)");
      }
      int name = checkColumnExistsOrNot("agent_name",db);
      if (name == -1) 
      {
         db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN agent_name VARCHAR(50)");
      }
      int num = checkColumnExistsOrNot("agent_no",db);
      if (num == -1) 
      {
         db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN agent_no VARCHAR(50)");
      }
      int email = checkColumnExistsOrNot("agent_email",db);
      if (email == -1) 
      {
         db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN agent_email VARCHAR(50)");
      }
      int license = checkColumnExistsOrNot("driver_license",db);
      if (license == -1) 
      {
         db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN driver_license VARCHAR(50)");
      }
      int expdate = checkColumnExistsOrNot("driver_license_exp",db);
      if (expdate == -1) 
      {
         db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN driver_license_exp VARCHAR(50)");
      }
      int pp1 = checkColumnExistsOrNot("profile_plate1",db);
      if (pp1 == -1) 
      {
         db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN profile_plate1 VARCHAR(50)");
      }
      int pe1 = checkColumnExistsOrNot("profile_plate_exp1",db);
      if (pe1 == -1) 
      {
         db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN profile_plate_exp1 VARCHAR(50)");
      }
      int pp2 = checkColumnExistsOrNot("profile_plate2",db);
      if (pp2 == -1) 
      {
         db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN profile_plate2 VARCHAR(50)");
      }
      int pe2 = checkColumnExistsOrNot("profile_plate_exp2",db);
      if (pe2 == -1) 
      {
         db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN profile_plate_exp2 VARCHAR(50)");
      }
      int pe3 = checkColumnExistsOrNot("profile_plate_exp3",db);
      if (pe3 == -1) 
      {
         db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN profile_plate_exp3 VARCHAR(50)");
      }
      int pp3 = checkColumnExistsOrNot("profile_plate3",db);
      if (pp3 == -1) 
      {
         db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN profile_plate3 VARCHAR(50)");
      }
      
      // referralName is checked last and added in the same way; this literal matches
      // UserTable.refName.
      int ref= checkColumnExistsOrNot("referralName",db);
      if (ref == -1) 
      {
         db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN referralName VARCHAR(50)");
      }
      
      }catch (Exception e) {
         e.printStackTrace();
   }
	}
/**
 * Finds a column's position in the user table by running an all-column query and looking the name
 * up on the cursor. The cursor reports its column list even when the table has no rows, so an
 * empty table still gives the right answer. Returns -1 when getColumnIndex does not know the name,
 * and also when the cursor reports no columns.
 */
private int checkColumnExistsOrNot(String colName,SQLiteDatabase database) 
	{
		int index=-1;
		// The sort by _ID only affects row order. The result depends only on the column names,
		// which a null projection returns in table order, including columns added by ALTER, which
		// are appended at the end.
		Cursor cursor = database.query(UserTable.TABLE_NAME, null, null, null,null, null, UserTable._ID);
 		if(cursor!=null&&cursor.getColumnCount()>0)
		{
 			cursor.moveToFirst();
			index=cursor.getColumnIndex(colName);
		}
		cursor.close();
		return index;
	}
	
	/**
	 * Ignores oldVersion and newVersion and runs the same steps for any version increase. The
	 * user, vehicle, service and dealer tables are not created here. Existing tables keep their
	 * column lists, except for the user columns that alterUSERTable adds.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	  // Set before the table work starts, so the flag is true even if that work throws afterwards.
	  status=true;
	  createAdditionalTables(db);
	  createPaymentTables(db);
	}
	
	/**
     * @param key
     * @param tableName
     * @return
     * 
     * Method used to check whether the first column of any row of basicinfo,hoursofoperation,staff or
     * additionalinfo tables equals the key. Returns true if found else returns false.
     */
    public static boolean getStatus(String key, String tableName) 
    {
      Cursor cursor =null;
      
      // Names other than basicinfo, hoursofoperation and additionalinfo, including misspelled
      // ones, read the staff table. A null tableName throws NullPointerException here, outside the
      // try below, and the query runs on the static connection set by the constructor.
      if(tableName.equals(BasicInfoTable.TABLE_NAME))
      {
        cursor = database.query(BasicInfoTable.TABLE_NAME, null, null, null,
                    null, null, null);
      }
      else if(tableName.equals(HoursOfOperationTable.TABLE_NAME))
      {
        cursor = database.query(HoursOfOperationTable.TABLE_NAME, null, null, null,
                    null, null, null);
      }
      else if(tableName.equals(AdditionalInfoTable.TABLE_NAME))
      {
        cursor = database.query(AdditionalInfoTable.TABLE_NAME,null,null,null,null,null,null);
      }
      else
      {
        cursor = database.query(StaffTable.TABLE_NAME, null,null,null,null,null,null);
      }
      // This local variable hides the static status field, so the search result never changes the
      // upgrade flag.
      boolean status=false;
      
      if (cursor != null)
      {
          try
          {
            cursor.moveToFirst();
            if (cursor.getCount() > 0) 
            {
                // The loop runs at most getCount times and calls moveToNext only after a miss. On
                // an empty table the loop body never runs and the result stays false.
                for (int i = 0; i < cursor.getCount(); i++)
                {
                   
                  // Column 0 is each table's integer id key, so getString returns its decimal text
                  // and the key must match that form. Example: rows with ids 3 and 7 and key "7":
                  // the first pass compares "3" and moves on, the second finds "7", sets true and
                  // stops. A key of "07" matches neither row.
                  if(cursor.getString(0).equals(key))
                  {
                    status = true;
                    break;
                  } 
                  else 
                  {
                    cursor.moveToNext();
                  }
                }
            }
            cursor.close();    
          }
          catch (Exception e) 
          {
            // A failure while reading the cursor is printed and the method returns whatever the
            // flag held at that point, which is false unless a match was already found.
            e.printStackTrace();
          }
      }
      return status;
    }

    
    
    /**
     * @param tableName
     * @return
     * 
     * Method to getCount of the rows in the table name passed as parameter
     */
    public int getCount(String tableName)
    {
      // Although this is an instance method, it queries the shared static connection rather than
      // one tied to this helper.
      Cursor cursor =null;
      int count=0;
      try 
      {
        // Uses the same table choice as getStatus, but the whole lookup is inside the try, so a
        // null name or a missing table returns 0 instead of throwing. A result of 0 therefore
        // covers both an empty table and a failure.
        if(tableName.equals(BasicInfoTable.TABLE_NAME))
        {
          cursor = database.query(BasicInfoTable.TABLE_NAME, null, null, null,
                      null, null, null);
        }
        else if(tableName.equals(HoursOfOperationTable.TABLE_NAME))
        {
          cursor = database.query(HoursOfOperationTable.TABLE_NAME, null, null, null,
                      null, null, null);
        }
        else if(tableName.equals(AdditionalInfoTable.TABLE_NAME))
        {
          cursor = database.query(AdditionalInfoTable.TABLE_NAME,null,null,null,null,null,null);
        }
        else
        {
          cursor = database.query(StaffTable.TABLE_NAME, null,null,null,null,null,null);
        }
        if(cursor!=null)
        {
          count=cursor.getCount();
          cursor.close();
        }
      }
      catch (Exception e) 
      {
        e.printStackTrace();
      }
      return count;
    }


    /**
     * @param ParentId
     * @param DEALERSHIP_NAME
     * @param PHYSICAL_ADDRESS
     * @param WEBSITE
     * @param PRIVACY_POLICY_URL
     * @param DEALER_TAGLINE
     * @param DEALER_DISCRIPTION
     * @param MAIN_SERVICE_NO
     * @param MAIN_SALES_NO
     * @param MAIN_PARTS_NO
     * @param MAIN_SERVICE_EMAIL
     * @param MAIN_SALES_EMAIL
     * @param MAIN_PARTS_EMAIL
     * @param RECEIVE_EMAIL_QUOTE
     * @param RECEIVE_EMAIL_SERVICE
     * @param RECEIVE_EMAIL_FEEDBACK
     * @param ROADSIDE_ASSISTANCE_NO
     * @param ROADSIDE_ASSISTANCE_DESCRIPTION
     * @param APP_CONTACT_FIRST_NAME
     * @param APP_CONTACT_LAST_NAME
     * @param APP_CONTACT_PHONE
     * @param APP_CONTACT_EMAIL
     * @param RECIEVE_EMAIL_FLAG
     * @return
     * 
     * Method is used for inserting the above function params as a row in the BasicInformation Table.
     * If insertion successful returns row_id else if it fails returns 11.
     */
    public static long insertBasicInformation(String ParentId,
                                              String DEALERSHIP_NAME,
                                              String PHYSICAL_ADDRESS,
                                              String WEBSITE,
                                              String PRIVACY_POLICY_URL,
                                              String DEALER_TAGLINE,
                                              String DEALER_DISCRIPTION,
                                              String MAIN_SERVICE_NO,
                                              String MAIN_SALES_NO,
                                              String MAIN_PARTS_NO,
                                              String MAIN_SERVICE_EMAIL,
                                              String MAIN_SALES_EMAIL,
                                              String MAIN_PARTS_EMAIL,
                                              String RECEIVE_EMAIL_QUOTE,
                                              String RECEIVE_EMAIL_SERVICE,
                                              String RECEIVE_EMAIL_FEEDBACK,
                                              String ROADSIDE_ASSISTANCE_NO,
                                              String ROADSIDE_ASSISTANCE_DESCRIPTION,
                                              String APP_CONTACT_FIRST_NAME,
                                              String APP_CONTACT_LAST_NAME,
                                              String APP_CONTACT_PHONE,
                                              String APP_CONTACT_EMAIL,
                                              String RECIEVE_EMAIL_FLAG) 
    {
      // 0 is only the starting value. On the normal path it is replaced by the result of insert:
      // the new rowid on success, or -1 when SQLite rejects the row. 11 is set only when an
      // exception is thrown.
      long rowId=0;
      try 
      {
        ContentValues values = new ContentValues();
        // The parent id becomes the row's primary key, so each parent id can have at most one
        // basicinfo row. Inserting id 4 twice returns 4 and then -1, because insert reports the
        // key conflict as -1 instead of throwing. A null or non-numeric ParentId makes parseInt
        // throw NumberFormatException, which leads to the 11 result.
        values.put(BasicInfoTable.ID, Integer.parseInt(ParentId));
        values.put(BasicInfoTable.DEALERSHIP_NAME, DEALERSHIP_NAME);
        values.put(BasicInfoTable.PHYSICAL_ADDRESS, PHYSICAL_ADDRESS);
        values.put(BasicInfoTable.WEBSITE,WEBSITE);
        values.put(BasicInfoTable.PRIVACY_POLICY_URL, PRIVACY_POLICY_URL);
        values.put(BasicInfoTable.DEALER_TAGLINE,DEALER_TAGLINE);
        values.put(BasicInfoTable.DEALER_DISCRIPTION, DEALER_DISCRIPTION);
        values.put(BasicInfoTable.MAIN_SERVICE_NO,MAIN_SERVICE_NO);
        values.put(BasicInfoTable.MAIN_SALES_NO,MAIN_SALES_NO);
        values.put(BasicInfoTable.MAIN_PARTS_NO,MAIN_PARTS_NO);
        values.put(BasicInfoTable.MAIN_SERVICE_EMAIL,MAIN_SERVICE_EMAIL);
        values.put(BasicInfoTable.MAIN_SALES_EMAIL,MAIN_SALES_EMAIL);
        values.put(BasicInfoTable.MAIN_PARTS_EMAIL, MAIN_PARTS_EMAIL);
        values.put(BasicInfoTable.RECEIVE_EMAIL_QUOTE,RECEIVE_EMAIL_QUOTE);
        values.put(BasicInfoTable.RECEIVE_EMAIL_SERVICE,RECEIVE_EMAIL_SERVICE);
        values.put(BasicInfoTable.RECEIVE_EMAIL_FEEDBACK,RECEIVE_EMAIL_FEEDBACK);
        // This string goes into a NUMERIC-affinity column, so a digits-only value is stored as an
        // integer, as in the schema example.
        values.put(BasicInfoTable.ROADSIDE_ASSISTANCE_NO, ROADSIDE_ASSISTANCE_NO);
        values.put(BasicInfoTable.ROADSIDE_ASSISTANCE_DESCRIPTION,ROADSIDE_ASSISTANCE_DESCRIPTION);
        values.put(BasicInfoTable.APP_CONTACT_FIRST_NAME,APP_CONTACT_FIRST_NAME);
        values.put(BasicInfoTable.APP_CONTACT_LAST_NAME, APP_CONTACT_LAST_NAME);
        values.put(BasicInfoTable.APP_CONTACT_PHONE, APP_CONTACT_PHONE);
        values.put(BasicInfoTable.APP_CONTACT_EMAIL, APP_CONTACT_EMAIL);
        // The values are bound as arguments rather than written into the SQL text, so quotes or
        // other special characters in dealer text are stored unchanged.
        rowId = database.insert(BasicInfoTable.TABLE_NAME, null,values);
        
      }
      catch (Exception e) 
      {
        // Only exceptions reach this point, such as NumberFormatException from parseInt or a null
        // static connection. Rejections by SQLite have already come back from insert as -1.
        rowId=11;
        e.printStackTrace();
      }
      return rowId;
    }

    /**
     * @param ParentId
     * @param DEALERSHIP_NAME
     * @param PHYSICAL_ADDRESS
     * @param WEBSITE
     * @param PRIVACY_POLICY_URL
     * @param DEALER_TAGLINE
     * @param DEALER_DISCRIPTION
     * @param MAIN_SERVICE_NO
     * @param MAIN_SALES_NO
     * @param MAIN_PARTS_NO
     * @param MAIN_SERVICE_EMAIL
     * @param MAIN_SALES_EMAIL
     * @param MAIN_PARTS_EMAIL
     * @param RECEIVE_EMAIL_QUOTE
     * @param RECEIVE_EMAIL_SERVICE
     * @param RECEIVE_EMAIL_FEEDBACK
     * @param ROADSIDE_ASSISTANCE_NO
     * @param ROADSIDE_ASSISTANCE_DESCRIPTION
     * @param APP_CONTACT_FIRST_NAME
     * @param APP_CONTACT_LAST_NAME
     * @param APP_CONTACT_PHONE
     * @param APP_CONTACT_EMAIL
     * @param RECIEVE_EMAIL_FLAG
     * @return
     * 
     * Method is used for updating the above function params as a row in the BasicInformation Table.
     * If updation successful returns the number of rows updated else if it fails returns 11.
     */
    public static long updateBasicInformation(String ParentId,
                                              String DEALERSHIP_NAME,
                                              String PHYSICAL_ADDRESS,
                                              String WEBSITE,
                                              String PRIVACY_POLICY_URL,
                                              String DEALER_TAGLINE,
                                              String DEALER_DISCRIPTION,
                                              String MAIN_SERVICE_NO,
                                              String MAIN_SALES_NO,
                                              String MAIN_PARTS_NO,
                                              String MAIN_SERVICE_EMAIL,
                                              String MAIN_SALES_EMAIL,
                                              String MAIN_PARTS_EMAIL,
                                              String RECEIVE_EMAIL_QUOTE,
                                              String RECEIVE_EMAIL_SERVICE,
                                              String RECEIVE_EMAIL_FEEDBACK,
                                              String ROADSIDE_ASSISTANCE_NO,
                                              String ROADSIDE_ASSISTANCE_DESCRIPTION,
                                              String APP_CONTACT_FIRST_NAME,
                                              String APP_CONTACT_LAST_NAME,
                                              String APP_CONTACT_PHONE,
                                              String APP_CONTACT_EMAIL,
                                              String RECIEVE_EMAIL_FLAG) 
    {
      long rowId=0;
      try 
      {
        ContentValues values = new ContentValues();
        // ID is not among the values, so the row key never changes; the where clause below chooses
        // the row.
        values.put(BasicInfoTable.DEALERSHIP_NAME, DEALERSHIP_NAME);
        values.put(BasicInfoTable.PHYSICAL_ADDRESS, PHYSICAL_ADDRESS);
        values.put(BasicInfoTable.WEBSITE,WEBSITE);
        values.put(BasicInfoTable.PRIVACY_POLICY_URL, PRIVACY_POLICY_URL);
        values.put(BasicInfoTable.DEALER_TAGLINE,DEALER_TAGLINE);
        values.put(BasicInfoTable.DEALER_DISCRIPTION, DEALER_DISCRIPTION);
        values.put(BasicInfoTable.MAIN_SERVICE_NO,MAIN_SERVICE_NO);
        values.put(BasicInfoTable.MAIN_SALES_NO,MAIN_SALES_NO);
        values.put(BasicInfoTable.MAIN_PARTS_NO,MAIN_PARTS_NO);
        values.put(BasicInfoTable.MAIN_SERVICE_EMAIL,MAIN_SERVICE_EMAIL);
        values.put(BasicInfoTable.MAIN_SALES_EMAIL,MAIN_SALES_EMAIL);
        values.put(BasicInfoTable.MAIN_PARTS_EMAIL, MAIN_PARTS_EMAIL);
        values.put(BasicInfoTable.RECEIVE_EMAIL_QUOTE,RECEIVE_EMAIL_QUOTE);
        values.put(BasicInfoTable.RECEIVE_EMAIL_SERVICE,RECEIVE_EMAIL_SERVICE);
        values.put(BasicInfoTable.RECEIVE_EMAIL_FEEDBACK,RECEIVE_EMAIL_FEEDBACK);
        values.put(BasicInfoTable.ROADSIDE_ASSISTANCE_NO, ROADSIDE_ASSISTANCE_NO);
        values.put(BasicInfoTable.ROADSIDE_ASSISTANCE_DESCRIPTION,ROADSIDE_ASSISTANCE_DESCRIPTION);
        values.put(BasicInfoTable.APP_CONTACT_FIRST_NAME,APP_CONTACT_FIRST_NAME);
        values.put(BasicInfoTable.APP_CONTACT_LAST_NAME, APP_CONTACT_LAST_NAME);
        values.put(BasicInfoTable.APP_CONTACT_PHONE, APP_CONTACT_PHONE);
        values.put(BasicInfoTable.APP_CONTACT_EMAIL, APP_CONTACT_EMAIL);
        // Returns the number of rows whose id equals ParentId: 1 when the row exists, 0 when it
        // does not, in which case nothing is written and a caller must insert instead. The bound
        // string is compared with an INTEGER key column, and SQLite applies the column's affinity
        // to it, so "4" matches row 4.
        rowId = database.update(BasicInfoTable.TABLE_NAME,values,BasicInfoTable.ID+"=?",new String[]{ParentId});
        
      }
      catch (Exception e) 
      {
        // Here 11 comes mainly from a null static connection. An empty or non-numeric ParentId
        // does not throw; it matches no row and the method returns 0.
        rowId=11;
        e.printStackTrace();
      }
      return rowId;
    }
   
    
    

    /**
     * @param ParentConfig
     * @param DEALERTYPE
     * @param MONDAY
     * @param TUESDAY
     * @param WEDNESDAY
     * @param THURSDAY
     * @param FRIDAY
     * @param SATURDAY
     * @param SUNDAY
     * @return
     * 
     * Method is used to insert above params as a row in HoursOfOperation Table.
     * If insertion is successful returns row_id else if it fails to insert returns 11
     */
    public static long insertHoursOfOperation(String ParentConfig,
                                              String DEALERTYPE,
                                              String MONDAY,String TUESDAY,
                                              String WEDNESDAY,
                                              String THURSDAY,
                                              String FRIDAY,
                                              String SATURDAY,
                                              String SUNDAY) 
    {
      long rowId=0;
      try 
      {
        ContentValues values = new ContentValues();
        // No id is supplied, so AUTOINCREMENT assigns the next key. Repeated calls with the same
        // type add more rows instead of failing. ParentConfig is stored as text in
        // parent_basicconfig.
        values.put(HoursOfOperationTable.PARENT_BASICCONFIG,ParentConfig);
        values.put(HoursOfOperationTable.TYPE, DEALERTYPE);
        values.put(HoursOfOperationTable.MONDAY,MONDAY);
        values.put(HoursOfOperationTable.TUESDAY,TUESDAY);
        values.put(HoursOfOperationTable.WEDNESDAY,WEDNESDAY);
        values.put(HoursOfOperationTable.THURSDAY,THURSDAY);
        values.put(HoursOfOperationTable.FRIDAY,FRIDAY);
        values.put(HoursOfOperationTable.SATURDAY, SATURDAY);
        values.put(HoursOfOperationTable.SUNDAY, SUNDAY);
        rowId = database.insert(HoursOfOperationTable.TABLE_NAME, null,values);
        
      }
      catch (Exception e) 
      {
        // There is no parseInt here, so 11 appears only when the insert call itself throws, for
        // example when the static connection is null.
        rowId=11;
        e.printStackTrace();
      }
      return rowId;
    }

    /**
     * @param ParentConfig
     * @param DEALERTYPE
     * @param MONDAY
     * @param TUESDAY
     * @param WEDNESDAY
     * @param THURSDAY
     * @param FRIDAY
     * @param SATURDAY
     * @param SUNDAY
     * @return
     * 
     * Method is used to update above params as a row in HoursOfOperation Table.
     * If updation is successful returns the number of rows updated else if it fails to update returns 11
     */
    public static long updateHoursOfOperation(String ParentConfig,
                                              String DEALERTYPE,
                                              String MONDAY,String TUESDAY,
                                              String WEDNESDAY,
                                              String THURSDAY,
                                              String FRIDAY,
                                              String SATURDAY,
                                              String SUNDAY) 
    {
      long rowId=0;
      try 
      {
        ContentValues values = new ContentValues();
        // type is both written and used as the match key, so its value stays the same while
        // ParentConfig and all seven day values are overwritten.
        values.put(HoursOfOperationTable.PARENT_BASICCONFIG,ParentConfig);
        values.put(HoursOfOperationTable.TYPE, DEALERTYPE);
        values.put(HoursOfOperationTable.MONDAY,MONDAY);
        values.put(HoursOfOperationTable.TUESDAY,TUESDAY);
        values.put(HoursOfOperationTable.WEDNESDAY,WEDNESDAY);
        values.put(HoursOfOperationTable.THURSDAY,THURSDAY);
        values.put(HoursOfOperationTable.FRIDAY,FRIDAY);
        values.put(HoursOfOperationTable.SATURDAY, SATURDAY);
        values.put(HoursOfOperationTable.SUNDAY, SUNDAY);
        // Matches on type rather than id. With two rows of the same type, both are rewritten and
        // the call returns 2; with none, it returns 0 and no row is added.
        rowId = database.update(HoursOfOperationTable.TABLE_NAME, values, HoursOfOperationTable.TYPE+"=?", new String[]{DEALERTYPE});
        
      }
      catch (Exception e) 
      {
        rowId=11;
        e.printStackTrace();
      }
      return rowId;
    }
    
    
    /**
     * @param ParentId
     * @param TYPE
     * @param NAME
     * @param POSITION
     * @param EMAIL
     * @param PHONE
     * @param STAFFIMAGE
     * @return
     * 
     * Values from above params used to inserted a row in StaffTable.If insertion success full
     * returns row_id else returns 11
     */
    public static long insertStaffInformation(String ParentId,
                                              String TYPE,
                                              String NAME,
                                              String POSITION,
                                              String EMAIL,
                                              String PHONE, 
                                              String STAFFIMAGE) 
    {
      long rowId=0;
      try 
      {
        ContentValues values = new ContentValues();
        // id and parent_basicconfig both come from ParentId, so each parent id can have one staff
        // row. A second insert with the same ParentId conflicts on the primary key and returns -1,
        // and a non-numeric value throws in parseInt and returns 11.
        values.put(StaffTable.ID,Integer.parseInt(ParentId));
        values.put(StaffTable.PARENT_BACICCONFIG,ParentId);
        values.put(StaffTable.TYPE, TYPE);
        values.put(StaffTable.NAME, NAME);
        values.put(StaffTable.POSITION,POSITION);
        values.put(StaffTable.EMAIL,EMAIL);
        // PHONE goes into a LONG column, so a digits-only string becomes an integer and loses any
        // leading zeros.
        values.put(StaffTable.PHONE,PHONE);
        values.put(StaffTable.STAFFIMAGE,STAFFIMAGE);
        rowId = database.insert(StaffTable.TABLE_NAME, null,values);
        
      }
      catch (Exception e) 
      {
        rowId=11;
        e.printStackTrace();
      }
      return rowId;
    }

    /**
     * @param ParentId
     * @param TYPE
     * @param NAME
     * @param POSITION
     * @param EMAIL
     * @param PHONE
     * @param STAFFIMAGE
     * @return
     * 
     * Values from above params used to updated a row in StaffTable.If updation success full
     * returns the number of rows updated else returns 11
     */
    public static long updateStaffInformation(String ParentId,
                                              String TYPE,
                                              String NAME,
                                              String POSITION,
                                              String EMAIL,
                                              String PHONE,
                                              String STAFFIMAGE) 
    {
      long rowId=0;
      try 
      {
        ContentValues values = new ContentValues();
        // parent_basicconfig is rewritten from the same ParentId used in the where clause, so it
        // stays equal to id for rows created by insertStaffInformation.
        values.put(StaffTable.PARENT_BACICCONFIG,ParentId);
        values.put(StaffTable.TYPE, TYPE);
        values.put(StaffTable.NAME, NAME);
        values.put(StaffTable.POSITION,POSITION);
        values.put(StaffTable.EMAIL,EMAIL);
        values.put(StaffTable.PHONE,PHONE);
        values.put(StaffTable.STAFFIMAGE,STAFFIMAGE);
        // id is the primary key, so the result is 1 when that staff row exists and 0 when it does
        // not.
        rowId = database.update(StaffTable.TABLE_NAME, values,StaffTable.ID+"=?", new String[]{ParentId});
        
      }
      catch (Exception e) 
      {
        rowId=11;
        e.printStackTrace();
      }
      return rowId;
    }

    /**
     * @param ParentId
     * @param COLLISION_CENTER_PHONE
     * @param COLLISION_CENTER_EMAIL
     * @param FACEBOOK_URL
     * @param TWITTER_URL
     * @return
     * 
     * Values from above params used to inserted a row in additionalInfoTable. 
     * If insertion success full returns row_id else returns 11
     */
    public static long insertAddionalInformation(
                                                 String ParentId,
                                                 String COLLISION_CENTER_PHONE,
                                                 String COLLISION_CENTER_EMAIL,
                                                 String FACEBOOK_URL, 
                                                 String TWITTER_URL) 
    {
      long rowId=0;
      try 
      {
        ContentValues values = new ContentValues();
        // As with basic info, the parent id becomes both the primary key and parent_basicconfig,
        // so a repeated ParentId returns -1 and a non-numeric one returns 11.
        values.put(AdditionalInfoTable.ID,Integer.parseInt(ParentId));
        values.put(AdditionalInfoTable.PARENT_BASE_CONFIG,ParentId);
        values.put(AdditionalInfoTable.COLLISION_CENTER_PHONE, COLLISION_CENTER_PHONE);
        values.put(AdditionalInfoTable.COLLISION_CENTER_EMAIL, COLLISION_CENTER_EMAIL);
        values.put(AdditionalInfoTable.FACEBOOK_URL,FACEBOOK_URL);
        values.put(AdditionalInfoTable.TWITTER_URL,TWITTER_URL);
        rowId = database.insert(AdditionalInfoTable.TABLE_NAME, null,values);
        
      }
      catch (Exception e) 
      {
        rowId=11;
        e.printStackTrace();
      }
      return rowId;
    }

    /**
     * @param ParentId
     * @param COLLISION_CENTER_PHONE
     * @param COLLISION_CENTER_EMAIL
     * @param FACEBOOK_URL
     * @param TWITTER_URL
     * @return
     * 
     * Values from above params used to updated a row in additionalInfoTable. 
     * If updation success full returns the number of rows updated else returns 11
     */
    public static long updateAddionalInformation(String ParentId, 
                                                 String COLLISION_CENTER_PHONE,
                                                 String COLLISION_CENTER_EMAIL,
                                                 String FACEBOOK_URL, 
                                                 String TWITTER_URL) 
    {
      long rowId=0;
      try 
      {
        ContentValues values = new ContentValues();
        values.put(AdditionalInfoTable.PARENT_BASE_CONFIG,ParentId);
        values.put(AdditionalInfoTable.COLLISION_CENTER_PHONE, COLLISION_CENTER_PHONE);
        values.put(AdditionalInfoTable.COLLISION_CENTER_EMAIL, COLLISION_CENTER_EMAIL);
        values.put(AdditionalInfoTable.FACEBOOK_URL,FACEBOOK_URL);
        values.put(AdditionalInfoTable.TWITTER_URL,TWITTER_URL);
        // Chooses the row by id and returns 1 or 0; parent_basicconfig is rewritten from ParentId,
        // so it keeps matching the key.
        rowId = database.update(AdditionalInfoTable.TABLE_NAME, values,AdditionalInfoTable.ID+"=?", new String[]{ParentId});
        
      }
      catch (Exception e) 
      {
        rowId=11;
        e.printStackTrace();
      }
      return rowId;
    }
  
    /**
     * @param tableName
     * @return
     * 
     * Method used to get the values stored in all the columns of basicinfo,hoursofoperation,
     * additionalinfo and staff tables.
     */
   public static ArrayList<HashMap<String, String>> getAllDetails(String tableName)
   {
     Cursor cursor =null;
      
      // Same table choice as getStatus: any name other than the first three, including a
      // misspelled one, reads the staff table, and a null name throws here before the try.
      if(tableName.equals(BasicInfoTable.TABLE_NAME))
      {
        cursor = database.query(BasicInfoTable.TABLE_NAME, null, null, null,
                    null, null, null);
      }
      else if(tableName.equals(HoursOfOperationTable.TABLE_NAME))
      {
        cursor = database.query(HoursOfOperationTable.TABLE_NAME, null, null, null,
                    null, null, null);
      }
      else if(tableName.equals(AdditionalInfoTable.TABLE_NAME))
      {
        cursor = database.query(AdditionalInfoTable.TABLE_NAME,null,null,null,null,null,null);
      }
      else
      {
        cursor = database.query(StaffTable.TABLE_NAME, null,null,null,null,null,null);
      }
     // Stays null unless the table has at least one row, so callers get null for an empty table
     // rather than an empty list.
     ArrayList<HashMap<String, String>> detailslist = null;
      if (cursor != null) 
      {
          try 
          {
            cursor.moveToFirst();
            if (cursor.getCount() > 0)
            {
                detailslist = new ArrayList<HashMap<String, String>>();
                if(tableName.equals(BasicInfoTable.TABLE_NAME))
                {
                  // Values are read by position, and the positions follow the column order of
                  // CREATE_BASIC_INFORMATION_TABLE: 0 is id and is skipped, and 1 (dealershipName)
                  // through 21 (appcontactemail) follow in declaration order. Inserting a column
                  // into that statement requires shifting every index after it.
                  for (int i = 0; i < cursor.getCount(); i++)
                  {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(BasicInfoTable.DEALERSHIP_NAME,cursor.getString(1));
                    map.put(BasicInfoTable.PHYSICAL_ADDRESS,cursor.getString(2));
                    map.put(BasicInfoTable.WEBSITE,cursor.getString(3));
                    map.put(BasicInfoTable.PRIVACY_POLICY_URL,cursor.getString(4));
                    map.put(BasicInfoTable.DEALER_TAGLINE,cursor.getString(5));
                    map.put(BasicInfoTable.DEALER_DISCRIPTION,cursor.getString(6));
                    map.put(BasicInfoTable.MAIN_SERVICE_NO,cursor.getString(7));
                    map.put(BasicInfoTable.MAIN_SALES_NO,cursor.getString(8));
                    map.put(BasicInfoTable.MAIN_PARTS_NO,cursor.getString(9));
                    map.put(BasicInfoTable.MAIN_SERVICE_EMAIL,cursor.getString(10));
                    map.put(BasicInfoTable.MAIN_SALES_EMAIL,cursor.getString(11));
                    map.put(BasicInfoTable.MAIN_PARTS_EMAIL,cursor.getString(12));
                    map.put(BasicInfoTable.RECEIVE_EMAIL_QUOTE,cursor.getString(13));
                    map.put(BasicInfoTable.RECEIVE_EMAIL_SERVICE,cursor.getString(14));
                    map.put(BasicInfoTable.RECEIVE_EMAIL_FEEDBACK,cursor.getString(15));
                    map.put(BasicInfoTable.ROADSIDE_ASSISTANCE_NO,cursor.getString(16));
                    map.put(BasicInfoTable.ROADSIDE_ASSISTANCE_DESCRIPTION,cursor.getString(17));
                    map.put(BasicInfoTable.APP_CONTACT_FIRST_NAME,cursor.getString(18));
                    map.put(BasicInfoTable.APP_CONTACT_LAST_NAME,cursor.getString(19));
                    map.put(BasicInfoTable.APP_CONTACT_PHONE,cursor.getString(20));
                    map.put(BasicInfoTable.APP_CONTACT_EMAIL,cursor.getString(21));
                    // moveToNext runs after every read of the current row and before the map is
                    // added, so each map holds the row just read. After the last row the cursor
                    // moves past the end, and the loop stops at that point.
                    cursor.moveToNext();
                    detailslist.add(map);
                  }
                }
                else if(tableName.equals(HoursOfOperationTable.TABLE_NAME))
                {
                  for (int i = 0; i < cursor.getCount(); i++)
                  {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Position 1 is parent_basicconfig and 2 is type, then Monday through Sunday
                    // at 3 to 9. The id at position 0 is not copied into these maps.
                    map.put(HoursOfOperationTable.PARENT_BASICCONFIG,cursor.getString(1));
                    map.put(HoursOfOperationTable.TYPE,cursor.getString(2));
                    map.put(HoursOfOperationTable.MONDAY,cursor.getString(3));
                    map.put(HoursOfOperationTable.TUESDAY,cursor.getString(4));
                    map.put(HoursOfOperationTable.WEDNESDAY,cursor.getString(5));
                    map.put(HoursOfOperationTable.THURSDAY,cursor.getString(6));
                    map.put(HoursOfOperationTable.FRIDAY,cursor.getString(7));
                    map.put(HoursOfOperationTable.SATURDAY,cursor.getString(8));
                    map.put(HoursOfOperationTable.SUNDAY,cursor.getString(9));
                    cursor.moveToNext();
                    detailslist.add(map);
                  }
                }
                else if(tableName.equals(AdditionalInfoTable.TABLE_NAME))
                {
                  for (int i = 0; i < cursor.getCount(); i++)
                  {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Position 1 is parent_basicconfig, followed by the collision center phone and
                    // email and the two page addresses at 2 to 5; id at 0 is not copied.
                    map.put(AdditionalInfoTable.PARENT_BASE_CONFIG,cursor.getString(1));
                    map.put(AdditionalInfoTable.COLLISION_CENTER_PHONE,cursor.getString(2));
                    map.put(AdditionalInfoTable.COLLISION_CENTER_EMAIL,cursor.getString(3));
                    map.put(AdditionalInfoTable.FACEBOOK_URL,cursor.getString(4));
                    map.put(AdditionalInfoTable.TWITTER_URL,cursor.getString(5));
                    cursor.moveToNext();
                    detailslist.add(map);
                  }
                }
                else
                {
                  for (int i = 0; i < cursor.getCount(); i++)
                  {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Staff maps include id from position 0 and leave out parent_basicconfig at
                    // position 1. For rows from insertStaffInformation those two values are equal,
                    // and id is the key that updateStaffInformation matches on.
                    map.put(StaffTable.ID, cursor.getString(0));
                    map.put(StaffTable.TYPE, cursor.getString(2));
                    map.put(StaffTable.NAME, cursor.getString(3));
                    map.put(StaffTable.POSITION, cursor.getString(4));
                    map.put(StaffTable.EMAIL, cursor.getString(5));
                    map.put(StaffTable.PHONE, cursor.getString(6));
                    map.put(StaffTable.STAFFIMAGE, cursor.getString(7));
                    cursor.moveToNext();
                    detailslist.add(map);
                  }
                }
            }
            cursor.close();    
          }
          catch (Exception e) 
          {
            // An exception partway through is printed, and the method still returns the list built
            // so far, or null if the list had not been created yet.
            e.printStackTrace();
          }
      }
      return detailslist;  
   }
   
   /**
    * @param TYPE
    * @return
    * 
    * Method used to get values store in different tables based on TYPE passed as param
    */
   public static String getDetailBasedOnTable(String TYPE)
   {
     Cursor cursor =null;
     String returnValue=null;
     try {
      
      // Each key, compared without regard to case, selects one column: privacy, service_no and
      // sales_no read basicinfo, while collision_no, collision_email, fb_url and twitter_url read
      // additionalinfo.
      if(TYPE.equalsIgnoreCase("privacy"))
      {
        cursor = database.query(BasicInfoTable.TABLE_NAME, new String[]{BasicInfoTable.PRIVACY_POLICY_URL}, null, null,
                    null, null, null);
      }
      else if(TYPE.equalsIgnoreCase("collision_no")){
        
        cursor = database.query(AdditionalInfoTable.TABLE_NAME, new String[]{AdditionalInfoTable.COLLISION_CENTER_PHONE}, null, null,
                    null, null, null);
      }
      else if(TYPE.equalsIgnoreCase("collision_email")){
        
        cursor = database.query(AdditionalInfoTable.TABLE_NAME, new String[]{AdditionalInfoTable.COLLISION_CENTER_EMAIL}, null, null,
                    null, null, null);
      }
      else if(TYPE.equalsIgnoreCase("fb_url")){
        
        cursor = database.query(AdditionalInfoTable.TABLE_NAME, new String[]{AdditionalInfoTable.FACEBOOK_URL}, null, null,
                    null, null, null);
      }
      else if(TYPE.equalsIgnoreCase("twitter_url")){
        
        cursor = database.query(AdditionalInfoTable.TABLE_NAME, new String[]{AdditionalInfoTable.TWITTER_URL}, null, null,
                    null, null, null);
      }
      else if(TYPE.equalsIgnoreCase("service_no")){
        
        cursor = database.query(BasicInfoTable.TABLE_NAME, new String[]{BasicInfoTable.MAIN_SERVICE_NO}, null, null,
                    null, null, null);
      }
      else if(TYPE.equalsIgnoreCase("sales_no")){
        
        cursor = database.query(BasicInfoTable.TABLE_NAME, new String[]{BasicInfoTable.MAIN_SALES_NO}, null, null,
                    null, null, null);
      }

      // Any other key leaves the cursor null, so the method returns null. A null TYPE throws in
      // equalsIgnoreCase, is caught, and also returns null.
      if (cursor != null) 
      {
        cursor.moveToFirst();
        if (cursor.getCount() > 0)
        {
          // Only the first row's value is returned; no order is requested, so with several rows
          // SQLite decides which comes first. A NULL stored value comes back as null.
          returnValue = cursor.getString(0);
        }
        cursor.close();
      }
      
     }
     
     catch (Exception e) 
     {
         e.printStackTrace();
     }
      return returnValue;
   }
   
   /**
    * @param tableName
    * 
    * Method used to delete all the rows of the table passed as parameter
    */
   public static void deleteEntireRowOfTable(String tableName) 
   {
     try 
     {
      
      // A null where clause deletes every row but keeps the table and its schema. AUTOINCREMENT
      // counters are not reset, so, for example, new hoursofoperation rows continue numbering
      // above the highest id ever used. A table that does not exist raises an exception, which is
      // printed and ignored.
      database.delete(tableName, null, null);
      
     } catch (Exception e) 
     {
      e.printStackTrace();
     }
     
   }

    /**
     * Column names for dealer_info. Implementing BaseColumns supplies _ID, which the dealer DDL
     * uses as its autoincrement key, and the private constructor keeps the class a holder of
     * constants only.
     */
    public static final class DealerTable implements BaseColumns 
    {
      public static final String TABLE_NAME="dealer_info";
      /**
       * The field id maps to the dealerid column, which is separate from _id.
       */
      public static final String id="dealerid";
      public static final String name="name";
      public static final String description="description";
      public static final String phone="phone";
      public static final String address="address";
      
      public static final String hours_of_operation="hours_of_operation";
      public static final String roadside_assistance_number="roadside_assistance_number";
      public static final String appointment_email="appointment_email";
      public static final String contact_email="contact_email";
      public static final String feedback_email="feedback_email";
      public static final String quote_email="quote_email";
      
      public static final String service_no="service_no";
      public static final String service_email="service_email";
      public static final String parts_no="parts_no";
      public static final String parts_email="parts_email";
      public static final String sales_no="sales_no";
      public static final String sales_email="sales_email";
      public static final String manager_no="manager_no";
      public static final String manager_email="manager_email";
      public static final String general_no="general_no";
      public static final String general_email="general_email";
      public static final String fb_integration="fb_integration";
      public static final String fb_page="fb_page";
      public static final String t_integration="t_integration";
      public static final String t_page="t_page";
      public static final String team="team";

      private DealerTable() {}
    }
    
    /**
     * Names for the payment table. It does not implement BaseColumns, and its id constant is the
     * table's actual autoincrement key.
     */
    public static final class PaymentTable
    {
      public static final String TABLE_NAME="Payment_push";
      public static final String id="id";
      public static final String user_id="user_id";
      public static final String title="title";
      public static final String description="description";
      public static final String amount="amount";
      /**
       * A payment column name; it is not the same thing as DatabaseHelper.status.
       */
      public static final String status="status";
      public static final String confirmation_number="confirmation_number";
      public static final String reference_number="reference_number";
      public static final String date="date";
      public static final String created_date="created_date";

      private PaymentTable() {}
    }
    
    public static final class UserTable implements BaseColumns {
    	
      /**
       * Evaluated once, when UserTable is first loaded, from DealershipApplication's static
       * getter, so the getter must already return the right name by then. Every user-table CREATE,
       * ALTER and query in this class uses this value.
       */
      public static final String TABLE_NAME = DealershipApplication.getAPIDatabaseName();
      /**
       * The same userid name links vehicle, service and collision rows to a user.
       */
      public static final String uid = "userid";
      public static final String fname = "fname";
      public static final String lname = "lname";
      public static final String phone = "phone";
      public static final String email = "email";
      public static final String pnflag = "pnflag";
      public static final String refName="referralName";
      public static final String zipcode = "zipcode";
      public static final String address = "address";
      public static final String username = "username";
      public static final String password = "password";
      public static final String service = "service";
      public static final String vehicle = "vehicle";
      public static final String fb_user = "fb_user";
      public static final String fb_pass = "fb_pass";
      public static final String t_user = "t_user";
      public static final String t_pass = "t_pass";
      public static final String app_version = "app_version";
      public static final String delear_info_version = "delear_info_version";
      
      /**
       * The values from here to profile_plate3, together with refName, are the fourteen columns
       * that alterUSERTable adds when they are missing, so they must stay identical to the
       * literals used there.
       */
      public static final String  insurance_vendor="vendor";
      public static final String insurance_policy_no="policy_number";
      public static final String insurance_agent_name="agent_name";
      public static final String insurance_agent_no="agent_no";
      public static final String insurance_agent_email="agent_email";
      public static final String driver_license="driver_license";
      public static final String driver_license_exp="driver_license_exp";
      public static final String profile_plate_1="profile_plate1";
      public static final String profile_plate_Exp1="profile_plate_exp1";
      public static final String profile_plate_2="profile_plate2";
      public static final String profile_plate_Exp2="profile_plate_exp2";
      public static final String profile_plate_Exp3="profile_plate_exp3";
      public static final String profile_plate_3="profile_plate3";

      private UserTable() {}
    }

    /**
     * Column names for the service table, which uses BaseColumns._ID as its key.
     */
    public static final class ServiceTable implements BaseColumns {
    	
      public static final String TABLE_NAME = "service";
      public static final String uid = "userid";
      public static final String sdate = "sdate";
      public static final String stime = "stime";
      public static final String stype = "stype";

      private ServiceTable() {}
    }

    public static final class VehicleTable implements BaseColumns {
    	
      /**
       * Column names for the vehicle table, which uses BaseColumns._ID as its key.
       */
      public static final String TABLE_NAME = "vehicle";
      public static final String uid = "userid";
      public static final String vehicleid = "vehicleid";
      public static final String make = "make";
      public static final String model = "model";
      public static final String year = "year";
      /**
       * trans maps to the column transmission, and additional maps to additional_comments, so code
       * has to use these constants rather than the field names.
       */
      public static final String trans = "transmission";
      public static final String mileage = "mileage";
      public static final String vin = "vin";
      public static final String additional = "additional_comments";
      public static final String image = "image";

      private VehicleTable() {}
    }

    public static final class CollisionTable implements BaseColumns {
    	
      public static final String TABLE_NAME = "collision";
      /**
       * collision_id is an ordinary column; the collision row key is the inherited _id.
       */
      public static final String collisionId = "collision_id";
      public static final String uid = "userid";
      public static final String collisionNo = "collision_no";
      public static final String collisionAddress = "collision_address";
      public static final String collisionDescription = "collision_description";
      public static final String collisionValue = "collision_value";
      public static final String collisionvehicle = "collision_vehicle";
      public static final String collisionDateTime = "collision_date_time";
      public static final String collisionNotes = "collision_notes";
      public static final String collisionOtherDriverInsuranceCo = "collision_other_driver_insurance_co";
      public static final String collisionOtherDriverInsuranceNo = "collision_other_driver_insurance_no";
      public static final String collisionOtherDriverInsuranceNoPic = "collision_other_driver_insurance_no_pic";
      /**
       * Several stored names join words without underscores (driverlic, drivername, driverphone),
       * so the column names differ from the field names; refer to them through these constants.
       */
      public static final String collisionOtherDriverLic = "collision_other_driverlic";
      public static final String collisionOtherDriverLicPic = "collision_other_driverlic_pic";
      public static final String collisionOtherDriverName = "collision_other_drivername";
      public static final String collisionOtherDriverPhone = "collision_other_driverphone";
      public static final String collisionOtherDriverPlate = "collision_other_driver_plate";
      public static final String collisionOtherDriverPlatePic = "collision_other_driver_plate_pic";
      public static final String collisionPoliceBatch = "collision_police_batch";
      public static final String collisionPoliceName = "collision_police_name";
      public static final String collisionPolicePhone = "collision_police_phone";
      public static final String collisionReportNumber = "collision_report_no";
      public static final String collisionWeather = "collision_weather";
      public static final String collisionWitness1Contact = "collision_witness1_contact";
      public static final String collisionWitness1Name = "collision_witness1_name";
      public static final String collisionWitness2Contact = "collision_witness2_contact";
      public static final String collisionWitness2Name = "collision_witness2_name";
      public static final String collisionImage1 = "collision_image1";
      public static final String collisionImage2 = "collision_image2";
      public static final String collisionImage3 = "collision_image3";
      public static final String collisionImage4 = "collision_image4";
      public static final String collisionImage5 = "collision_image5";
      public static final String collisionImage6 = "collision_image6";
      public static final String collisionImage7 = "collision_image7";
      public static final String collisionImage8 = "collision_image8";

      private CollisionTable() {}
    }
    
    public static final class DriverLicenseTable implements BaseColumns {
      
      /**
       * Names for the license table, which has both the inherited _id key and its own id column.
       */
      public static final String TABLE_NAME = "License_info";
      public static final String id = "id";
      public static final String driverexpirydate = "driver_expirydate";
      /**
       * driver_license is also a column name in the user table; the two tables store the value
       * separately.
       */
      public static final String driverlicense = "driver_license";

      private DriverLicenseTable() {}
   }
    
    public static final class AdditionalInfoTable implements BaseColumns {

      
      public static final String TABLE_NAME = "additionalinfo";
      public static final String ID = "id";
      public static final String PARENT_BASE_CONFIG = "parent_basicconfig";
      /**
       * These values are the stored column names. onUpgrade adds no columns to this table, so
       * renaming one would make databases created with the old name unreadable through the new
       * constant.
       */
      public static final String COLLISION_CENTER_PHONE="collissioncenterphone";
      public static final String COLLISION_CENTER_EMAIL = "collissioncenteremail";
      public static final String FACEBOOK_URL  ="facebookurl";
      public static final String TWITTER_URL  ="twitterurl";

      private AdditionalInfoTable() {}
     }
    
    
    public static final class BasicInfoTable implements BaseColumns {

      public static final String TABLE_NAME = "basicinfo";
      /**
       * ID is the table's real key and is set from the parent id on insert; the inherited _ID
       * names no column in this table.
       */
      public static final String ID = "id";
      public static final String DEALERSHIP_NAME = "dealershipName";
      public static final String PHYSICAL_ADDRESS = "physicalAddress";
      public static final String WEBSITE = "website";
      public static final String PRIVACY_POLICY_URL ="privacypolicyurl";
      public static final String DEALER_TAGLINE = "tagline";
      public static final String DEALER_DISCRIPTION = "description";
      public static final String MAIN_SERVICE_NO = "mainServiceNum";
      public static final String MAIN_SALES_NO = "mainSalesNum";
      public static final String MAIN_PARTS_NO = "mainPartsNum";
      public static final String MAIN_SERVICE_EMAIL = "mainServiceEmail";
      public static final String MAIN_SALES_EMAIL = "mainSalesEmail";
      public static final String MAIN_PARTS_EMAIL = "mainPartsEmail";
      /**
       * The three receive-email values are stored column names and must stay exactly as written to
       * match existing databases.
       */
      public static final String RECEIVE_EMAIL_QUOTE = "recieveemailquote";
      public static final String RECEIVE_EMAIL_SERVICE = "recieveemailservice";
      public static final String RECEIVE_EMAIL_FEEDBACK = "recieveemailfeedback";
      public static final String ROADSIDE_ASSISTANCE_NO = "roadsideassistancenumber";
      public static final String ROADSIDE_ASSISTANCE_DESCRIPTION = "roadsideassistancedesc";
      public static final String APP_CONTACT_FIRST_NAME="appcontactfirstname";
      public static final String APP_CONTACT_LAST_NAME="appcontactlastname";
      public static final String APP_CONTACT_PHONE = "appcontactphone";
      public static final String APP_CONTACT_EMAIL = "appcontactemail";

      private BasicInfoTable() {}
    }
    
    
   public static final class HoursOfOperationTable implements BaseColumns {

      public static final String TABLE_NAME = "hoursofoperation";
      public static final String ID = "id";
      /*** PARENT TABLE BASIC INFORMATION ID
       */
      public static final String PARENT_BASICCONFIG = "parent_basicconfig";
      /**
       * type is the value that updateHoursOfOperation matches on when rewriting rows.
       */
      public static final String TYPE = "type";
      public static final String MONDAY = "monday";
      public static final String TUESDAY = "tuesday";
      public static final String WEDNESDAY = "wednesday";
      public static final String THURSDAY = "thursday";
      public static final String FRIDAY = "friday";
      public static final String SATURDAY = "saturday";
      public static final String SUNDAY = "sunday";

      private HoursOfOperationTable() {}
   }
   
   public static final class StaffTable implements BaseColumns {

     public static final String TABLE_NAME = "staff";
     /**
      * ID is the real key, matched by updateStaffInformation; the inherited _ID names no column
      * here.
      */
     public static final String ID = "id";
     /*** PARENT TABLE BASIC INFORMATION ID
      */
     public static final String PARENT_BACICCONFIG = "parent_basicconfig";
     public static final String TYPE = "type";
     public static final String NAME = "name";
     public static final String POSITION = "position";
     public static final String EMAIL = "email";
     public static final String PHONE = "phone";
     public static final String STAFFIMAGE = "staffimage";

     private StaffTable() {}
   }
   
	
}
