/*
 * Exercises the DatabaseManager singleton and DatabaseHelper's static methods against the
 * Robolectric application. The exact row counts assume each test starts with empty tables. Each
 * test writes through the same API it then reads back, covering the lookup key, filters, updates,
 * and deletes.
 */
package com.calnotro.regesterchevrolet.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.calnotro.regesterchevrolet.dao.DBAccident;
import com.calnotro.regesterchevrolet.dao.DBInsurance;
import com.calnotro.regesterchevrolet.dao.DBLicenceInfo;
import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.dao.Inventory_dao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    private DatabaseManager manager;

    @Before
    public void setUp() {
        manager = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * The user's user_id (42) differs from the row id the insert assigns. getByUserId(42) finds
     * the user, and looking up by the row id returns null because no user has that user_id.
     */
    @Test
    public void usersAreFoundByUserIdNotRowId() {
        DBUser user = new DBUser();
        user.setUser_id(42);
        user.setPersonal_profile_first_name("Ann");
        user.setPersonal_profile_last_name("Lee");
        user.setPersonal_profile_email("ann@example.com");
        manager.insertUser(user);

        assertEquals("Ann", manager.getByUserId(42).getPersonal_profile_first_name());
        assertEquals(1, manager.getByUserListId(42).size());
        assertNull(manager.getByUserId(user.getId().intValue()));
    }

    /**
     * Three vehicles: S1 Chevrolet 2020 N at 20000, S2 Chevrolet 2021 U at 35000, S3 Ford 2020 U
     * at 15000.
     */
    @Test
    public void customInventoryTakesAllAsWildcardAndPriceRangeInclusive() {
        manager.insertInventory(vehicle("S1", "Chevrolet", "Malibu", "2020", "N", 20000L), "");
        manager.insertInventory(vehicle("S2", "Chevrolet", "Tahoe", "2021", "U", 35000L), "");
        manager.insertInventory(vehicle("S3", "Ford", "Focus", "2020", "U", 15000L), "");

        assertEquals(3, manager.getCustomInventory("All locations", "All", "All", "All", "All", 0L, 99999L).size());
        // Make Chevrolet with 20000 to 35000 keeps S1 and S2, whose prices sit exactly on the
        // bounds, so the range is inclusive at both ends.
        assertEquals(2, manager.getCustomInventory("All locations", "Chevrolet", "All", "All", "All", 20000L, 35000L).size());
        // Year 2020 with type U drops S1 (type N) and S2 (2021), leaving only S3.
        List<Inventory_dao> used = manager.getCustomInventory("All locations", "All", "All", "2020", "U", 0L, 99999L);
        assertEquals(1, used.size());
        assertEquals("S3", used.get(0).getStockNumber());
        // Narrowing the bounds by one on each side excludes both boundary prices, so nothing
        // matches.
        assertTrue(manager.getCustomInventory("All locations", "Chevrolet", "All", "All", "All", 20001L, 34999L).isEmpty());
    }

    @Test
    public void accidentIsSavedUpdatedListedAndDeleted() {
        DBAccident accident = new DBAccident();
        accident.setPersonal_profile_user_id("7");
        accident.setCollision_date_time("2026-12-01 10:00");
        accident.setCollision_address("Main St");
        accident.setCollision_vechile_type("Car");
        accident.setCollision_weather("Rain");
        accident.setCollision_description("Rear-ended");
        // The id is read from the object insertAccidentInfo returns; it keys the later get and
        // delete.
        Long id = manager.insertAccidentInfo(accident).getId();

        accident.setCollision_weather("Snow");
        // The same object, weather now changed, is passed back, so the update finds the row by the
        // id the insert gave it.
        manager.updateAccidentIfo(accident);
        assertEquals("Snow", manager.getAccidentById(id).getCollision_weather());
        assertEquals(1, manager.listAccidentIfo().size());

        manager.deleteAccidentById(id);
        assertTrue(manager.listAccidentIfo().isEmpty());
    }

    /**
     * Saving twice under key "5" must replace rather than add a row. The second save's values,
     * D456 and P2, are the ones read back.
     */
    @Test
    public void licenceAndInsuranceSavedTwiceUnderOneKeyKeepOneRow() {
        manager.insertLicence(new DBLicenceInfo("5", "D123", "2027-01-01"));
        manager.insertLicence(new DBLicenceInfo("5", "D456", "2028-01-01"));
        assertEquals(1, manager.getLicence().size());
        assertEquals("D456", manager.getLicence().get(0).getDriverlicense());

        manager.insertInsurance(new DBInsurance(5L, "5", "Acme", "P1", "Bo", "5550100", "bo@example.com"));
        manager.insertInsurance(new DBInsurance(5L, "5", "Acme", "P2", "Bo", "5550100", "bo@example.com"));
        assertEquals(1, manager.listInsurance(5).size());
        assertEquals("P2", manager.listInsurance(5).get(0).getPersonal_profile_insurance_policy_no());
    }

    @Test
    public void dealerHoursWithAnEmptyDayAreListed() {
        // Sunday is passed as null, and the read-back map must hold null for it rather than
        // dropping the row.
        DatabaseHelper.insertHoursOfOperation("1", "Parts", "8:00 AM - 5:00 PM", "8:00 AM - 5:00 PM", "8:00 AM - 5:00 PM",
                "8:00 AM - 5:00 PM", "8:00 AM - 5:00 PM", "9:00 AM - 1:00 PM", null);

        List<HashMap<String, String>> hours = DatabaseHelper.getAllDetails("hoursofoperation");
        assertEquals(1, hours.size());
        assertEquals("9:00 AM - 1:00 PM", hours.get(0).get(DatabaseHelper.HoursOfOperationTable.SATURDAY));
        assertNull(hours.get(0).get(DatabaseHelper.HoursOfOperationTable.SUNDAY));
    }

    /**
     * Fills Inventory_dao's constructor with fixed filler for the fields the filters ignore. The
     * model fills two of the slots, the VIN is built from the stock number, and every vehicle is
     * on "Main lot".
     */
    private static Inventory_dao vehicle(String stock, String make, String model, String year, String type, Long price) {
        return new Inventory_dao(null, stock, model, year, make, model, price, "VIN" + stock, "Red", "10", "1", type, null,
                "Main lot");
    }
}
