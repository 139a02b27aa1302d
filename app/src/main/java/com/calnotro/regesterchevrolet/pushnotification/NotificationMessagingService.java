/*
 * Receives Firebase data messages and, when the user has switched push notifications on, stores
 * each message in the local database and posts a notification that opens MainActivity.
 * onMessageReceived checks the stored flag, and generateNotification parses the JSON held under
 * the "message" data key. handleReceivedMessage then builds a DBMessage, inserts it, and posts a
 * notification whose intent carries the message's id, type and db name as extras. The static id,
 * type and dbNotify fields are overwritten on every message, so they hold only the latest values.
 */
package com.calnotro.regesterchevrolet.pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calnotro.regesterchevrolet.MainActivity;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBMessage;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseMyMessage;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;

import java.sql.Timestamp;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    private Context context;
    private int pushFlag;
    // database manager
    private static IDatabaseMyMessage databaseManager;
    public static String message,title,id,type,dbNotify;

    /**
     * Expects a JSON object with string keys "id", "message", "db" and "type"; a missing key
     * throws JSONException, which is printed and ends processing at that point. "id" must be an
     * integer string for parseInt.
     */
    public static void handleReceivedMessage(JSONObject jobj, Context context) {

        Timestamp timestamp;

        long millis = System.currentTimeMillis();
        timestamp = new Timestamp(millis);

        Log.e("jobj", String.valueOf(jobj));
        DBMessage messageBean = new DBMessage();


        try {

            messageBean.setInventoryId(Integer.parseInt(jobj.getString("id")));
            id = jobj.getString("id");
            messageBean.setType("Android");
            messageBean.setDetails(jobj.getString("message"));
            messageBean.setCreatedAt(timestamp);
            messageBean.setUpdatedAt(timestamp);

            dbNotify = jobj.getString("db");

            int icon =  R.drawable.car_icon;

            // database manager
            databaseManager =  DatabaseManager.getInstance(context);
            // insert dbmessage
            databaseManager.insertMessage(messageBean);

            // A db value equal to the app's API database name switches the icon to the app logo
            // and uses that name as the title; otherwise the car icon stays and no title is set
            // here. This runs after the insert, so the stored row is written before the title is
            // set.
            if(dbNotify!=null && dbNotify.equals(DealershipApplication.getAPIDatabaseName())){
                icon = R.drawable.app_logo;
                messageBean.setTitle(DealershipApplication.getAPIDatabaseName());
            }

            // Read after the insert, so a message without "type" is stored but never shown.
            type = jobj.getString("type");
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only on Android O and later; the builder's setChannelId("4") must
            // match this id for the notification to appear on that channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                mNotificationManager.createNotificationChannel(new NotificationChannel("4", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));

            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            intent.putExtra("push_home", true);
            intent.putExtra("db", dbNotify);

            // Using the current time as request code gives each notification its own
            // PendingIntent, so FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
            // notification that is still visible. Android 12 and later require an explicit
            // mutability flag such as FLAG_IMMUTABLE.
            PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(icon)
                    .setContentTitle(messageBean.getTitle())
                    .setContentText(messageBean.getDetails())
                    .setContentIntent(contentIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBean.getDetails()))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setChannelId("4")
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .build();


            // The time-based id keeps each message as a separate notification instead of replacing
            // the previous one.
            mNotificationManager.notify((int) System.currentTimeMillis(), notification);

        } catch (JSONException e) {
            e.printStackTrace();
        }}

    private void generateNotification(Context context, RemoteMessage message) {
        try {


            // The JSON is parsed before the map is checked, so a malformed value is printed and
            // nothing is stored or shown.
            JSONObject json=new JSONObject(message.getData().get("message")) ;
            Map<String, String> params = message.getData();

            if (params != null && params.size() > 0) {

                handleReceivedMessage(json, context);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Only show a notification when the user has enabled push notifications
        context = getApplicationContext();
       // Only a value of exactly 1 leads to generateNotification; messages arriving while it is
       // anything else are neither stored nor shown.
       pushFlag = SharedDataUtils.getPreferences(context, "push_noti", 0);

        if (pushFlag == 1) {
            generateNotification(context, remoteMessage);
        }
    }

}
