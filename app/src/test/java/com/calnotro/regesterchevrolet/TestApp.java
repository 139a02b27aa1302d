package com.calnotro.regesterchevrolet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.database.DatabaseHelper;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/** Starts the app as a phone would, from the manifest's launcher activity to Home. */
public final class TestApp {

    private TestApp() {
    }

    /** A saved user, Ann Lee with the server's user id 7, as the profile screen leaves it. */
    public static void saveUser(String email, String mobile) {
        Application app = RuntimeEnvironment.getApplication();
        DBUser user = new DBUser();
        user.setUser_id(7);
        user.setPersonal_profile_first_name("Ann");
        user.setPersonal_profile_last_name("Lee");
        user.setPersonal_profile_email(email);
        user.setPersonal_profile_mobile(mobile);
        DatabaseManager.getInstance(app).insertUser(user);
        SharedDataUtils.savePreferences(app, "user_id", 7);
    }

    /**
     * Launches the launcher activity, grants the permissions it asks for, lets the splash time pass
     * once the dealer info is stored, starts the activity it opens and answers the first-run
     * notifications dialog with Allow or Don't Allow.
     */
    @SuppressWarnings("unchecked")
    public static MainActivity startToHome(boolean allowNotifications) throws Exception {
        // The support library's snackbar queue is static and outlives a test; a snackbar left from an
        // earlier test would hold back this test's snackbars.
        Field queue = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
        // The field is private. Setting it to null drops any queue left behind.
        queue.setAccessible(true);
        queue.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // The launcher comes from the manifest, so the test follows whatever activity it names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // This is null when the launcher asked for no permissions.
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // Every requested permission is answered as granted, in the order requested.
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // The splash's wait only counts once the staff data is stored, and that arrives on a
        // network thread.
        TestServer.waitFor(() -> DatabaseHelper.getAllDetails("staff") != null);
        // The clock advances 3.5 s so the splash's delayed start of the next activity runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));

        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Only the first run shows the notifications dialog. Later starts find none showing and
        // skip this.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(allowNotifications ? R.id.btn_ok : R.id.btn_dont_allow).performClick();
        }
        // This runs whatever the dialog's button posted.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
