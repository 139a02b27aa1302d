/*
 * Each test gets a fresh dealer test server, started before and stopped after. The test stores
 * dealership basic information from a bare Robolectric activity, then checks that one
 * GetDealerInfo request filled the basic info, hours, staff and fb_url tables.
 */
package com.calnotro.regesterchevrolet.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.calnotro.regesterchevrolet.TestServer;
import com.calnotro.regesterchevrolet.database.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import dealerserver.DealerServer;

@RunWith(RobolectricTestRunner.class)
public class DealershipApplicationTest {

    private DealerServer server;

    @Before
    public void startServer() {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void storeBasicInformationFillsDealerHoursAndStaff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        DealershipApplication.storeBasicInformation(activity);
        // Only the staff query serves as the readiness signal. The basicinfo, hours and fb_url
        // reads below rely on being filled by then.
        TestServer.waitFor(() -> DatabaseHelper.getAllDetails("staff") != null);

        List<HashMap<String, String>> dealer = DatabaseHelper.getAllDetails("basicinfo");
        assertEquals(1, dealer.size());
        assertNotNull(dealer.get(0).get(DatabaseHelper.BasicInfoTable.DEALERSHIP_NAME));
        assertEquals(3, DatabaseHelper.getAllDetails("hoursofoperation").size());
        assertEquals(8, DatabaseHelper.getAllDetails("staff").size());
        assertNotNull(DatabaseHelper.getDetailBasedOnTable("fb_url"));
        // Exactly one request shows that storing basic information asked the server once for all
        // four tables.
        assertEquals(1, server.received("GetDealerInfo").size());
    }
}
