/*
 * Robolectric tests for the game-rate screen and the notice board, opened from the drawer of a
 * signed-in home via the helpers of HomeTest and HistoryTest. row() waits until a list position is
 * laid out, and rate() checks a rate row's name and value. Tests cover the shown data, the empty
 * notice case and a rate screen opened again after a server error. The @After hook turns notices
 * back on for later tests.
 */
package com.seltelix.user;

import static com.seltelix.user.HistoryTest.again;
import static com.seltelix.user.HistoryTest.open;
import static com.seltelix.user.HomeTest.home;
import static com.seltelix.user.HomeTest.shown;
import static com.seltelix.user.HomeTest.text;
import static com.seltelix.user.StandIn.backend;
import static com.seltelix.user.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seltelix.user.fragments.NoticeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @After
    public void noticesBack() {
        // noticeBoardShowsTheNoticesAndNothingWhenThereAreNone turns notices off; this turns them
        // back on.
        backend().setNoticesShown(true);
    }

    private static View row(RecyclerView list, int position) {
        // Rows are bound after the reply arrives, so the holder may be null at first.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void rate(RecyclerView list, int position, String name, String rate) {
        View r = row(list, position);
        assertEquals(name, text(r, R.id.textViewgname));
        assertEquals(rate, text(r, R.id.textViewgrate));
    }

    @Test
    public void gameRatesShowMarketStarlineAndJackpotRates() {
        DrawerActivity home = home();
        // open() shows the rate screen and returns its market list; the Starline and Jackpot lists
        // are on the same screen.
        RecyclerView kg = open(home, R.id.nav_rate, R.id.kgamesRateRecycler), ks = home.findViewById(R.id.kgamesRateRecycler1),
                jp = home.findViewById(R.id.kgamesRateRecycler2);
        // Waits for the Jackpot list's adapter before asserting on all three lists.
        waitFor(() -> jp.getAdapter() != null);
        // Seven market rates, four Starline and one Jackpot, in the order the rows show.
        assertEquals(7, kg.getAdapter().getItemCount());
        rate(kg, 0, "Single Digit", "10 - 95");
        rate(kg, 6, "Full Sangam", "10 - 100000");
        assertEquals(4, ks.getAdapter().getItemCount());
        rate(ks, 3, "Triple Pana", "10 - 10000");
        assertEquals(1, jp.getAdapter().getItemCount());
        rate(jp, 0, "Jodi", "10 - 950");
    }

    @Test
    public void noticeBoardShowsTheNoticesAndNothingWhenThereAreNone() {
        DrawerActivity home = home();
        RecyclerView list = open(home, R.id.nav_enotice, R.id.rec_notif);
        // Two notices; position 1 holds the one with the date in its title.
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = row(list, 1);
        assertEquals("05-06-2025 09:30 AM", text(newest, R.id.title_notetv));
        assertEquals("Withdrawals are processed between 10 AM and 6 PM.", text(newest, R.id.note));
        assertEquals("Minimum deposit is 100 and minimum withdrawal is 500.", text(row(list, 0), R.id.note));

        // With notices off, the board shows a "Nothing" toast instead of rows.
        backend().setNoticesShown(false);
        ((android.widget.TextView) home.findViewById(R.id.notif)).performClick();
        assertEquals(NoticeFragment.class, shown(home).getClass());
        waitFor(() -> "Nothing".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gameRatesMadeAgainAfterAServerErrorShowTheRates() {
        DrawerActivity home = home();
        backend().failNext("Rate/getkgRates", 500);
        // After the failed request the market list has no adapter.
        assertNull(open(home, R.id.nav_rate, R.id.kgamesRateRecycler).getAdapter());
        // again() opens the screen once more, and this time the rates load.
        RecyclerView kg = again(home).findViewById(R.id.kgamesRateRecycler);
        assertEquals(7, kg.getAdapter().getItemCount());
    }
}
