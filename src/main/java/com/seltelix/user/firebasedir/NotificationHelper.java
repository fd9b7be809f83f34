/*
 * Builds and posts a high-priority notification with a custom layout that shows the title, the
 * body and the time it was posted. Tapping it opens the Login activity. It uses the channel id
 * supplied by the caller, and it is posted only when the notification permission is granted.
 */
package com.seltelix.user.firebasedir;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RemoteViews;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.seltelix.user.Login;
import com.seltelix.user.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NotificationHelper {
    public static void displayNotifiacation(Context context, String title, String body, String channel) {
        // Both the collapsed and expanded views use the same layout and receive the same three
        // texts.
        RemoteViews collapsedView = new RemoteViews(context.getPackageName(),
                R.layout.activity_custom_notification);
        RemoteViews expandedView = new RemoteViews(context.getPackageName(),
                R.layout.activity_custom_notification);
        Calendar calendar = Calendar.getInstance();
        // Twelve-hour clock with an AM/PM marker, so 14:05 becomes "02:05 PM".
        SimpleDateFormat simpledateformat = new SimpleDateFormat("hh:mm aa");
        String time = simpledateformat.format(calendar.getTime());
        collapsedView.setTextViewText(R.id.title_notifi, title);
        collapsedView.setTextViewText(R.id.body_notifi, body);
        collapsedView.setTextViewText(R.id.textnotf, time);
        expandedView.setTextViewText(R.id.title_notifi, title);
        expandedView.setTextViewText(R.id.body_notifi, body);
        expandedView.setTextViewText(R.id.textnotf, time);
        Intent notificationIntent = new Intent(context, Login.class);
        // If Login is already in the task, the activities above it are cleared and the existing
        // instance gets the intent instead of a new instance being made.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android 12 and later require the mutability flag to be stated; request code 0 means
        // every notification shares this one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        // On Android 8 and later the notification only appears if a channel with this id has been
        // created; a null id from the message data gives no valid channel.
        Notification notification = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.splash)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(collapsedView)
                .setCustomBigContentView(expandedView)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentText(body)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setContent(collapsedView)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Without the permission it returns silently after the notification has been built.
        if (ActivityCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A fixed id of 0 makes each new notification replace the one before.
        notificationManager.notify(0, notification);
    }
}
