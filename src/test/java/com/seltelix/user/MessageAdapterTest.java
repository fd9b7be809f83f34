/*
 * Robolectric tests that put MessageAdapter in a laid-out ListView and scroll it, so that row
 * views are reused for other messages. After every step each visible row has to match its own
 * message: its side follows whether the sender is the given user, and its text and image views
 * follow the message kind. The second test also checks that a reused image row shows its own
 * message's picture.
 */
package com.seltelix.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltelix.user.api.response.Message;
import com.seltelix.user.chat.MessageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageAdapterTest {

    /**
     * ME is the user id handed to the adapter; messages from ME are the sent ones.
     */
    private static final int ME = 7, OTHER = 3;
    private static final String[] KINDS = {"text", "image", "voice"};

    /** Checks every row the list shows: its layout (sent rows are aligned to the end) and its content. */
    private static void checkShownRows(ListView list, List<Message> messages) {
        // A 400-pixel list has to show more than five rows, so that each check covers several
        // rows.
        assertTrue(list.getChildCount() > 5);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child i of the list shows the message at the first visible position plus i.
            Message m = messages.get(list.getFirstVisiblePosition() + i);
            View row = list.getChildAt(i);
            // Keeps only the horizontal bits of the row's gravity; the relative mask keeps START
            // and END distinct.
            int side = ((LinearLayout) row).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
            assertEquals(m.getSenderId() == ME ? Gravity.END : Gravity.START, side);
            TextView text = row.findViewById(R.id.message_text);
            View image = row.findViewById(R.id.message_image);
            switch (m.getMessageType()) {
                case "text":
                    assertEquals(m.getMessageContent(), text.getText().toString());
                    assertEquals(View.GONE, image.getVisibility());
                    break;
                case "image":
                    assertEquals(View.GONE, text.getVisibility());
                    assertEquals(View.VISIBLE, image.getVisibility());
                    break;
                // Voice messages show the fixed label in the text view and hide the image.
                default:
                    assertEquals("Voice message", text.getText().toString());
                    assertEquals(View.VISIBLE, text.getVisibility());
                    assertEquals(View.GONE, image.getVisibility());
            }
        }
    }

    private static void layout(ListView list) {
        // A fixed 320 by 400 size gives the list a height to fill; without layout it has no
        // children to check.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
    }

    @Test
    public void sentAndReceivedRowsShowTheirKindAlsoWhenRecycled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Message> messages = new ArrayList<>();
        for (int i = 0; i < 60; i++)
            messages.add(new Message(i % 5 < 2 ? ME : OTHER, KINDS[i % 3], "message " + i));
        ListView list = new ListView(activity);
        activity.setContentView(list);
        list.setAdapter(new MessageAdapter(activity, messages, ME));
        layout(list);
        checkShownRows(list, messages);

        // Thirty steps of 40 pixels scroll 1200 pixels, pushing rows off screen so their views
        // come back for other messages.
        for (int step = 0; step < 30; step++) {
            list.scrollListBy(40);
            checkShownRows(list, messages);
        }
        assertTrue(list.getFirstVisiblePosition() > 10);
    }

    @Test
    public void imageRowsShowTheImageOfTheirMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Message> messages = new ArrayList<>();
        for (int i = 0; i < 40; i++)
            messages.add(new Message(i % 5 < 2 ? ME : OTHER, "image", "android.resource://" + activity.getPackageName() + "/"
                    + (i % 2 == 0 ? R.drawable.splash : R.drawable.dome)));
        ListView list = new ListView(activity);
        activity.setContentView(list);
        list.setAdapter(new MessageAdapter(activity, messages, ME));
        layout(list);
        // The scroll sits in the loop's update, so the rows are checked before each 40-pixel step.
        for (int step = 0; step < 20; step++, list.scrollListBy(40))
            for (int i = 0; i < list.getChildCount(); i++) {
                Drawable image = ((ImageView) list.getChildAt(i).findViewById(R.id.message_image)).getDrawable();
                boolean even = (list.getFirstVisiblePosition() + i) % 2 == 0;
                // splash has to load as a VectorDrawable and dome as a GradientDrawable, so a
                // reused row still holding the other picture fails.
                assertTrue(even ? image instanceof VectorDrawable : image instanceof GradientDrawable);
            }
    }
}
