/*
 * Checks the team screen: it shows the staff stored during app start, grouped into department tabs
 * with an "All" tab first, and each staff row has mail, SMS and call actions. A server is started
 * per test, because startToHome runs against it. The helpers find the visible tab's list and force
 * a layout, so that rows exist to read or tap. A second test replaces the stored staff with one
 * person of a department outside the tab list and expects no tabs, with that person still listed.
 */
package com.calnotro.regesterchevrolet.fragments.teamfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.MainActivity;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.TestApp;
import com.calnotro.regesterchevrolet.TestServer;
import com.calnotro.regesterchevrolet.database.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import dealerserver.DealerServer;

/** Team: the staff stored by the start, by department tab, with call, mail and SMS. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * New server per test, stopped afterwards so no state carries over.
     */
    private DealerServer server;
    private MainActivity main;

    @Before
    public void startServer() {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void staffByDepartmentWithCallMailAndSms() throws Exception {
        main = TestApp.startToHome(true);
        main.findViewById(R.id.ic_team).performClick();
        idle();

        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // The tab titles are "All" followed by the departments found in the stored staff.
        assertEquals(List.of("All", "Management", "Sales", "Service"), titles);
        // The "All" tab lists all eight stored staff in stored order.
        assertEquals(List.of("Linda Marsh", "Robert Chen", "Maria Lopez", "David Okafor", "Emily Tremblay",
                "James Walker", "Priya Nair", "Tom Becker"), names(shownStaff()));

        // Tab index 2 is "Sales", which lists three people.
        tabs.getTabAt(2).select();
        idle();
        RecyclerView sales = shownStaff();
        assertEquals(List.of("Maria Lopez", "David Okafor", "Emily Tremblay"), names(sales));

        View maria = row(sales, 0);
        maria.findViewById(R.id.mail).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Mail is wrapped in a chooser, and the mailto intent is read from its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("maria.lopez@regesterchevrolet.example", mail.getData().getSchemeSpecificPart());

        maria.findViewById(R.id.sms).performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:9055550103", sms.getDataString());

        // Calling first requests CALL_PHONE. The test grants it and passes the result to the
        // activity itself, after which the tel: call starts.
        maria.findViewById(R.id.call).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9055550103", call.getDataString());
    }

    @Test
    public void staffOfNoKnownDepartmentStillShowTheAllStaffPage() throws Exception {
        main = TestApp.startToHome(true);
        // The staff table is cleared and a single person is stored under "parts", a department
        // with no tab.
        DatabaseHelper.deleteEntireRowOfTable("staff");
        DatabaseHelper.insertStaffInformation("8", "parts", "Tom Becker", "Parts Manager",
                "tom.becker@regesterchevrolet.example", "9055550108", "");
        main.findViewById(R.id.ic_team).performClick();
        idle();

        assertEquals(0, ((TabLayout) main.findViewById(R.id.tabs)).getTabCount());
        assertEquals(List.of("Tom Becker"), names(shownStaff()));
    }

    /** The staff list of the tab on screen. */
    private RecyclerView shownStaff() {
        Fragment team = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertTrue(team instanceof TeamFragment);
        for (Fragment tab : team.getChildFragmentManager().getFragments()) {
            // The tab on screen is the child fragment with a visible hint and a created view.
            if (tab != null && tab.getUserVisibleHint() && tab.getView() != null) {
                return (RecyclerView) tab.getView().findViewById(R.id.staff_list);
            }
        }
        throw new AssertionError("no staff list shown");
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 4000 measure and layout binds the rows, so the view holders can be
        // looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
