/*
 * Robolectric test for the demo home, MainDActivity: signing in with the demo account opens it,
 * its list shows the four markets with open and close times and no Play button, and logout returns
 * to Login and finishes the screen.
 */
package com.seltelix.user;

import static com.seltelix.user.Accounts.assertStarts;
import static com.seltelix.user.Accounts.login;
import static com.seltelix.user.Accounts.started;
import static com.seltelix.user.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainDActivityTest {

    @Test
    public void demoUserSeesTheMarketsAndLogsOut() {
        // These credentials route to MainDActivity instead of DrawerActivity.
        Intent next = started(login("9999888877776666", "2222222222", "demo123"));
        assertStarts(MainDActivity.class, next);
        MainDActivity home = Robolectric.buildActivity(MainDActivity.class, next).setup().get();
        RecyclerView markets = home.findViewById(R.id.demoRecycler);
        waitFor(() -> markets.getAdapter() != null);
        assertEquals(4, markets.getAdapter().getItemCount());
        // Measuring and laying out at 1080x1920 binds row 0 so its holder exists.
        markets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        markets.layout(0, 0, 1080, 1920);
        View card = markets.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("SRIDEVI", ((TextView) card.findViewById(R.id.game_result)).getText().toString());
        assertEquals("Open: 11:30 AM", ((TextView) card.findViewById(R.id.openTime)).getText().toString());
        assertEquals("Close: 12:30 PM", ((TextView) card.findViewById(R.id.closeTime)).getText().toString());
        // Demo cards hide the Play button.
        assertEquals(View.GONE, card.findViewById(R.id.playnow).getVisibility());

        // actdlogout opens Login and finishes the demo home.
        home.findViewById(R.id.actdlogout).performClick();
        assertStarts(Login.class, started(home));
        assertTrue(home.isFinishing());
    }
}
