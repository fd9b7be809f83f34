/*
 * Robolectric tests that drive a market bid through the app against the StandIn backend: from the
 * home list's Play button to SelectKgGameActivity, on to SetGamePoint, then through the confirm
 * and success dialogs. They check the screen's lists, labels and errors, and also the backend's
 * wallet and bid history. The static helpers are shared with PlayGamesTest. The backend's clock,
 * fixed by at, is shared state and is cleared after every test. Sign-in has to come before
 * playMarket and lastBid, which read the signed-in account, and submit has to come before success,
 * which needs the confirm dialog it returns.
 */
package com.seltelix.user;

import static com.seltelix.user.StandIn.backend;
import static com.seltelix.user.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.BidHistory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MarketBidTest {
    /**
     * Mobile of the account that tests sign in with and whose wallet and bid history they read.
     */
    static final String MOB = "9876543210";
    /** The market screen's cards in the order of their sub types 1-22. */
    static final int[] CARDS = {R.id.single_card, R.id.jodi_digits_card, R.id.single_pana, R.id.double_pana_card, R.id.tripal_pana_card,
            R.id.sp_dp_tp, R.id.spm, R.id.dpm, R.id.oe, R.id.family_jodi, R.id.red_jodi, R.id.jodi_bulk_card, R.id.jodi_cycle_card,
            R.id.jodi_digit_based_card, R.id.digits_bulk_card, R.id.jodi_count_card, R.id.single_pana_bulk, R.id.double_pana_card_bulk,
            R.id.two_digit_pana_card, R.id.full_sangam_card, R.id.half_sangam_a_card, R.id.half_sangam_b_card};

    /**
     * Runs after every test and passes null to setNow, undoing any time fixed by at so that it
     * does not carry into the next test.
     */
    @After
    public void realClock() {
        backend().setNow(null);
    }

    /** Fixes the stand-in's clock at that time of today (Asia/Kolkata); SRIDEVI opens 11:30 AM and closes 12:30 PM. */
    static void at(int hour, int minute) {
        // Keeps today's date in that zone and replaces only the time of day. For example, at(12,
        // 0) gives today at 12:00, which lies between SRIDEVI's open and close times.
        backend().setNow(ZonedDateTime.now(ZoneId.of("Asia/Kolkata")).with(LocalTime.of(hour, minute)));
    }

    /** The last started screen of that class, built and set up (other started intents are passed over). */
    static <T extends Activity> T follow(Class<T> screen) {
        // A one-slot array, because the lambda below can only write through an effectively final
        // reference.
        Intent[] next = new Intent[1];
        // Each poll drains the whole started-intent queue and keeps the last intent for this
        // class, so any other intents started before it are consumed and lost.
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) next[0] = i;
            return next[0] != null;
        });
        // setup() runs the built screen through its creation and resume steps, so its views and
        // listeners are ready for clicks.
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    /**
     * Drains the whole queue rather than stopping at the first match, so the queue is empty
     * afterwards. It does not wait: only intents already started count.
     */
    static boolean started(Class<?> screen) {
        Intent i;
        boolean found = false;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName());
        return found;
    }

    /** The row at that position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // Waits until the adapter holds more than position items, because the list can fill after
        // a response arrives.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // The list has to be measured and laid out before it binds view holders. Without this,
        // findViewHolderForAdapterPosition gives null and the row lookup fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        // The 8000-pixel height lets many rows be laid out at once, so a position further down
        // still has a holder.
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits until a snackbar with that text shows in the activity, then until it has gone (the clock runs on), so
     * that the next one shows at once.
     */
    static void snackbar(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        waitFor(() -> {
            // Moves the main looper's clock on by 100 ms on each poll, so the snackbar can appear
            // and, in the second wait, its display time can run out.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return snackbars(root).contains(text);
        });
        // Waiting until no snackbar text is left stops a later call from matching the old snackbar
        // or queueing behind it.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return snackbars(root).isEmpty();
        });
    }

    /**
     * Walks the view tree depth-first and collects the text of every view with the Material
     * snackbar text id; it returns an empty list when none is shown.
     */
    private static List<String> snackbars(View v) {
        List<String> l = new ArrayList<>();
        if (v.getId() == com.google.android.material.R.id.snackbar_text) l.add(text(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(snackbars(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    static String text(View v) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) v).getText().toString();
    }

    static String fmt(double d) {
        // Writes whole numbers without a fractional part, the way the screen shows the wallet:
        // 150.0 gives "150" and 12.5 gives "12.5".
        return d == Math.rint(d) ? Long.toString((long) d) : Double.toString(d);
    }

    /** Opens the market at that position of the home list by its Play button; waits for the stand-in's wallet there. */
    static SelectKgGameActivity playMarket(DrawerActivity home, int position) {
        // Taps the row's Play button, then follow picks up the SelectKgGameActivity that it
        // starts.
        row(home.findViewById(R.id.abgamesRecycler), position).findViewById(R.id.playnow).performClick();
        SelectKgGameActivity select = follow(SelectKgGameActivity.class);
        String wallet = fmt(backend().wallet(MOB));
        // The screen's wallet text can arrive later than the screen, so this polls until it equals
        // the backend's balance formatted by fmt.
        waitFor(() -> text(select.findViewById(R.id.wallet_balance)).equals(wallet));
        return select;
    }

    /** Types the number (and the second number when given) and the points, then taps Add. */
    static void add(SetGamePoint bet, String number, String second, String points) {
        // A null number or second number leaves that field as it is, for types that take their
        // numbers from cards or spinners; the points are always typed.
        if (number != null) ((EditText) bet.findViewById(R.id.editText_digit)).setText(number);
        if (second != null) ((EditText) bet.findViewById(R.id.editText_digit_cycle)).setText(second);
        ((EditText) bet.findViewById(R.id.editText_points)).setText(points);
        bet.findViewById(R.id.btn_add).performClick();
    }

    /** Taps Submit, then Save in the confirm dialog; returns the confirm dialog. */
    static Dialog submit(SetGamePoint bet) {
        bet.findViewById(R.id.btn_submit).performClick();
        // The dialog Submit opens is taken as the confirm dialog. It is returned even after Save,
        // so that success can tell the following dialog apart from it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_save).performClick();
        return confirm;
    }

    /** Waits for the success dialog after a submit and returns its message. */
    static String success(Dialog confirm) {
        // Waits until a dialog other than the confirm one is the latest and contains the success
        // text view.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().findViewById(R.id.tv_success) != null);
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_success));
    }

    /** The signed-in user's last bid in the bid history, as "game number type points". */
    static String lastBid() throws IOException {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Reads the signed-in mobile and session from the default preferences and calls the bid
        // history API synchronously with execute(). An empty list would throw at the next line.
        List<BidHistory> l = UrlFile.getInstance().getMyApi().getBidHis(p.getString("umob", ""), p.getString("usessid", "")).execute().body();
        // The last entry is taken as the newest bid. For example, a 20-point Open bet on 7 reads
        // "SRIDEVI 7 Single Digit-Open 20".
        BidHistory b = l.get(l.size() - 1);
        return b.getGmid() + " " + b.getGmselect() + " " + b.getGtype() + " " + b.getAmount();
    }

    /** SetGamePoint for that sub type of SRIDEVI as the market screen opens it, with that wallet. */
    static SetGamePoint bet(String gmtype, String sub, String wallet) {
        // commit() writes the wallet before the screen is built, so the screen finds it in the
        // preferences as well as in the extra.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("wallet", wallet).commit();
        // Builds SetGamePoint directly, with the extras the market screen passes, for market
        // position 1 and the given game type and sub type, skipping the home and market screens.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SetGamePoint.class).putExtra("gmpos", "1")
                .putExtra("gmtype", gmtype).putExtra("subgmtype", sub).putExtra("gmnm", "SRIDEVI").putExtra("wallet", wallet);
        return Robolectric.buildActivity(SetGamePoint.class, i).setup().get();
    }

    /** The listed bids as "number/points/code". */
    static List<String> bids(SetGamePoint bet) {
        List<String> l = new ArrayList<>();
        // Each bid row is read as number, points and code, so a 10-point Open single digit 5 reads
        // "5/10/3".
        for (String[] b : bet.bids) l.add(b[0] + "/" + b[1] + "/" + b[2]);
        return l;
    }

    /**
     * Builds the expected bid list with 10 points each: all("4", "45") gives ["45/10/4"].
     */
    static List<String> all(String code, String... numbers) {
        List<String> l = new ArrayList<>();
        for (String n : numbers) l.add(n + "/10/" + code);
        return l;
    }

    @Test
    public void aMarketBidIsPlacedFromHome() throws IOException {
        // At 10:00 SRIDEVI has not opened yet, so Open bets are still taken.
        at(10, 0);
        DrawerActivity home = StandIn.signIn(MOB, "pass123", DrawerActivity.class);
        double before = backend().wallet(MOB);
        SelectKgGameActivity select = playMarket(home, 0);
        // Each card, taken in CARDS order, has to start the bet screen with sub type i + 1. Each
        // started intent is read off here, one per click.
        for (int i = 0; i < CARDS.length; i++) {
            select.findViewById(CARDS[i]).performClick();
            assertEquals(String.valueOf(i + 1), shadowOf(select).getNextStartedActivity().getStringExtra("subgmtype"));
        }
        select.findViewById(R.id.single_card).performClick();
        // follow keeps the latest SetGamePoint intent, the one from this single-digit click.
        SetGamePoint bet = follow(SetGamePoint.class);
        add(bet, "5", null, "10");
        add(bet, "7", null, "20");
        // 10 + 20 points over two bids gives "Bids : 2, Amt : 30".
        assertEquals("SUBMIT (Bids : 2, Amt : 30)", text(bet.findViewById(R.id.btn_submit)));
        // Deletes row 0, the 10-point bid on 5, which leaves the 20-point bid on 7.
        row(bet.findViewById(R.id.game_list), 0).findViewById(R.id.delete_data).performClick();
        // After a deletion the label is written in lower case; the test pins both spellings.
        assertEquals("SUBMIT (bids : 1, amt : 20)", text(bet.findViewById(R.id.btn_submit)));

        Dialog confirm = submit(bet);
        assertEquals("SRIDEVI Open", text(confirm.findViewById(R.id.game_title)));
        assertEquals("Total bid\n1", text(confirm.findViewById(R.id.no_of_game)));
        assertEquals("Total amount\n20", text(confirm.findViewById(R.id.total_game_amount)));
        // Before Bid shows the backend's balance through fmt, and After Bid shows the difference
        // as a float. For example, 1000 gives "1000" and then "980.0".
        assertEquals("Before Bid\n" + fmt(before), text(confirm.findViewById(R.id.wallet_amount)));
        assertEquals("After Bid\n" + (float) (before - 20), text(confirm.findViewById(R.id.after_deduction)));
        assertEquals("Bid placed successfully: 1 bid(s), 20 points", success(confirm));
        // The backend's wallet has to drop by exactly the 20 points placed.
        assertEquals(before - 20, backend().wallet(MOB), 0);
        assertEquals("SRIDEVI 7 Single Digit-Open 20", lastBid());
    }

    @Test
    public void aMarketOpenOnlyForCloseRefusesJodiTypesAndBetsClose() throws IOException {
        // At 12:00 the open time of 11:30 has passed but the close time of 12:30 has not, so only
        // Close bets are possible.
        at(12, 0);
        DrawerActivity home = StandIn.signIn(MOB, "pass123", DrawerActivity.class);
        double before = backend().wallet(MOB);
        SelectKgGameActivity select = playMarket(home, 0);
        // CARDS[sub - 1] maps a sub type to its card. The toasts are reset each time, so every
        // card has to raise the refusal itself.
        for (int sub : new int[]{2, 10, 11, 12, 13, 14, 16, 20, 21, 22}) {
            ShadowToast.reset();
            select.findViewById(CARDS[sub - 1]).performClick();
            assertEquals("Close game is not allowed for Jodi", ShadowToast.getTextOfLatestToast());
        }
        // None of these refused cards may have started the bet screen.
        assertFalse(started(SetGamePoint.class));

        select.findViewById(R.id.single_pana).performClick();
        SetGamePoint bet = follow(SetGamePoint.class);
        // The Open choice is hidden and rb_flex, the Close choice, is already checked, so the bet
        // goes in as Close without any tap.
        assertEquals(View.GONE, bet.findViewById(R.id.rb_coldfusion).getVisibility());
        assertTrue(((RadioButton) bet.findViewById(R.id.rb_flex)).isChecked());
        add(bet, "123", null, "15");
        Dialog confirm = submit(bet);
        assertEquals("SRIDEVI Close", text(confirm.findViewById(R.id.game_title)));
        assertEquals("Bid placed successfully: 1 bid(s), 15 points", success(confirm));
        assertEquals(before - 15, backend().wallet(MOB), 0);
        assertEquals("SRIDEVI 123 Single Pana-Close 15", lastBid());
    }

    @Test
    public void theStandInsRefusalsShowInASnackbarAndTakeNothing() {
        at(10, 0);
        StandIn.signIn(MOB, "pass123", DrawerActivity.class);
        double before = backend().wallet(MOB);
        // the screen's wallet is ahead of the stand-in's, so the app's own balance check lets a large bid through
        SetGamePoint bet = bet("normal", "1", "100000");
        // 50000 points against the screen's wallet of 100000 passes the screen's check, so the
        // refusal comes from the backend.
        add(bet, "5", null, "50000");
        submit(bet);
        snackbar(bet, "Insufficient balance");
        // After the open time the same Open bet is refused with the session message.
        at(12, 0);
        add(bet, "5", null, "10");
        submit(bet);
        snackbar(bet, "Open session is closed");
        // At 13:00, past the close time, even a Close bet is refused. The assertion at the end
        // shows that none of the three refusals took points.
        at(13, 0);
        ((RadioButton) bet.findViewById(R.id.rb_flex)).setChecked(true);
        add(bet, "5", null, "10");
        submit(bet);
        snackbar(bet, "Game is closed for today");
        assertEquals(before, backend().wallet(MOB), 0);
    }

    @Test
    public void numbersEachTypeAccepts() {
        SetGamePoint bet = bet("normal", "1", "1000");
        EditText number = bet.findViewById(R.id.editText_digit), points = bet.findViewById(R.id.editText_points);
        // The number, the points and the minimum points are checked in turn, and each failing
        // check sets an error on its field.
        add(bet, "", null, "10");
        assertEquals("Enter Number", number.getError().toString());
        add(bet, "5", null, "");
        assertEquals("Enter points", points.getError().toString());
        add(bet, "5", null, "4");
        assertEquals("Points must be greater than 5", points.getError().toString());
        add(bet, "5", null, "10");
        ((RadioButton) bet.findViewById(R.id.rb_flex)).setChecked(true);
        add(bet, "6", null, "10");
        // The same digit gets code 3 in Open and code 8 once rb_flex (Close) is checked.
        assertEquals(Arrays.asList("5/10/3", "6/10/8"), bids(bet));

        // a pana of another kind is cleared as it is typed; one of the screen's kind is taken
        for (String[] p : new String[][]{{"3", "112", "123", "5"}, {"4", "123", "112", "6"}, {"5", "112", "111", "7"}}) {
            bet = bet("normal", p[0], "1000");
            number = bet.findViewById(R.id.editText_digit);
            number.setText(p[1]);
            assertEquals("", number.getText().toString());
            add(bet, p[2], null, "10");
            assertEquals(all(p[3], p[2]), bids(bet));
        }

        // a jodi needs two digits: points typed after one digit clear both; Jodi has no Close
        bet = bet("normal", "2", "1000");
        // Jodi hides the Close choice altogether.
        assertEquals(View.GONE, bet.findViewById(R.id.rb_flex).getVisibility());
        number = bet.findViewById(R.id.editText_digit);
        number.setText("4");
        ((EditText) bet.findViewById(R.id.editText_points)).setText("10");
        assertEquals("", number.getText().toString());
        add(bet, "45", null, "10");
        assertEquals(all("4", "45"), bids(bet));
    }

    @Test
    public void theAddButtonExpandsEachGroupType() {
        SetGamePoint bet = bet("normal", "9", "1000");
        // Odd Even without a card chosen adds nothing and asks for a choice by toast.
        add(bet, null, null, "10");
        assertEquals("Please select Odd or Even", ShadowToast.getTextOfLatestToast());
        bet.findViewById(R.id.cardao).performClick();
        add(bet, null, null, "10");
        bet.findViewById(R.id.cardbe).performClick();
        add(bet, null, null, "10");
        // cardao adds the five odd digits and cardbe the five even digits, all with code 3.
        assertEquals(all("3", "1", "3", "5", "7", "9", "0", "2", "4", "6", "8"), bids(bet));

        bet = bet("normal", "7", "1000");
        // Sub type 7 adds every ascending three-digit pick of distinct digits from those typed: 4
        // picks out of 1234, with code 5.
        add(bet, "1234", null, "10");
        assertEquals(all("5", "123", "124", "134", "234"), bids(bet));
        bet = bet("normal", "8", "1000");
        ((RadioButton) bet.findViewById(R.id.rb_flex)).setChecked(true);
        add(bet, "1234", null, "10");
        assertEquals(12, bet.bids.size()); // 112 113 114 122 133 144 223 224 233 244 334 344, Close
        // Every bid here has to carry code "10" and use only the digits 1 to 4.
        for (String[] b : bet.bids) assertTrue(b[0], b[2].equals("10") && b[0].matches("[1-4]*"));

        bet = bet("normal", "6", "1000"); // SP DP TP with none ticked takes SP: every single pana whose digit sum ends in 1
        add(bet, "1", null, "10");
        assertEquals(12, bet.bids.size());
        // Checks each bid's code together with its digit sum modulo 10. For example, 128 gives 1 +
        // 2 + 8 = 11, so "5 1".
        for (String[] b : bet.bids) assertEquals(b[0], "5 1", b[2] + " " + (b[0].chars().map(c -> c - '0').sum() % 10));

        bet = bet("normal", "10", "1000");
        ((Spinner) bet.findViewById(R.id.jd_spinner)).setSelection(1);
        // The spinner's selection callback is posted to the main looper, so the looper is idled
        // before Add reads the choice.
        ShadowLooper.idleMainLooper();
        add(bet, null, null, "10");
        // Spinner entry 1 gives these eight jodis, all with code 4.
        assertEquals(all("4", "12", "17", "21", "26", "62", "67", "71", "76"), bids(bet));

        bet = bet("normal", "11", "1000");
        bet.findViewById(R.id.cardao).performClick();
        add(bet, null, null, "10");
        bet.findViewById(R.id.cardbe).performClick();
        add(bet, null, null, "10");
        // cardao adds the ten doubles 11 to 00, and cardbe the ten pairs that follow them, all
        // with code 4.
        assertEquals(all("4", "11", "22", "33", "44", "55", "66", "77", "88", "99", "00",
                "16", "61", "27", "72", "38", "83", "49", "94", "50", "05"), bids(bet));

        bet = bet("normal", "13", "1000");
        // The cycle pairs each digit of the first number with each digit of the second: 1 and 2
        // against 3 and 4 gives 13, 14, 23, 24.
        add(bet, "12", "34", "10");
        assertEquals(all("4", "13", "14", "23", "24"), bids(bet));

        bet = bet("normal", "14", "1000");
        add(bet, "1", "2", "10");
        // There are ten jodis starting with 1 and ten ending with 2, with 12 counted in both, so
        // 10 + 10 - 1 = 19.
        assertEquals(19, bet.bids.size());
        for (String[] b : bet.bids) assertTrue(b[0], b[0].charAt(0) == '1' || b[0].charAt(1) == '2');

        List<String> sangams = new ArrayList<>();
        for (String[] s : new String[][]{{"20", "123", "456"}, {"21", "5", "123"}, {"22", "123", "5"}}) {
            bet = bet("normal", s[0], "1000");
            add(bet, s[1], s[2], "10");
            sangams.addAll(bids(bet));
        }
        // A full sangam joins its panas as "open-close" with code 14. Half sangam A joins digit
        // and pana with code 12, and B joins pana and digit with code 13.
        assertEquals(Arrays.asList("123-456/10/14", "5-123/10/12", "123-5/10/13"), sangams);
    }

    @Test
    public void bulkTypesAddAsTheNumberIsTyped() {
        // Each pair holds a bulk sub type and the number typed into its bulk field.
        String[][] cases = {{"12", "45"}, {"15", "7"}, {"16", "5"}, {"17", "1"}, {"18", "1"}, {"19", "12"}};
        List<List<String>> got = new ArrayList<>();
        for (String[] c : cases) {
            SetGamePoint bet = bet("normal", c[0], "1000");
            EditText bulk = bet.findViewById(R.id.editText_digitbulk), points = bet.findViewById(R.id.editText_points);
            // Typing the number before any points sets the points error and adds nothing.
            bulk.setText(c[1]);
            assertEquals("Enter points", points.getError().toString());
            points.setText("10");
            // Retyping the number once points are set adds the bids at once and clears the bulk
            // field.
            bulk.setText(c[1]);
            assertEquals("", bulk.getText().toString());
            got.add(bids(bet));
        }
        assertEquals(all("4", "45"), got.get(0));
        assertEquals(all("3", "7"), got.get(1));
        // Jodi count 5 adds every jodi whose digit sum ends in 5, eleven of them, from 05 to 95.
        assertEquals(all("4", "05", "14", "23", "32", "41", "50", "59", "68", "77", "86", "95"), got.get(2));
        assertEquals(12, got.get(3).size());
        assertEquals(9, got.get(4).size());
        // Two-digit pana 12 adds eight single panas with a third digit (code 5) and the double
        // panas 112 and 122 (code 6).
        assertEquals(Arrays.asList("128/10/5", "129/10/5", "120/10/5", "123/10/5", "124/10/5", "125/10/5", "126/10/5", "127/10/5",
                "112/10/6", "122/10/6"), got.get(5));
    }

    @Test
    public void theBalanceCheckAndBackWithBidsListed() {
        // A wallet of 30 takes the first 20-point bid; the second would make 40, so it is refused
        // on the screen and never listed.
        SetGamePoint bet = bet("normal", "1", "30");
        add(bet, "5", null, "20");
        add(bet, "6", null, "20");
        // The screen's own message spells "Balance" with a capital B.
        snackbar(bet, "Insufficient Balance");
        assertEquals(Arrays.asList("5/20/3"), bids(bet));
        assertEquals("SUBMIT (Bids : 1, Amt : 20)", text(bet.findViewById(R.id.btn_submit)));

        // Back with bids listed asks first, and card_otime confirms deletion. The screen then
        // finishes and starts the market screen.
        bet.getOnBackPressedDispatcher().onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete added games?", text(ask.findViewById(R.id.card_title)));
        ask.findViewById(R.id.card_otime).performClick();
        assertTrue(bet.isFinishing());
        assertTrue(started(SelectKgGameActivity.class));
    }

    @Test
    public void anHttpErrorOnSaveShowsAnError() {
        SetGamePoint bet = bet("normal", "1", "1000");
        // failNext is given the save path and status 500, and the snackbar then has to read
        // "Server error".
        backend().failNext("TestingDemo/playkgGames", 500);
        add(bet, "5", null, "10");
        submit(bet);
        snackbar(bet, "Server error");
    }

    @Test
    public void digitBasedJodiAsksForTheRightDigit() {
        SetGamePoint bet = bet("normal", "14", "1000");
        // Digit-based jodi with an empty second digit sets the error on the second field and adds
        // no bids.
        add(bet, "1", "", "10");
        assertEquals("Enter Number", ((EditText) bet.findViewById(R.id.editText_digit_cycle)).getError().toString());
        assertTrue(bet.bids.isEmpty());
    }

    @Test
    public void aSecondTapOnDeleteWhileTheRowIsGoingIsIgnored() {
        SetGamePoint bet = bet("normal", "1", "1000");
        add(bet, "5", null, "10");
        add(bet, "7", null, "20");
        View delete = row(bet.findViewById(R.id.game_list), 0).findViewById(R.id.delete_data);
        delete.performClick();
        // The second tap lands while the first row is still going and has to be ignored, so only
        // the bid on 5 is removed and the bid on 7 stays.
        delete.performClick();
        assertEquals(Arrays.asList("7/20/3"), bids(bet));
        assertEquals("SUBMIT (bids : 1, amt : 20)", text(bet.findViewById(R.id.btn_submit)));
    }
}
