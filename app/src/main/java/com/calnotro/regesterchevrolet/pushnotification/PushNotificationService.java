/*
 * Receives push messages and, only when the stored "push_noti" preference equals 1, saves each
 * message to the local database and posts a system notification for it. onMessageReceived reads
 * the preference and passes the message bundle to generateNotificationPush, which builds a
 * DBMessage from the bundle's "id", "title" and "desc" keys, stores it, then shows a notification
 * that opens MainActivity.
 */
package com.calnotro.regesterchevrolet.pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.calnotro.regesterchevrolet.MainActivity;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBMessage;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseMyMessage;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;

import java.sql.Timestamp;

public class PushNotificationService extends GcmListenerService {
    private Context context;
    private int pushFlag;

    // database manager
    private static IDatabaseMyMessage databaseManager;

    private static void generateNotificationPush(Context context, Bundle data) {
        Timestamp timestamp;

        long millis = System.currentTimeMillis();
        timestamp = new Timestamp(millis);

        DBMessage message = new DBMessage();
        // A missing or non-numeric "id" makes parseInt throw NumberFormatException before anything
        // is stored or shown.
        message.setInventoryId(Integer.parseInt(data.getString("id")));
        message.setTitle(data.getString("title"));
        message.setType("Android");
        message.setDetails(data.getString("desc"));
        // Both timestamps take the same instant, so a new row's created and updated times are
        // equal.
        message.setCreatedAt(timestamp);
        message.setUpdatedAt(timestamp);
        // database manager
        databaseManager = DatabaseManager.getInstance(context);
        // insert message
        databaseManager.insertMessage(message);

        int icon = R.drawable.car_icon;

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on; the same id "4" is given to setChannelId below so
        // the notification lands in this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mNotificationManager.createNotificationChannel(new NotificationChannel("4", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The request code comes from the current time cut to an int, so each notification gets
        // its own PendingIntent instead of replacing an earlier one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(message.getTitle())
                .setContentText(message.getDetails())
                .setContentIntent(contentIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message.getDetails()))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setChannelId("4")
                .setDefaults(Notification.DEFAULT_SOUND)
                .build();


        // The id also comes from the clock, so two messages in the same millisecond would share an
        // id and the later notification replaces the earlier.
        mNotificationManager.notify((int) System.currentTimeMillis(), notification);

    }

    @Override
    public void onMessageReceived(String from, Bundle data) {

        // Only show a notification when the user has enabled push notifications
        context=getApplicationContext();
        // An absent preference yields 0, so notifications stay off until 1 is stored.
        pushFlag = SharedDataUtils.getPreferences(context, "push_noti", 0);

        if (pushFlag == 1) {
            generateNotificationPush(context,data);
        }
    }

}
