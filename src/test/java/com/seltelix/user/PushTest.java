/*
 * Checks how the app shows an incoming data push. deliver opens Login so the notification channels
 * exist, then hands a RemoteMessage holding title, body and channel straight to the messaging
 * service. The test then reads the shadow NotificationManager. With the notification permission
 * granted, exactly one notification is posted on the message's channel, and both its layouts show
 * the title, the body and the current time. Tapping it starts Login. With the permission denied,
 * nothing is posted.
 */
package com.seltelix.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.seltelix.user.firebasedir.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Robolectric gives each test a fresh application, so the manager's posted notifications start
     * empty in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    /** Opens Login (it creates the channels), then delivers a data message to the service as the host does. */
    private void deliver(String title, String body, String channel) {
        Robolectric.buildActivity(Login.class).setup();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Map.of rejects null keys and values, so each of title, body and channel must be
        // non-null.
        service.onMessageReceived(new RemoteMessage(Map.of("title", title, "body", body, "channel", channel), null));
    }

    private static String now() {
        // Produces a 12-hour time with an AM/PM marker, to the minute, in the default zone and
        // locale (e.g. "09:05 PM"), which is the form the notification is expected to show.
        return new SimpleDateFormat("hh:mm aa").format(new Date());
    }

    private String shown(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void dataMessagePostsItsCustomNotificationThatOpensLogin() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        String before = now();
        deliver("KALYAN", "Result 123-68-459", "win");
        // The two readings bracket the delivery so that a minute turning over during it still
        // passes: with before "10:59 AM" and after "11:00 AM", either text is accepted.
        String after = now();

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("win", n.getChannelId());
        // getNotificationChannel returns null for a channel never created, so this line also
        // proves that opening Login registered "win".
        assertEquals("win", manager.getNotificationChannel(n.getChannelId()).getId());
        // Both the collapsed and the expanded RemoteViews are inflated into a throwaway
        // FrameLayout parent so that their TextViews can be read.
        for (View v : new View[]{n.contentView.apply(app, new FrameLayout(app)), n.bigContentView.apply(app, new FrameLayout(app))}) {
            assertEquals("KALYAN", shown(v, R.id.title_notifi));
            assertEquals("Result 123-68-459", shown(v, R.id.body_notifi));
            String time = shown(v, R.id.textnotf);
            assertTrue(time, time.equals(before) || time.equals(after));
        }

        // Firing the content PendingIntent records the start on the application's shadow, where
        // getNextStartedActivity picks it up.
        n.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(Login.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void nothingIsPostedWithoutTheNotificationPermission() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        deliver("MILAN DAY", "Result 245-11-137", "fall");
        // size() counts every posted notification, so zero means none was posted on any channel.
        assertEquals(0, shadowOf(manager).size());
    }
}
