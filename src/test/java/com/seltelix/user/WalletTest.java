package com.seltelix.user;

import static com.seltelix.user.Accounts.serverErrorShown;
import static com.seltelix.user.StandIn.backend;
import static com.seltelix.user.StandIn.settle;
import static com.seltelix.user.StandIn.signedIn;
import static com.seltelix.user.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.seltelix.user.fragments.AddMoneyFragment;
import com.seltelix.user.fragments.WithdrawMoneyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static final String MOB = "9876543210";

    @After
    public void seedSettings() {
        backend().setDepositsOpen(true);
        backend().setAmounts(List.of("100", "200", "500", "1000", "2000", "5000"));
    }

    /** Signs in and waits until the home screen has the admin's UPI id. */
    private static DrawerActivity home() {
        return homeScreen().get();
    }

    private static ActivityController<DrawerActivity> homeScreen() {
        ActivityController<DrawerActivity> c = signedIn(MOB, "pass123", DrawerActivity.class);
        waitFor(() -> !c.get().getSharedPreferences(c.get().getPackageName() + "_preferences", 0).getString("upi", "").isEmpty());
        return c;
    }

    private static void nav(DrawerActivity a, int item) {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        a.getSupportFragmentManager().executePendingTransactions();
    }

    /** Taps a home button and waits for the fragment it opens to finish loading. */
    private static View openFromHome(DrawerActivity a, int button, Class<?> fragment, int loaded) {
        a.findViewById(button).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.gameFrag) != null
                && fragment.isInstance(a.getSupportFragmentManager().findFragmentById(R.id.gameFrag)));
        View v = a.getSupportFragmentManager().findFragmentById(R.id.gameFrag).getView();
        waitFor(() -> !((TextView) v.findViewById(loaded)).getText().toString().isEmpty());
        return v;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The rows of the Transactions screen, each as its texts joined. */
    private static List<String> transactions(DrawerActivity a) {
        nav(a, R.id.nav_transaction);
        waitFor(() -> a.findViewById(R.id.abgamesRecyclerTransaction) != null
                && ((RecyclerView) a.findViewById(R.id.abgamesRecyclerTransaction)).getAdapter() != null);
        RecyclerView rv = a.findViewById(R.id.abgamesRecyclerTransaction);
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(rv, 0);
            ad.bindViewHolder(h, i);
            StringBuilder b = new StringBuilder();
            collect(h.itemView, b);
            rows.add(b.toString());
        }
        return rows;
    }

    private static void collect(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    private static boolean anyRow(List<String> rows, String... parts) {
        for (String r : rows) {
            boolean all = true;
            for (String p : parts) all &= r.contains(p);
            if (all) return true;
        }
        return false;
    }

    /** The next UPI payment intent the app started, or null. */
    private static Intent upiStarted(DrawerActivity a) {
        ShadowActivity.IntentForResult r = upiRequest(a);
        return r == null ? null : r.intent;
    }

    /** The next UPI payment the app started, with its request code, or null. */
    private static ShadowActivity.IntentForResult upiRequest(DrawerActivity a) {
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(a).getNextStartedActivityForResult()) != null)
            if (r.intent.getData() != null && "upi".equals(r.intent.getData().getScheme())) return r;
        return null;
    }

    /** Taps Pay and returns the UPI intent the app started. */
    private static Intent pay(DrawerActivity a, View v) {
        v.findViewById(R.id.btn_addMoneyug).performClick();
        Intent[] upi = new Intent[1];
        waitFor(() -> upi[0] != null || (upi[0] = upiStarted(a)) != null);
        return upi[0];
    }

    private static Intent upiReply(String status) {
        return new Intent().putExtra("response", "txnId=T1&responseCode=00&Status=" + status + "&txnRef=R1");
    }

    @Test
    public void depositPaidThroughUpiCreditsTheWallet() {
        backend().setAmounts(List.of("150", "250", "550", "1050", "2050", "5050"));
        DrawerActivity a = home();
        double before = backend().wallet(MOB);
        View v = openFromHome(a, R.id.btnDeposit, AddMoneyFragment.class, R.id.tv_addmnwall);
        assertEquals(money(before), text(v, R.id.tv_addmnwall));
        waitFor(() -> text(v, R.id.btn200).equals("250"));
        v.findViewById(R.id.btn200).performClick();
        assertEquals("250", text(v, R.id.et_add_moneywallet));

        Intent upi = pay(a, v);
        Uri uri = upi.getData();
        assertEquals(Intent.ACTION_VIEW, upi.getAction());
        assertEquals("seltelix@upi", uri.getQueryParameter("pa"));
        assertEquals("250", uri.getQueryParameter("am"));

        shadowOf(a).receiveResult(upi, Activity.RESULT_OK, upiReply("SUCCESS"));
        waitFor(() -> backend().wallet(MOB) == before + 250 && text(v, R.id.tv_addmnwall).equals(money(before + 250)));
        assertEquals("250 added to your wallet", toast());
        assertTrue(anyRow(transactions(a), uri.getQueryParameter("tr"), "Deposit\tSuccess", "\u20b9250"));
    }

    @Test
    public void failedPaymentIsRecordedAndCancelledOneIsNotSent() {
        DrawerActivity a = home();
        double before = backend().wallet(MOB);
        View v = openFromHome(a, R.id.btnDeposit, AddMoneyFragment.class, R.id.tv_addmnwall);
        ((EditText) v.findViewById(R.id.et_add_moneywallet)).setText("300");
        Intent failed = pay(a, v);
        shadowOf(a).receiveResult(failed, Activity.RESULT_OK, upiReply("FAILURE"));
        waitFor(() -> "Payment failed".equals(toast()));

        Intent cancelled = pay(a, v);
        shadowOf(a).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        assertEquals("Payment cancelled", toast());
        assertEquals(before, backend().wallet(MOB), 0);

        List<String> rows = transactions(a);
        assertTrue(anyRow(rows, failed.getData().getQueryParameter("tr"), "Deposit\tFailed"));
        assertFalse(anyRow(rows, cancelled.getData().getQueryParameter("tr")));
    }

    @Test
    public void payIsRefusedWithoutAmountWhileClosedAndWithoutUpiApp() {
        DrawerActivity a = home();
        double before = backend().wallet(MOB);
        View v = openFromHome(a, R.id.btnDeposit, AddMoneyFragment.class, R.id.tv_addmnwall);
        EditText amount = v.findViewById(R.id.et_add_moneywallet);
        v.findViewById(R.id.btn_addMoneyug).performClick();
        assertEquals("Enter amount", amount.getError().toString());

        amount.setText("100");
        backend().setDepositsOpen(false);
        v.findViewById(R.id.btn_addMoneyug).performClick();
        waitFor(() -> "Deposits are closed now, try later".equals(toast()));
        assertNull(upiStarted(a));

        backend().setDepositsOpen(true);
        shadowOf(a.getApplication()).checkActivities(true);
        v.findViewById(R.id.btn_addMoneyug).performClick();
        waitFor(() -> "No UPI app found".equals(toast()));
        assertEquals(before, backend().wallet(MOB), 0);
    }

    @Test
    public void depositScreenClosesItsDialogOnServerErrors() {
        DrawerActivity a = home();
        double before = backend().wallet(MOB);
        View v = openFromHome(a, R.id.btnDeposit, AddMoneyFragment.class, R.id.tv_addmnwall);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) v.findViewById(R.id.et_add_moneywallet)).setText("100");
        backend().failNext("TestingDemo/checkMoneyTime", 500);
        v.findViewById(R.id.btn_addMoneyug).performClick();
        serverErrorShown();
        assertNull(upiStarted(a));

        backend().failNext("TestingDemo/addUpiIntentMoney", 500);
        shadowOf(a).receiveResult(pay(a, v), Activity.RESULT_OK, upiReply("SUCCESS"));
        serverErrorShown();
        backend().failNext("TestingDemo/userBal", 500);
        shadowOf(a).receiveResult(pay(a, v), Activity.RESULT_OK, upiReply("SUCCESS"));
        serverErrorShown();
        assertEquals(before + 100, backend().wallet(MOB), 0);
    }

    @Test
    public void depositPaidWhileTheScreenWasRecreatedIsCredited() {
        ActivityController<DrawerActivity> c = homeScreen();
        DrawerActivity a = c.get();
        double before = backend().wallet(MOB);
        View v = openFromHome(a, R.id.btnDeposit, AddMoneyFragment.class, R.id.tv_addmnwall);
        ((EditText) v.findViewById(R.id.et_add_moneywallet)).setText("100");
        v.findViewById(R.id.btn_addMoneyug).performClick();
        ShadowActivity.IntentForResult[] upi = new ShadowActivity.IntentForResult[1];
        waitFor(() -> upi[0] != null || (upi[0] = upiRequest(a)) != null);
        c.recreate();
        c.get().getActivityResultRegistry().dispatchResult(upi[0].requestCode, Activity.RESULT_OK, upiReply("SUCCESS"));
        View shown = c.get().getSupportFragmentManager().findFragmentById(R.id.gameFrag).getView();
        waitFor(() -> text(shown, R.id.tv_addmnwall).equals(money(before + 100)));
        assertEquals(before + 100, backend().wallet(MOB), 0);
    }

    /** Saves bank details on the drawer's Bank screen, then goes home. */
    private static void saveBank(DrawerActivity a) {
        nav(a, R.id.nav_bank);
        ((EditText) a.findViewById(R.id.editText_ahna)).setText("Ravi Kumar");
        ((EditText) a.findViewById(R.id.editText_account_no)).setText("123456789012");
        ((EditText) a.findViewById(R.id.editText_ifsc)).setText("SBIN0001234");
        a.findViewById(R.id.button_save_ac).performClick();
        waitFor(() -> "Bank details saved".equals(toast()));
        nav(a, R.id.nav_games);
        waitFor(() -> a.findViewById(R.id.btnWithdraw) != null);
    }

    @Test
    public void withdrawRequestLowersTheWalletAndIsPending() {
        DrawerActivity a = home();
        saveBank(a);
        double before = backend().wallet(MOB);
        View v = openFromHome(a, R.id.btnWithdraw, WithdrawMoneyFragment.class, R.id.tvNoteWith);
        assertEquals("Minimum withdraw: 500", text(v, R.id.tvNoteWith));
        assertEquals(money(before), text(v, R.id.tv_wthmnwall));
        ((EditText) v.findViewById(R.id.et_add_moneywallet)).setText("600");
        ((Spinner) v.findViewById(R.id.spinner_bank)).setSelection(0);
        v.findViewById(R.id.btn_withdrawMoney).performClick();
        waitFor(() -> text(v, R.id.tv_wthmnwall).equals(money(before - 600)));
        assertEquals("Withdraw request of 600 sent (Bank)", toast());
        assertEquals(before - 600, backend().wallet(MOB), 0);
        assertTrue(anyRow(transactions(a), "Withdraw\tPending", "\u20b9600"));
    }

    @Test
    public void withdrawRefusesBadAmountsAndMissingBankDetails() {
        DrawerActivity a = home();
        double before = backend().wallet(MOB);
        View v = openFromHome(a, R.id.btnWithdraw, WithdrawMoneyFragment.class, R.id.tvNoteWith);
        EditText amount = v.findViewById(R.id.et_add_moneywallet);
        v.findViewById(R.id.btn_withdrawMoney).performClick();
        assertEquals("Enter amount", amount.getError().toString());
        amount.setText("100");
        v.findViewById(R.id.btn_withdrawMoney).performClick();
        assertEquals("Minimum withdraw: 500", toast());
        amount.setText("600");
        ((Spinner) v.findViewById(R.id.spinner_bank)).setSelection(2);
        v.findViewById(R.id.btn_withdrawMoney).performClick();
        assertEquals("Add your bank details first", toast());
        assertEquals(before, backend().wallet(MOB), 0);
    }

    /** Taps Withdraw on the home screen while the stand-in fails the limit request. */
    private static FragmentManager withdrawWithoutLimit(DrawerActivity a) {
        backend().failNext("TestingDemo/withLimit", 500);
        a.findViewById(R.id.btnWithdraw).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        return a.getSupportFragmentManager();
    }

    @Test
    public void withdrawScreenClosesItsDialogOnServerErrors() {
        DrawerActivity a = home();
        saveBank(a);
        double before = backend().wallet(MOB);
        View v = withdrawWithoutLimit(a).findFragmentById(R.id.gameFrag).getView();
        serverErrorShown();
        ((EditText) v.findViewById(R.id.et_add_moneywallet)).setText("600");
        backend().failNext("Bank/sendwReq", 500);
        v.findViewById(R.id.btn_withdrawMoney).performClick();
        serverErrorShown();
        assertEquals(before, backend().wallet(MOB), 0);

        backend().failNext("TestingDemo/userBal", 500);
        v.findViewById(R.id.btn_withdrawMoney).performClick();
        serverErrorShown();
        assertEquals(before - 600, backend().wallet(MOB), 0);
    }

    @Test
    public void withdrawScreenLeftBeforeTheReplyDoesNotCrash() {
        FragmentManager fm = withdrawWithoutLimit(home());
        fm.popBackStackImmediate();
        settle();
    }

    /** A wallet amount as the stand-in writes it. */
    private static String money(double d) {
        return d == Math.rint(d) ? Long.toString((long) d) : Double.toString(d);
    }
}
