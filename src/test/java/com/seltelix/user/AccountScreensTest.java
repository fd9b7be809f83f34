/*
 * Robolectric tests of the profile, bank and about screens that DrawerActivity shows from its
 * navigation drawer. Each test signs in through StandIn.signIn and picks a drawer item with nav.
 * It then reads or types into views by id through the text and field helpers. Server failures are
 * queued with backend().failNext before the action that sends the request.
 * Accounts.serverErrorShown then checks that the loading dialog closed and that the server's error
 * was toasted.
 */
package com.seltelix.user;

import static com.seltelix.user.Accounts.serverErrorShown;
import static com.seltelix.user.StandIn.backend;
import static com.seltelix.user.StandIn.settle;
import static com.seltelix.user.StandIn.signIn;
import static com.seltelix.user.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /** Signs in and opens a drawer item. */
    private static DrawerActivity open(int item) {
        // signIn returns the signed-in DrawerActivity, and these credentials belong to the user
        // whose details the profile test expects.
        DrawerActivity a = signIn("9876543210", "pass123", DrawerActivity.class);
        nav(a, item);
        return a;
    }

    private static void nav(DrawerActivity a, int item) {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Picking a menu item only queues the fragment transaction; running pending transactions
        // makes the new screen's views findable straight away.
        a.getSupportFragmentManager().executePendingTransactions();
    }

    private static String text(DrawerActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static EditText field(DrawerActivity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Depth-first walk that collects the text of v and of every TextView below it; EditText and
     * Button extend TextView, so their text is collected too.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void profileShowsTheSignedInUser() {
        DrawerActivity a = open(R.id.nav_profile);
        // The profile reply arrives asynchronously, so a non-empty name field marks it as handled.
        waitFor(() -> !text(a, R.id.name).isEmpty());
        assertEquals("Ravi Kumar", text(a, R.id.name));
        assertEquals("9876543210", text(a, R.id.mobile));
        assertEquals("ravi@example.com", text(a, R.id.user_id));
    }

    @Test
    public void profileServerErrorClosesTheDialog() {
        // The failure is queued before opening because opening the profile sends its request at
        // once.
        backend().failNext("TestingDemo/getProfile", 500);
        DrawerActivity a = open(R.id.nav_profile);
        serverErrorShown();
        // After the error the profile fields stay empty.
        assertEquals("", text(a, R.id.name));
    }

    @Test
    public void profileLeftBeforeTheReplyDoesNotCrash() {
        backend().failNext("TestingDemo/getProfile", 500);
        DrawerActivity a = open(R.id.nav_profile);
        // Switches to About while the failing request is still out, then lets the reply arrive
        // after the profile screen has gone; the test passes if nothing throws.
        nav(a, R.id.nav_about);
        settle();
    }

    @Test
    public void bankServerErrorClosesTheDialog() {
        DrawerActivity a = open(R.id.nav_bank);
        field(a, R.id.editText_ahna).setText("Ravi Kumar");
        field(a, R.id.editText_account_no).setText("123456789012");
        field(a, R.id.editText_ifsc).setText("HDFC0004321");
        // Queued after the fields are filled, so only the request sent by the save fails.
        backend().failNext("Bank/valBankx", 500);
        a.findViewById(R.id.button_save_ac).performClick();
        serverErrorShown();
        // The bank name field is filled only by a successful lookup, so it stays empty here.
        assertEquals("", text(a, R.id.ifscBank));
    }

    @Test
    public void bankDetailsAreCheckedAndKeptForTheNextVisit() {
        DrawerActivity a = open(R.id.nav_bank);
        // Each save with an empty required field sets that field's error and goes no further, so
        // filling the fields one by one walks the checks in order: holder name, account number,
        // IFSC.
        a.findViewById(R.id.button_save_ac).performClick();
        assertEquals("Enter account holder name", field(a, R.id.editText_ahna).getError().toString());
        field(a, R.id.editText_ahna).setText("Ravi Kumar");
        a.findViewById(R.id.button_save_ac).performClick();
        assertEquals("Enter account number", field(a, R.id.editText_account_no).getError().toString());
        field(a, R.id.editText_account_no).setText("123456789012");
        a.findViewById(R.id.button_save_ac).performClick();
        assertEquals("Enter IFSC code", field(a, R.id.editText_ifsc).getError().toString());

        // A code in the usual shape that the backend does not know: it is rejected with a toast
        // and no bank name is shown.
        field(a, R.id.editText_ifsc).setText("ZZZZ0001234");
        a.findViewById(R.id.button_save_ac).performClick();
        waitFor(() -> "Invalid IFSC code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a, R.id.ifscBank));

        field(a, R.id.editText_ifsc).setText("HDFC0004321");
        field(a, R.id.editText_gpay).setText("ravi@okhdfc");
        a.findViewById(R.id.button_save_ac).performClick();
        // A known code fills in the bank name, and that marks the save as done.
        waitFor(() -> "HDFC Bank".equals(text(a, R.id.ifscBank)));

        // Leaving for another item and coming back rebuilds the bank screen, so the values checked
        // below must come from what the save stored, not from the old views.
        nav(a, R.id.nav_games);
        nav(a, R.id.nav_bank);
        assertEquals("Ravi Kumar", field(a, R.id.editText_ahna).getText().toString());
        assertEquals("123456789012", field(a, R.id.editText_account_no).getText().toString());
        assertEquals("HDFC0004321", field(a, R.id.editText_ifsc).getText().toString());
        assertEquals("ravi@okhdfc", field(a, R.id.editText_gpay).getText().toString());
    }

    @Test
    public void aboutShowsNameSloganAddressAndMobile() {
        DrawerActivity a = open(R.id.nav_about);
        List<String> shown = new ArrayList<>();
        // Gathers every text under the fragment container, so the check does not depend on which
        // view holds which string.
        texts(a.findViewById(R.id.frame), shown);
        // The missing string itself is used as the assertion message.
        for (int s : new int[]{R.string.app_name, R.string.slogan, R.string.address, R.string.mobile})
            assertTrue(a.getString(s), shown.contains(a.getString(s)));
    }
}
