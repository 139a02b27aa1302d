/*
 * Hands pushes to the Firebase and GCM services the way the system would. Each test checks the
 * posted notification, the stored message row and the screen a tap opens. One test shows that with
 * notifications off neither service posts or stores anything. Another shows that an offline token
 * request logs a failure and stores no token. latest() demands exactly one notification and then
 * cancels all, so a second push in the same test is read from an empty list. tap() rebuilds
 * MainActivity from the notification's saved content intent.
 */
package com.calnotro.regesterchevrolet.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.MainActivity;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.TestApp;
import com.calnotro.regesterchevrolet.TestServer;
import com.calnotro.regesterchevrolet.dao.DBMessage;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.fragments.DealInfoFragment;
import com.calnotro.regesterchevrolet.fragments.HomeFragment;
import com.calnotro.regesterchevrolet.fragments.newsfragments.NewsTabview;
import com.google.android.gms.iid.InstanceID;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import dealerserver.DealerServer;

/** The Firebase push and the GCM push: shown when the user allowed notifications, stored, opened by a tap. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private DealerServer server;
    private NotificationManager notifications;

    @Before
    public void startServer() {
        server = TestServer.start();
        // Robolectric's shadow of this manager lists every posted notification, which latest()
        // reads.
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firebasePushIsShownStoredAndATapOpensTheDealOrTheNews() throws Exception {
        TestApp.startToHome(true);

        firebasePush("12", "Winter tires: 15% off", "deal");
        Notification shown = latest();
        // The Firebase notification must be on channel "4", and that channel must also exist on
        // the manager.
        assertEquals("4", shown.getChannelId());
        assertNotNull(notifications.getNotificationChannel("4"));
        // The title is fixed text and does not come from the push. The push message goes into the
        // content text.
        assertEquals("RegesterChevrolet", shadowOf(shown).getContentTitle().toString());
        assertEquals("Winter tires: 15% off", shadowOf(shown).getContentText().toString());
        DBMessage stored = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).listMessage().get(0);
        // The payload id "12" is stored as the integer 12 alongside the message text.
        assertEquals(12, stored.getInventoryId());
        assertEquals("Winter tires: 15% off", stored.getDetails());

        MainActivity deal = tap(shown);
        assertTrue(shownIn(deal) instanceof DealInfoFragment);
        // "Winter tire package" differs from the push text, so seeing it proves the deal screen
        // loaded details from the server.
        TestServer.waitFor(() -> "Winter tire package".contentEquals(((TextView) deal.findViewById(R.id.dealTitle)).getText()));
        // The deal request carries the pushed id, so the tap passed it through the content intent.
        assertEquals("12", server.received("GetDealDetails").get(0).get("dealId").getAsString());

        firebasePush("3", "Saturday service hours", "news");
        // A push of type "news" opens the news tabs instead of a deal.
        assertTrue(shownIn(tap(latest())) instanceof NewsTabview);
    }

    @Test
    public void gcmPushIsShownStoredAndATapOpensTheApp() throws Exception {
        TestApp.startToHome(true);

        gcmPush("21", "Equinox lease", "Lease a new Equinox LT from $389 a month");

        Notification shown = latest();
        assertEquals("4", shown.getChannelId());
        assertEquals("Equinox lease", shadowOf(shown).getContentTitle().toString());
        // The GCM notification uses the title field as its title and the desc field as both its
        // content text and its big text.
        assertEquals("Lease a new Equinox LT from $389 a month", shadowOf(shown).getContentText().toString());
        assertEquals("Lease a new Equinox LT from $389 a month", shadowOf(shown).getBigText().toString());
        DBMessage stored = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).listMessage().get(0);
        assertEquals("Equinox lease", stored.getTitle());
        // A tap on a GCM notification opens Home, whatever the id.
        assertTrue(shownIn(tap(shown)) instanceof HomeFragment);
    }

    @Test
    public void pushesWithNotificationsTurnedOffShowNothing() throws Exception {
        TestApp.startToHome(false);

        firebasePush("12", "Winter tires: 15% off", "deal");
        gcmPush("21", "Equinox lease", "Lease a new Equinox LT from $389 a month");

        // startToHome(false) turns notifications off, and both push paths then post nothing and
        // store nothing.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).listMessage().isEmpty());
    }

    @Test
    @Config(shadows = OfflineInstanceID.class, instrumentedPackages = "com.google.android.gms.iid")
    public void aTokenRequestFailingOfflineIsAFailureNotAnEmptyRegistration() throws Exception {
        TestApp.startToHome(true);

        // The wait ends on either outcome, a failure log or a stored token, so the test cannot
        // hang. The next line then rejects the token outcome.
        TestServer.waitFor(() -> !ShadowLog.getLogsForTag("On failure").isEmpty()
                || RuntimeEnvironment.getApplication().getSharedPreferences("pushtokenpref", 0).contains("notification_token"));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("pushtokenpref", 0).contains("notification_token"));
        // The logged message is the exception's toString, which is its class name and then its
        // message.
        assertEquals("java.io.IOException: SERVICE_NOT_AVAILABLE", ShadowLog.getLogsForTag("On failure").get(0).msg);
    }

    /** The Firebase service started as the system starts it, handed a data message as the server sends it. */
    private static void firebasePush(String id, String message, String type) {
        // The JSON is joined by hand without escaping, so ids, messages and types passed in must
        // not contain quotes or backslashes.
        String payload = "{\"id\":\"" + id + "\",\"message\":\"" + message + "\",\"type\":\"" + type
                + "\",\"db\":\"RegesterChevrolet\"}";
        // The whole payload travels as the single "message" data entry, as the server sends it.
        Robolectric.buildService(NotificationMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("message", payload), message));
    }

    /** The GCM listener started as the system starts it, handed the message bundle. */
    private static void gcmPush(String id, String title, String desc) {
        Bundle data = new Bundle();
        data.putString("id", id);
        data.putString("title", title);
        data.putString("desc", desc);
        // The sender string and the id/title/desc bundle match GcmListenerService's
        // onMessageReceived(from, data).
        Robolectric.buildService(PushNotificationService.class).create().get().onMessageReceived("sender", data);
    }

    private Notification latest() {
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        assertEquals(1, all.size());
        // Cancelling clears the shadow's list, so the next push in the same test again yields
        // exactly one notification.
        notifications.cancelAll();
        return all.get(0);
    }

    /** A tap on the notification: its content intent started, as the system starts it. */
    private static MainActivity tap(Notification notification) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        // Idling runs the fragment transactions MainActivity posted, so shownIn finds the fragment
        // the intent chose.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Fragment shownIn(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The device is offline: the token request fails as GCM's does without a connection. */
    @Implements(InstanceID.class)
    public static class OfflineInstanceID {
        @Implementation
        protected String getToken(String authorizedEntity, String scope, Bundle options) throws IOException {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }
}
