/*
 * Robolectric tests of the history, winners, transactions and notice screens in DrawerActivity's
 * drawer. bid places bids the way the user does, following started Intents through
 * SelectKgGameActivity and SetGamePoint. post sends deposits and withdraw requests straight to the
 * backend over HTTP. open picks a drawer item and waits for the latest dialog, the screen's
 * loading dialog, to close. The newest entry sits at the last adapter position, which top reads.
 * Sessions are made stale by rewriting usessid in the default SharedPreferences, and the backend
 * clock set by at() is reset after each test.
 */
package com.seltelix.user;

import static com.seltelix.user.HomeTest.MOB;
import static com.seltelix.user.HomeTest.at;
import static com.seltelix.user.HomeTest.home;
import static com.seltelix.user.HomeTest.market;
import static com.seltelix.user.HomeTest.next;
import static com.seltelix.user.HomeTest.shown;
import static com.seltelix.user.HomeTest.text;
import static com.seltelix.user.HomeTest.wallet;
import static com.seltelix.user.StandIn.backend;
import static com.seltelix.user.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Today's date in HomeTest.IST, in the dd-MM-yyyy form the rows print.
     */
    private static final String TODAY = LocalDate.now(HomeTest.IST).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));

    @After
    public void realClock() {
        // Puts the backend back on the real clock so a time fixed with at() does not reach the
        // next test.
        backend().setNow(null);
    }

    /** Opens a drawer item and returns its list once the stand-in's reply is handled (null adapter: nothing shown). */
    static RecyclerView open(DrawerActivity home, int item, int list) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        View screen = shown(home).getView();
        // The latest dialog right after opening is taken as the screen's loading dialog; once it
        // closes, the reply, success or failure, has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        // Returns the list whether or not an adapter was set; callers read a null adapter as
        // nothing shown.
        return screen.findViewById(list);
    }

    /** Makes the shown screen's view anew, as on coming back to it, and returns it once its loading has closed. */
    static View again(DrawerActivity home) {
        Fragment f = shown(home);
        FragmentManager fm = home.getSupportFragmentManager();
        // Detaching and reattaching destroys and rebuilds the fragment's view while keeping the
        // fragment itself, so its view setup and loading run again.
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        // getView() is read after the reattach, so it returns the new view, not the one from
        // before.
        return f.getView();
    }

    static View top(RecyclerView list) {
        // Waits until the last adapter position is bound, because the newest entry sits there.
        waitFor(() -> list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null);
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
    }

    /** Plays Single Digit (Open) on a running market row as the user does: Play, Single Digit, number, points, submit, confirm. */
    static void bid(DrawerActivity home, int row, String digit, String points) {
        View card = market(home, row, "Game is running for today");
        card.findViewById(R.id.playnow).performClick();
        Intent game = HomeTest.await(home);
        SelectKgGameActivity select = Robolectric.buildActivity(SelectKgGameActivity.class, game).setup().get();
        // Waiting for the shown balance to match the wallet makes sure the game screen's own load
        // has finished before the tap.
        waitFor(() -> text(select, R.id.wallet_balance).equals(wallet()));
        select.findViewById(R.id.single_card).performClick();
        Intent play = next(select);
        assertEquals(SetGamePoint.class.getName(), play.getComponent().getClassName());
        SetGamePoint set = Robolectric.buildActivity(SetGamePoint.class, play).setup().get();
        ((EditText) set.findViewById(R.id.editText_digit)).setText(digit);
        ((EditText) set.findViewById(R.id.editText_points)).setText(points);
        // Add puts the digit and points into the bid list; submit opens the confirmation dialog,
        // whose btn_save sends the bid.
        set.findViewById(R.id.btn_add).performClick();
        set.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        // The success dialog replaces the confirmation as the latest dialog, and its tv_success
        // text shows the bid was accepted.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_success) != null);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_success).startsWith("Bid placed"));
    }

    @Test
    public void historyShowsTheBidsPlacedNewestOnTop() {
        at(10, 0);
        DrawerActivity home = home();
        bid(home, 0, "4", "10");
        // The balance between the two bids, which the newest row's "before" must equal.
        String before = wallet();
        bid(home, 0, "7", "15");
        RecyclerView list = open(home, R.id.nav_history, R.id.abgamesRecyclerHistory);
        View bid = top(list);
        assertEquals("Single Digit", text(bid, R.id.tv_cbgtype));
        assertEquals("SRIDEVI - Open", text(bid, R.id.tv_cbgmnm));
        assertEquals("Date: " + TODAY, text(bid, R.id.tv_cbdate));
        assertEquals("Time: 10:00 AM", text(bid, R.id.tv_cbtime));
        assertEquals("Bid\n7", text(bid, R.id.tv_cbgdigit));
        assertEquals("Points\n15", text(bid, R.id.tv_cbgpoints));
        assertEquals("Balance before: " + before, text(bid, R.id.tv_cbbefore));
        assertEquals("Balance after: " + wallet(), text(bid, R.id.tv_cbafter));
        View older = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 2).itemView;
        assertEquals("Bid\n4", text(older, R.id.tv_cbgdigit));
        // The newest bid is the last adapter item yet is drawn above the older one, so the screen
        // shows the newest on top.
        assertTrue(bid.getTop() < older.getTop());
    }

    @Test
    public void winnersListsTheMatchingBidOnlyWithItsWinAndBalances() {
        at(10, 0);
        DrawerActivity home = home();
        bid(home, 2, "6", "20");
        bid(home, 2, "5", "10");
        // Counts the wins already listed, so the check below only needs one more.
        int wins = open(home, R.id.nav_winners, R.id.abgamesRecyclerWinner).getAdapter().getItemCount();
        String before = wallet();
        // Panna 123 sums to 6, so the digit-6 bid wins and the digit-5 bid does not, and the count
        // rises by exactly one.
        backend().declareMarketResult("3", "123", null); // open digit 6
        RecyclerView list = open(home, R.id.nav_winners, R.id.abgamesRecyclerWinner);
        assertEquals(wins + 1, list.getAdapter().getItemCount());
        View win = top(list);
        assertEquals("MILAN DAY - 6", text(win, R.id.tv_cwgmnmn));
        assertEquals("Single Digit-Open", text(win, R.id.tv_cwPlayBid));
        assertEquals("₹ 190", text(win, R.id.tv_cwAmount));
        assertEquals("Balance before: ₹" + before, text(win, R.id.tv_cwBefore));
        assertEquals("Balance after: ₹" + wallet(), text(win, R.id.tv_cwAfter));
        assertEquals("Date: " + TODAY, text(win, R.id.tv_cwDate));
    }

    /**
     * Builds a url-encoded form from alternating key and value arguments; only the values are
     * encoded. An odd count throws at kv[i + 1]. The body is read as UTF-8, and an error status
     * makes getInputStream throw.
     */
    private static String post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(backend().baseUrl() + path).openConnection();
        // setDoOutput turns the request into a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void transactionsListDepositsAndWithdrawRequests() throws Exception {
        DrawerActivity home = home();
        // The session id the app saved at sign-in; it goes with the posts below so they count for
        // this user.
        String sess = home.getSharedPreferences(home.getPackageName() + "_preferences", 0).getString("usessid", "");
        // nanoTime makes the transaction id unique, so the deposit row can be matched by it.
        String txn = "TXN" + System.nanoTime();
        // What the deposit and withdraw screens send (their own tests are in WalletTest).
        assertTrue(post("/TestingDemo/addUpiIntentMoney", "umob", MOB, "usessid", sess, "txnid", txn, "amount", "600",
                "ttype", "UPI", "flag", "success").contains("\"true\""));
        assertTrue(post("/Bank/sendwReq", "str1", MOB, "str2", sess, "str3", "500", "str4", "UPI", "str5", "ravi@upi",
                "str6", "Ravi Kumar", "str7", "").contains("\"true\""));
        RecyclerView list = open(home, R.id.nav_transaction, R.id.abgamesRecyclerTransaction);
        View withdraw = top(list);
        // The backend gives withdraw requests an id of WD followed by digits.
        assertTrue(text(withdraw, R.id.tv_tctxnid).matches("ORDER ID\nWD\\d+"));
        assertEquals("Withdraw\tPending", text(withdraw, R.id.tv_tctxnby));
        assertEquals("₹500", text(withdraw, R.id.tv_tcamount));
        assertEquals("Balance after: " + wallet(), text(withdraw, R.id.tv_tcbafter));
        // The deposit sits one position before the withdraw because it was posted first.
        View deposit = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 2).itemView;
        assertEquals("ORDER ID\n" + txn, text(deposit, R.id.tv_tctxnid));
        assertEquals("Deposit\tSuccess", text(deposit, R.id.tv_tctxnby));
        assertEquals("Date:- " + TODAY, text(deposit, R.id.tv_ct_dnt));
    }

    @Test
    public void aStaleSessionShowsNoHistoryWinnersOrTransactions() {
        DrawerActivity home = home();
        // Waiting for the home wallet makes sure the home screen's load, which uses the real
        // session, has finished before the session is replaced.
        waitFor(() -> text(home, R.id.all_wallet).equals(wallet()));
        SharedPreferences prefs = home.getSharedPreferences(home.getPackageName() + "_preferences", 0);
        // commit writes at once, so the next request already reads "stale".
        prefs.edit().putString("usessid", "stale").commit();
        // With a session the backend does not accept, each screen closes its loading and sets no
        // adapter.
        assertNull(open(home, R.id.nav_history, R.id.abgamesRecyclerHistory).getAdapter());
        assertNull(open(home, R.id.nav_winners, R.id.abgamesRecyclerWinner).getAdapter());
        assertNull(open(home, R.id.nav_transaction, R.id.abgamesRecyclerTransaction).getAdapter());
    }

    /**
     * Pairs of drawer item and the list id its screen shows, in the same order as the paths in the
     * server-error test.
     */
    private static final int[][] LISTS = {{R.id.nav_history, R.id.abgamesRecyclerHistory},
            {R.id.nav_winners, R.id.abgamesRecyclerWinner}, {R.id.nav_transaction, R.id.abgamesRecyclerTransaction}};

    @Test
    public void aServerErrorClosesTheLoadingAndSaysSo() {
        DrawerActivity home = home();
        String[] paths = {"TestingDemo/getBidHistory", "TestingDemo/doIWon", "TestingDemo/getTransactions"};
        for (int i = 0; i < 3; i++) {
            // One failure is queued per request path, and each screen must close its loading, set
            // no adapter and toast the error.
            backend().failNext(paths[i], 500);
            assertNull(open(home, LISTS[i][0], LISTS[i][1]).getAdapter());
            Accounts.waitForToast("Server error");
            // showedToast matches any toast shown so far, so clearing them stops the next round's
            // wait from passing on this round's toast.
            ShadowToast.reset();
        }
    }

    @Test
    public void aListMadeAgainAfterAStaleSessionShowsTheList() {
        DrawerActivity home = home();
        waitFor(() -> text(home, R.id.all_wallet).equals(wallet()));
        SharedPreferences prefs = home.getSharedPreferences(home.getPackageName() + "_preferences", 0);
        String sess = prefs.getString("usessid", "");
        for (int[] l : LISTS) {
            // Each list first fails with a stale session; then the real session is restored and
            // the view is remade with again, which must load afresh and set an adapter.
            prefs.edit().putString("usessid", "stale").commit();
            assertNull(open(home, l[0], l[1]).getAdapter());
            prefs.edit().putString("usessid", sess).commit();
            assertNotNull(((RecyclerView) again(home).findViewById(l[1])).getAdapter());
        }
    }

    @Test
    public void leavingAListBeforeItsReplyKeepsTheAppRunning() {
        DrawerActivity home = home();
        android.view.Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // nav_enotice also loads from the backend behind a loading dialog.
        for (int item : new int[]{R.id.nav_history, R.id.nav_winners, R.id.nav_transaction, R.id.nav_enotice}) {
            menu.performIdentifierAction(item, 0);
            home.getSupportFragmentManager().executePendingTransactions();
            // The loading dialog of the screen just opened, captured before switching away.
            Dialog loading = ShadowDialog.getLatestDialog();
            // Switches to bank before the reply; the wait passes once the reply for the screen
            // that was left closes its dialog without a crash.
            menu.performIdentifierAction(R.id.nav_bank, 0);
            home.getSupportFragmentManager().executePendingTransactions();
            waitFor(() -> !loading.isShowing());
        }
    }
}
