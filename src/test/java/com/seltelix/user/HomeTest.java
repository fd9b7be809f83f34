/*
 * Robolectric tests drive the signed-in home screen, DrawerActivity, against backend() with its
 * clock pinned by at(), covering the wallet, marquee, market cards, Starline and Jackpot links,
 * share text, drawer navigation, back, logout, stale sessions and HTTP failures. Replies arrive
 * asynchronously, so the helpers poll through waitFor: market() waits until a row's status text
 * matches, tapUntil keeps clicking until a condition holds, and next() skips permission-request
 * intents to reach the screen actually started. The @After hook undoes the pinned clock and idles
 * the main looper so one test's state does not reach the next. InfoTest reuses home(), shown() and
 * text().
 */
package com.seltelix.user;

import static com.seltelix.user.StandIn.backend;
import static com.seltelix.user.StandIn.signIn;
import static com.seltelix.user.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.seltelix.user.adapters.AdptKgGames;
import com.seltelix.user.fragments.AboutUsFragment;
import com.seltelix.user.fragments.BankFragment;
import com.seltelix.user.fragments.BidHistoryFragment;
import com.seltelix.user.fragments.GamesFragment;
import com.seltelix.user.fragments.NoticeFragment;
import com.seltelix.user.fragments.ProfileFragment;
import com.seltelix.user.fragments.RateFragment;
import com.seltelix.user.fragments.TransactionsFragment;
import com.seltelix.user.fragments.WinnersFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Mobile number that home() signs in with and whose balance wallet() reads from backend().
     */
    static final String MOB = "9876543210";
    /**
     * Clock settings are built in this zone, so that a time such as 12:00 falls on the same side
     * of a market's open and close times whatever the host's own zone is.
     */
    static final ZoneId IST = ZoneId.of("Asia/Kolkata");

    @After
    public void realClock() {
        // Undoes any setNow made by this test; each test that needs a particular time sets it
        // again at its start.
        backend().setNow(null);
        // Snackbars outlive a test in Material's SnackbarManager: let this test's ones time out and hide.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
    }

    /** Fixes the stand-in's clock at that time of the device's day. */
    static void at(int hour, int minute) {
        // Keeps today's date in IST and replaces only the time. For example, at(12, 0) puts a
        // market open 11:30 AM to 12:30 PM inside its hours, and at(22, 0) puts it past its close.
        backend().setNow(ZonedDateTime.now(IST).with(LocalTime.of(hour, minute)));
    }

    /**
     * Each test starts from a fresh home by signing in again through this.
     */
    static DrawerActivity home() {
        return signIn(MOB, "pass123", DrawerActivity.class);
    }

    /** The card of a market row on home, once the stand-in's status is bound to it. */
    static View market(Activity home, int row, String status) {
        // The list is looked up once; its rows are bound as the status replies come in.
        RecyclerView list = home.findViewById(R.id.abgamesRecycler);
        // The three checks run in order, so findViewHolderForAdapterPosition is never dereferenced
        // before the adapter exists and the row is laid out.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(row) != null
                && status.equals(text(list.findViewHolderForAdapterPosition(row).itemView, R.id.game_status)));
        // Looked up again after the wait, because the holder at that position may differ from any
        // seen while polling.
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    static String text(Activity a, int id) {
        // Searching from the decor view also reaches views outside the content layout, such as the
        // action bar's.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        // Throws if the id is missing or is not a TextView, which fails the calling test at that
        // point.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar showing on that screen, or null (else lets 20 ms pass for the snackbars' animations). */
    static String snackbar(Activity a) {
        // Material's snackbar_text view exists only while a snackbar is attached to this window.
        TextView t = a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // With no snackbar yet, 20 ms of main-looper time pass so that one still being animated in
        // can appear before waitFor polls again; this round still returns null.
        if (t == null) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return t == null ? null : t.getText().toString();
    }

    /** Taps v (as a user taps again while a reply is still on its way) until done holds. */
    static void tapUntil(View v, java.util.function.BooleanSupplier done) {
        // The click comes before the check in every round, so v is tapped at least once even when
        // done already holds.
        waitFor(() -> {
            v.performClick();
            return done.getAsBoolean();
        });
    }

    /** Taps v until the screen starts another, and returns it. */
    static Intent tapForNext(View v, Activity a) {
        // A one-element array lets the lambda keep the intent, since captured locals must be
        // effectively final.
        Intent[] started = new Intent[1];
        // Once an intent is kept, the short-circuit stops calling next(), which would otherwise
        // take further intents off the queue.
        tapUntil(v, () -> started[0] != null || (started[0] = next(a)) != null);
        return started[0];
    }

    /** Waits for the screen to start another, and returns it. */
    static Intent await(Activity a) {
        Intent[] started = new Intent[1];
        // Same keep-once pattern as tapForNext, without tapping.
        waitFor(() -> started[0] != null || (started[0] = next(a)) != null);
        return started[0];
    }

    /** The next screen started, past the permission requests. */
    static Intent next(Activity a) {
        // getNextStartedActivity takes the intent off the queue, so each started screen is
        // returned only once; null means nothing more was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        // Permission requests are skipped recursively, so a request made by the screen does not
        // hide the screen that follows it.
        return i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()) ? next(a) : i;
    }

    static Fragment shown(DrawerActivity home) {
        // Idling first lets pending fragment transactions commit, so the fragment now in
        // R.id.frame is returned.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static String wallet() {
        // Balance as backend() holds it for MOB.
        double w = backend().wallet(MOB);
        // Whole amounts drop the decimal part: 1500.0 gives "1500" and 1500.5 gives "1500.5", the
        // form compared against all_wallet.
        return w == Math.rint(w) ? Long.toString((long) w) : Double.toString(w);
    }

    @Test
    public void homeShowsWalletMarqueeMarketsAndOpensStarlineJackpotLinkAndShare() {
        // At 12:00, markets open 11:30 AM to 12:30 PM are running.
        at(12, 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash must finish before signing in, so its own start-up does not overlap the home
        // screen's.
        waitFor(splash::isFinishing);
        DrawerActivity home = home();
        // The action bar uses a custom TextView as its title.
        assertEquals(home.getString(R.string.app_name), ((TextView) home.getSupportActionBar().getCustomView()).getText().toString());
        TextView marquee = home.findViewById(R.id.tv_marquee);
        waitFor(() -> marquee.getText().toString().equals("Welcome to Seltelix. Results are updated live."));
        waitFor(() -> text(home, R.id.all_wallet).equals(wallet()));

        // Row 0 is running at 12:00 because noon lies between its 11:30 AM open and 12:30 PM
        // close.
        View sridevi = market(home, 0, "Game is running for today");
        assertEquals("SRIDEVI", text(sridevi, R.id.game_result));
        assertEquals("Open Time:\n11:30 AM", text(sridevi, R.id.openTime));
        assertEquals("Close Time:\n12:30 PM", text(sridevi, R.id.closeTime));
        assertEquals("MILAN DAY", text(market(home, 2, "Game is running for today"), R.id.game_result));

        // tapForNext keeps tapping until a screen starts; the Starline link opens ABActivity with
        // gm "ks".
        Intent starline = tapForNext(home.findViewById(R.id.tvjackpot), home);
        assertEquals(ABActivity.class.getName(), starline.getComponent().getClassName());
        assertEquals("ks", starline.getStringExtra("gm"));
        // A single tap is enough here; next() is read at once and must already hold the Jackpot
        // intent.
        home.findViewById(R.id.tvab).performClick();
        Intent jackpot = next(home);
        assertEquals("ab", jackpot.getStringExtra("gm"));
        assertEquals("919800000000", jackpot.getStringExtra("wap"));

        // fab_add opens the backend's base URL plus "/link" as a VIEW intent.
        home.findViewById(R.id.fab_add).performClick();
        Intent link = next(home);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(backend().baseUrl() + "/link", link.getDataString());

        // The share text arrives with getShare's reply; until then the chooser shares "".
        String[] shared = new String[1];
        // The share button opens a chooser whose EXTRA_INTENT holds the text; taps repeat until
        // that text is neither null nor empty.
        tapUntil(home.findViewById(R.id.btn_share_footer), () -> {
            Intent chooser = next(home);
            if (chooser != null) shared[0] = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            return !"".equals(shared[0]) && shared[0] != null;
        });
        assertEquals("Play on Seltelix\nDownload the app and register with your mobile number", shared[0]);
    }

    @Test
    public void refreshAfterClosingShowsClosedMarketsAndClosedStarlineAndJackpot() {
        // Starts at noon so the first status binds as running before the clock moves.
        at(12, 0);
        DrawerActivity home = home();
        // Waiting here makes sure the running status is shown before the clock is moved.
        market(home, 0, "Game is running for today");
        // 22:00 is past every close time used in these tests.
        at(22, 0);
        ((GamesFragment) shown(home)).onRefresh();
        // After onRefresh the same row must change to the closed status.
        assertEquals("SRIDEVI", text(market(home, 0, "Game is closed for today"), R.id.game_result));
        // Once closed, both links show a snackbar instead of starting a screen.
        tapUntil(home.findViewById(R.id.tvjackpot), () -> "Starline is closed for today".equals(snackbar(home)));
        tapUntil(home.findViewById(R.id.tvab), () -> "Jackpot is closed for today".equals(snackbar(home)));
    }

    @Test
    public void playOnAClosedMarketShowsItsTimesAndOnAHolidayTheHoliday() {
        // 15:30 is past row 0's 12:30 PM close but on a normal day.
        at(15, 30);
        DrawerActivity home = home();
        View sridevi = market(home, 0, "Game is closed for today");
        sridevi.findViewById(R.id.playnow).performClick();
        waitFor(() -> "Game is closed for today".equals(snackbar(home)));
        // A closed market's Play opens an InfoBottomSheet with the market's times.
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("InfoBottomSheet");
        assertNotNull(sheet);
        View v = sheet.getView();
        assertEquals("SRIDEVI", text(v, R.id.sheet_title));
        assertEquals("Open Time : 11:30 AM", text(v, R.id.tv_amount));
        assertEquals("Close Time : 12:30 PM", text(v, R.id.tv_status));
        v.findViewById(R.id.btn_close_sheet).performClick();
        // Idling lets the dismissal transaction run before the fragment is looked up again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("InfoBottomSheet") == null);

        // KALYAN is off on Sundays.
        backend().setNow(ZonedDateTime.now(IST).with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)).with(LocalTime.of(15, 30)));
        ((GamesFragment) shown(home)).onRefresh();
        // nextOrSame keeps today if it is already a Sunday; row 3 then shows the holiday status.
        View kalyan = market(home, 3, "Declared holiday for today");
        // The holiday status clears the row's open time.
        assertEquals("", text(kalyan, R.id.openTime));
        kalyan.findViewById(R.id.playnow).performClick();
        waitFor(() -> "Declared holiday for today".equals(snackbar(home)));
        // On a holiday, Play starts no screen.
        assertEquals(null, next(home));
    }

    @Test
    public void drawerHoldsNineItemsEachOpeningItsScreenAndBackReturnsHome() {
        DrawerActivity home = home();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // items and screens run in parallel: items[i] must open screens[i] and sit at menu index
        // i.
        int[] items = {R.id.nav_games, R.id.nav_profile, R.id.nav_history, R.id.nav_winners, R.id.nav_transaction,
                R.id.nav_bank, R.id.nav_about, R.id.nav_rate, R.id.nav_enotice};
        Class<?>[] screens = {GamesFragment.class, ProfileFragment.class, BidHistoryFragment.class, WinnersFragment.class,
                TransactionsFragment.class, BankFragment.class, AboutUsFragment.class, RateFragment.class, NoticeFragment.class};
        // The menu holds exactly nine items.
        assertEquals(9, menu.size());
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i], menu.getItem(i).getItemId());
            // Acts as if the drawer item were tapped.
            menu.performIdentifierAction(items[i], 0);
            assertEquals(screens[i], shown(home).getClass());
            // The latest dialog is this screen's loading dialog; waiting for it to close keeps its
            // replies from running into the next item.
            Dialog loading = ShadowDialog.getLatestDialog(); // the user looks at each screen till it has loaded
            waitFor(() -> !loading.isShowing());
            assertEquals(home.getString(R.string.app_name), ((TextView) home.getSupportActionBar().getCustomView()).getText().toString());
        }
        // Back on the games screen, the notif view in the toolbar opens the notice board too.
        menu.performIdentifierAction(R.id.nav_games, 0);
        shown(home);
        home.findViewById(R.id.notif).performClick();
        assertEquals(NoticeFragment.class, shown(home).getClass());

        // Back from a screen other than games starts DrawerActivity again rather than leaving.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(DrawerActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void backOnHomeAsksToExitAndLogoutGoesToLogin() {
        DrawerActivity home = home();
        // Back on the games screen shows an exit card instead of leaving.
        home.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((TextView) exit.findViewById(R.id.card_title)).getText().toString());
        // card_otime declines the exit: the card closes and home stays open.
        exit.findViewById(R.id.card_otime).performClick();
        assertTrue(!exit.isShowing() && !home.isFinishing());

        // Logout opens Login and finishes home.
        home.findViewById(R.id.btn_logout_footer).performClick();
        assertEquals(Login.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aStaleSessionGoesToLoginAndAnotherDateAsksForTheTimeZone() {
        DrawerActivity home = home();
        waitFor(() -> text(home, R.id.all_wallet).equals(wallet()));
        // Signed in again elsewhere: the stand-in holds another session than this device.
        home.getSharedPreferences(home.getPackageName() + "_preferences", 0).edit().putString("usessid", "stale").commit();
        // A fresh DrawerActivity checks the session, finishes and opens Login.
        DrawerActivity stale = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        waitFor(stale::isFinishing);
        assertEquals(Login.class.getName(), next(stale).getComponent().getClassName());

        // A clock one day behind the device makes home ask the user to change the time zone while
        // staying open.
        backend().setNow(ZonedDateTime.now(IST).minusDays(1));
        DrawerActivity other = home();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Change Time Zone To +05:30 UTC", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertTrue(!other.isFinishing());
    }

    /** A list ten pixels high on a's screen, holding the adapter, whose scrolled-off rows go straight to the pool. */
    static RecyclerView shortList(Activity a, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        list.setItemViewCacheSize(0);
        list.setAdapter(adapter);
        a.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        // 100 ms of main-looper time let the first layout and binding run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return list;
    }

    /** Scrolls the list down until the row at that position is the first shown. */
    static void scrollTo(RecyclerView list, int position) {
        // Scrolls 10 px at a time, at most 1000 steps, so a list that cannot reach the position
        // does not loop forever.
        for (int i = 0; i < 1000 && ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() < position; i++)
            list.scrollBy(0, 10);
    }

    @Test
    public void anHttpErrorForAMarketsStatusShowsError() {
        at(12, 0);
        // failNext makes the next request to that path answer with HTTP 500.
        backend().failNext("TestingDemo/timesNowKg", 500);
        DrawerActivity home = home();
        waitFor(() -> "Error".equals(snackbar(home)));
    }

    @Test
    public void anHttpErrorForPlayShowsErrorAndOpensNothing() {
        at(12, 0);
        DrawerActivity home = home();
        // Row 0 must show running before Play is tapped.
        View sridevi = market(home, 0, "Game is running for today");
        RecyclerView list = home.findViewById(R.id.abgamesRecycler);
        // Rows 1 to 3 must show a status first, so their own status requests are over before the
        // failure is armed; otherwise failNext could hit a row's request instead of Play's.
        for (int i = 1; i < 4; i++) {
            int row = i;
            waitFor(() -> !text(list.findViewHolderForAdapterPosition(row).itemView, R.id.game_status).isEmpty());
        }
        backend().failNext("TestingDemo/timesNowKg", 500);
        sridevi.findViewById(R.id.playnow).performClick();
        waitFor(() -> "Error".equals(snackbar(home)));
        // A failed check starts no screen.
        assertEquals(null, next(home));
    }

    @Test
    public void aLateStatusForARecycledRowIsNotShownOnTheGameItNowHolds() {
        // KALYAN is off on Sundays: its status clears the row's times
        backend().setNow(ZonedDateTime.now(IST).with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)).with(LocalTime.of(15, 30)));
        // A bare Activity hosts the adapter alone, with no home screen around it.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<String[]> games = new ArrayList<>();
        // Each row is id, name, open time, close time and four empty fields; ids 4, 1 and 2 map to
        // KALYAN, then row 1, then TIME BAZAR.
        for (String id : new String[]{"4", "1", "2"}) games.add(new String[]{id, "M" + id, "10:00 AM", "11:00 AM", "", "", "", ""});
        RecyclerView list = shortList(a, new AdptKgGames(a, games));
        // Holder for position 0, whose status request is sent on bind.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0); // KALYAN's, its status on the way
        scrollTo(list, 2);
        // assertSame proves the holder was recycled for position 2.
        assertSame(row, list.findViewHolderForAdapterPosition(2)); // now TIME BAZAR's, closed at 15:30
        // The status for position 2 reaches the recycled holder.
        waitFor(() -> "Game is closed for today".equals(text(row.itemView, R.id.game_status)));
        int[] rounds = {0};
        // 50 more polling rounds give the late reply for position 0 time to arrive.
        waitFor(() -> ++rounds[0] > 50); // lets the other replies come
        // The holiday reply for position 0 must not clear the times that position 2 now shows.
        assertEquals("Open Time:\n10:00 AM", text(row.itemView, R.id.openTime));
    }

    @Test
    public void serverErrorsOnHomeCloseTheLoadingAndSaySo() throws InterruptedException {
        // Signing in through Accounts yields the intent for home, so the failures below can be
        // armed before DrawerActivity is built.
        Intent next = Accounts.started(Accounts.login(StandIn.DEVICE, MOB, "pass123"));
        // Each of these five paths fails once with HTTP 500.
        for (String path : new String[]{"TestingDemo/userBalUsd", "TestingDemo/getAdmin", "TestingDemo/timeCheck",
                "TestingDemo/getKsStaus", "MarqApi/get_text"})
            backend().failNext(path, 500);
        DrawerActivity home = Robolectric.buildActivity(DrawerActivity.class, next).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        Accounts.waitForToast("Server error");
        // 100 rounds of idling with 10 ms sleeps let the remaining replies be handled before
        // checking.
        for (int i = 0; i < 100; i++) { // the other replies come
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // After the errors the loading dialog is closed and home stays open.
        assertTrue(!loading.isShowing() && !home.isFinishing());
    }
}
