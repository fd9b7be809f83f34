/*
 * Exercises the Starline and Jackpot lists in ABActivity against the backend with a pinned time of
 * day. homeAt sets both the backend clock and the device clock to the chosen time, signs in and
 * returns the home screen. open taps through to the list and waits for it to fill. The tests then
 * place a bid through the select and bet screens and check the wallet and the recorded bid, and
 * they switch between the two kinds. They also cover what blocks play: closed slots, the device's
 * zone, automatic time being off, server errors, a non-English locale and a scrolled list. The
 * @After hook returns the backend to the real clock. Row, text and navigation helpers come from
 * MarketBidTest.
 */
package com.seltelix.user;

import static com.seltelix.user.MarketBidTest.MOB;
import static com.seltelix.user.MarketBidTest.add;
import static com.seltelix.user.MarketBidTest.fmt;
import static com.seltelix.user.MarketBidTest.follow;
import static com.seltelix.user.MarketBidTest.lastBid;
import static com.seltelix.user.MarketBidTest.row;
import static com.seltelix.user.MarketBidTest.snackbar;
import static com.seltelix.user.MarketBidTest.started;
import static com.seltelix.user.MarketBidTest.submit;
import static com.seltelix.user.MarketBidTest.success;
import static com.seltelix.user.MarketBidTest.text;
import static com.seltelix.user.ChartTest.scrollWhile;
import static com.seltelix.user.StandIn.backend;
import static com.seltelix.user.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelix.user.adapters.AdptGames;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StarlineJackpotTest {
    /**
     * The chosen local time of today, kept so deviceClock can set it again after a test has
     * changed the zone.
     */
    private LocalDateTime wall;

    @After
    public void realClock() {
        backend().setNow(null); // backend() also puts the device back in Asia/Kolkata
    }

    /**
     * Signs in with the stand-in's clock at that time of today (Starline 10:00 AM, 12:00 PM, 03:00 PM, 09:00 PM;
     * Jackpot 11:15 AM, 02:15 PM, 08:15 PM) and sets the device's clock to read the same (AdptGames compares a slot's
     * time with the device's own), with automatic date and time on as on a phone.
     */
    private DrawerActivity homeAt(int hour, int minute) {
        Backend b = backend();
        // homeAt(10, 30) gives today's date in Asia/Kolkata at 10:30.
        wall = LocalDate.now(ZoneId.of("Asia/Kolkata")).atTime(hour, minute);
        b.setNow(wall.atZone(ZoneId.of("Asia/Kolkata")));
        DrawerActivity home = StandIn.signIn(MOB, "pass123", DrawerActivity.class);
        // Automatic date and time is switched on through the home screen's resolver so that the
        // play button's settings check passes by default.
        Settings.Global.putInt(home.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        deviceClock();
        return home;
    }

    /** The device's zone is named Asia/Kolkata and its wall clock reads the chosen time now. */
    private void deviceClock() {
        // The raw offset is the distance from the real instant to the wall time read as UTC. With
        // the real time at 02:00 UTC and wall at 20:30, the offset is 18.5 hours, or 66,600,000
        // ms, so local time reads 20:30. The offset is fixed when set, so the device clock then
        // runs on with real time. The zone keeps the Asia/Kolkata id, which the region check in
        // closedSlotsAndTheDevicesZoneAndClockGatePlay contrasts with Europe/London.
        TimeZone.setDefault(new SimpleTimeZone((int) Duration.between(Instant.now(), wall.toInstant(ZoneOffset.UTC)).toMillis(), "Asia/Kolkata"));
    }

    /**
     * Taps that home button (again until home has the Starline status) and follows it to ABActivity; waits for the
     * wallet there and for the other kind's status, without which its switch button throws.
     */
    private static ABActivity open(Activity home, int button) {
        started(ABActivity.class);
        // The tap sits inside the wait, so it is repeated on each looper pass, up to ten seconds,
        // until some activity has been started.
        waitFor(() -> {
            home.findViewById(button).performClick();
            return shadowOf(home.getApplication()).peekNextStartedActivity() != null;
        });
        ABActivity ab = follow(ABActivity.class);
        // The tvjackpot button opens Starline, so its other kind is Jackpot and the field to wait
        // for is "jpstatus"; for tvab it is "starstatus".
        String wallet = fmt(backend().wallet(MOB)), other = button == R.id.tvjackpot ? "jpstatus" : "starstatus";
        // The status field is read by reflection; it stays null until that reply arrives.
        waitFor(() -> text(ab.findViewById(R.id.aball_wallet)).equals(wallet) && ReflectionHelpers.getField(ab, other) != null);
        return ab;
    }

    private static View slot(ABActivity ab, int position) {
        return row(ab.findViewById(R.id.abgamesRecycler), position);
    }

    private static String slotText(ABActivity ab, int position) {
        // At 10:30 the first row reads "10:00 AM Game is closed for today".
        return text(slot(ab, position).findViewById(R.id.title_gn)) + " " + text(slot(ab, position).findViewById(R.id.game_status));
    }

    @Test
    public void aStarlineBidFromHomeThenSwitchToJackpot() throws IOException {
        DrawerActivity home = homeAt(10, 30);
        double before = backend().wallet(MOB);
        ABActivity ab = open(home, R.id.tvjackpot);
        // The fourth rate button is the last to fill, so once it has text all four can be
        // compared.
        waitFor(() -> !text(ab.findViewById(R.id.btn_withdraw_2)).isEmpty());
        assertEquals("Single Digit 10-95 Single Pana 10-1500 Double Pana 10-3000 Triple Pana 10-10000",
                text(ab.findViewById(R.id.btn_deposit_1)) + " " + text(ab.findViewById(R.id.btn_withdraw_1)) + " "
                        + text(ab.findViewById(R.id.btn_deposit_2)) + " " + text(ab.findViewById(R.id.btn_withdraw_2)));
        assertEquals("10:00 AM Game is closed for today", slotText(ab, 0));
        // Rows follow the slot times in order, so row 2 is the 03:00 PM Starline slot, which is
        // still open at 10:30.
        assertEquals("03:00 PM Game is running for today", slotText(ab, 2));

        slot(ab, 2).findViewById(R.id.playnow).performClick();
        SelectKsGameActivity select = follow(SelectKsGameActivity.class);
        waitFor(() -> text(select.findViewById(R.id.wallet_balanceks)).equals(fmt(before)));
        select.findViewById(R.id.single_cardks).performClick();
        SetGamePoint bet = follow(SetGamePoint.class);
        // Both option buttons stay hidden on a Starline bet.
        assertEquals(View.GONE, bet.findViewById(R.id.rb_coldfusion).getVisibility());
        assertEquals(View.GONE, bet.findViewById(R.id.rb_flex).getVisibility());
        add(bet, "4", null, "10");
        Dialog confirm = submit(bet);
        assertEquals("Starline Open", text(confirm.findViewById(R.id.game_title)));
        assertEquals("Bid placed successfully: 1 bid(s), 10 points", success(confirm));
        // The tolerance is zero: the wallet must drop by exactly the 10 points staked.
        assertEquals(before - 10, backend().wallet(MOB), 0);
        assertEquals("Starline 03:00 PM 4 Single Digit-Open 10", lastBid());

        ab.findViewById(R.id.tvabjackpot).performClick();
        assertTrue(ab.isFinishing());
        // Switching from Starline finishes this screen and opens a new one with gm "ab", which the
        // Jackpot test shows is the Jackpot list.
        assertEquals("ab", follow(ABActivity.class).getIntent().getStringExtra("gm"));
    }

    @Test
    public void aJackpotBidFromHomeThenSwitchToStarline() throws IOException {
        DrawerActivity home = homeAt(10, 30);
        double before = backend().wallet(MOB);
        ABActivity ab = open(home, R.id.tvab);
        // The Jackpot list is ready once its Jodi rate button has been filled from the reply.
        waitFor(() -> text(ab.findViewById(R.id.btn_rateJd)).equals("Jodi 10->950"));
        assertEquals(View.GONE, ab.findViewById(R.id.grid_menu).getVisibility());
        // At 10:30 the 02:15 PM Jackpot slot in row 1 is still open.
        assertEquals("02:15 PM Game is running for today", slotText(ab, 1));

        slot(ab, 1).findViewById(R.id.playnow).performClick();
        SelectJackpotActivity select = follow(SelectJackpotActivity.class);
        waitFor(() -> text(select.findViewById(R.id.wallet_balance_kj)).equals(fmt(before)));
        select.findViewById(R.id.jodi_digits_card_kj).performClick();
        SetGamePoint bet = follow(SetGamePoint.class);
        add(bet, "45", null, "10");
        assertEquals("Bid placed successfully: 1 bid(s), 10 points", success(submit(bet)));
        assertEquals(before - 10, backend().wallet(MOB), 0);
        assertEquals("Jackpot 02:15 PM 45 Jodi-Open 10", lastBid());

        ab.findViewById(R.id.tvabjackpot).performClick();
        assertTrue(ab.isFinishing());
        // Switching from Jackpot opens a new list with gm "ks", the Starline kind.
        assertEquals("ks", follow(ABActivity.class).getIntent().getStringExtra("gm"));
    }

    @Test
    public void closedSlotsAndTheDevicesZoneAndClockGatePlay() {
        DrawerActivity home = homeAt(20, 30); // every Jackpot slot is over; Starline 09:00 PM still runs
        ABActivity ab = open(home, R.id.tvjackpot);
        slot(ab, 0);
        ab.findViewById(R.id.tvabjackpot).performClick();
        // At 20:30 every Jackpot slot is over, so the switch is refused and the Starline screen
        // stays open.
        snackbar(ab, "Jackpot is closed for today");

        slot(ab, 0).findViewById(R.id.playnow).performClick();
        snackbar(ab, "Game is closed for today");
        DialogFragment sheet = (DialogFragment) ab.getSupportFragmentManager().findFragmentByTag("InfoBottomSheet");
        // A closed slot also opens the info bottom sheet, titled with that slot's time.
        assertEquals("10:00 AM", text(sheet.getView().findViewById(R.id.sheet_title)));

        // A zone other than Asia/Kolkata blocks even the 09:00 PM slot in row 3, which is still
        // open.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        slot(ab, 3).findViewById(R.id.playnow).performClick();
        snackbar(ab, "Game is not available in your region");

        // deviceClock puts back the Kolkata-named zone at the chosen time, so only the
        // automatic-time setting is left to block play.
        deviceClock();
        Settings.Global.putInt(ab.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        slot(ab, 3).findViewById(R.id.playnow).performClick();
        assertEquals("Please update automatic date and time settings.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(started(SelectKsGameActivity.class));

        Settings.Global.putInt(ab.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        slot(ab, 3).findViewById(R.id.playnow).performClick();
        assertTrue(started(SelectKsGameActivity.class));
    }

    @Test
    public void httpErrorsShowAnErrorAndTheSwitchWaitsForTheOtherKindsStatus() {
        // Signs in without opening a screen, so each ABActivity below starts from a signed-in
        // session.
        Accounts.login(StandIn.DEVICE, MOB, "pass123");
        backend().failNext("TestingDemo/timeCheck", 500);
        backend().failNext("TestingDemo/userBal", 500);
        // Each failNext fails only the next call to its path. In the "ab" round the time check,
        // the balance and the other kind's status all fail, giving 3 toasts. In the "ks" round
        // only its status call fails, giving 1.
        for (String[] kind : new String[][]{{"ab", "TestingDemo/getKsStaus", "3"}, {"ks", "TestingDemo/getJackpotStaus", "1"}}) {
            backend().failNext(kind[1], 500);
            // The toast count is cleared so that each round's expected count starts from zero.
            ShadowToast.reset();
            Intent i = new Intent(RuntimeEnvironment.getApplication(), ABActivity.class).putExtra("gm", kind[0]);
            ABActivity ab = Robolectric.buildActivity(ABActivity.class, i).setup().get();
            waitFor(() -> ShadowToast.shownToastCount() == Integer.parseInt(kind[2]));
            assertEquals("Server error", ShadowToast.getTextOfLatestToast());
            ab.findViewById(R.id.tvabjackpot).performClick();
            // The other kind's status never arrived, so the switch does nothing and the screen
            // stays open.
            assertFalse(ab.isFinishing());
        }
    }

    @Test
    public void aRefreshLetsTheListScrollBeforeTheReply() {
        ABActivity ab = open(homeAt(10, 30), R.id.tvjackpot);
        slot(ab, 3);
        // Refreshes while scrolling, so the list must still move before the refresh reply comes;
        // row 3 must still be reachable afterwards.
        scrollWhile(ab.findViewById(R.id.abgamesRecycler), ab::onRefresh);
        slot(ab, 3);
    }

    @Test
    public void theBackArrowWithNoBidsReturnsToTheStarlineOrJackpotList() {
        for (String name : new String[]{"Starline", "Jackpot"}) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), SetGamePoint.class).putExtra("gmpos", "1")
                    .putExtra("gmtype", "normal").putExtra("subgmtype", "1").putExtra("gmnm", name).putExtra("wallet", "1000");
            SetGamePoint bet = Robolectric.buildActivity(SetGamePoint.class, i).setup().get();
            bet.findViewById(R.id.form_Back).performClick();
            assertTrue(bet.isFinishing());
            // With no bids, the back arrow goes to the list the game name picks:
            // SelectKsGameActivity for Starline, SelectJackpotActivity for Jackpot.
            assertTrue(started(name.equals("Starline") ? SelectKsGameActivity.class : SelectJackpotActivity.class));
        }
    }

    @Test
    public void playOpensARunningSlotWhereTheDevicesAmPmMarkersAreNotEnglish() {
        DrawerActivity home = homeAt(10, 30);
        // In the Korean locale the AM/PM markers are not "AM"/"PM", yet the running 03:00 PM
        // slot's time must still be accepted for play.
        Locale.setDefault(Locale.KOREAN);
        ABActivity ab = open(home, R.id.tvjackpot);
        slot(ab, 2).findViewById(R.id.playnow).performClick();
        assertTrue(started(SelectKsGameActivity.class));
    }

    @Test
    public void theRegionNoticeShowsOnTheScreenAfterTheListScrolled() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<String[]> slots = new ArrayList<>();
        // Three rows, all at 09:00 PM and of kind "ks", are enough to need a scroll in the short
        // list.
        for (String id : new String[]{"11", "12", "13"}) slots.add(new String[]{id, "", "09:00 PM", id, "1", "ks"});
        RecyclerView list = HomeTest.shortList(a, new AdptGames(a, slots));
        HomeTest.scrollTo(list, 2);
        // The zone changes only after the scroll, so the region snackbar must appear for a row
        // that was scrolled into view.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.playnow).performClick();
        snackbar(a, "Game is not available in your region");
    }
}
