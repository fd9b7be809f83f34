/*
 * Turns incoming push messages that carry data into local notifications, reading the title, body
 * and channel id from the data map and passing them to NotificationHelper.
 */
package com.seltelix.user.firebasedir;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Overwritten by each message; a missing data key gives null.
     */
    String title;
    String body;
    String channel;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with an empty data map produce no notification.
        if (remoteMessage.getData().size() > 0) {

            title = remoteMessage.getData().get("title");
            body = remoteMessage.getData().get("body");
            channel = remoteMessage.getData().get("channel");
            NotificationHelper.displayNotifiacation(getApplicationContext(),title,body,channel);
        }
        remoteMessage.getNotification();
    }
}
