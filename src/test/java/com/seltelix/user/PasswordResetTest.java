/*
 * Robolectric tests of the forgot-password flow against the StandIn backend: Login opens
 * ForgotPasswordActivity, the mobile is checked and a key is issued, ConfPasswordActivity takes
 * the key and then the new password, and Login follows. Accounts are made fresh through
 * RegistrationTest.register. The admin setting "votp" chooses between a key sent to the mobile and
 * a key issued by the admin with a chat opened. That setting is backend state, so it is put back
 * after every test. Server failures are injected per path to check the error toast and that the
 * progress dialog is closed.
 */
package com.seltelix.user;

import static com.seltelix.user.Accounts.assertStarts;
import static com.seltelix.user.Accounts.freshMobile;
import static com.seltelix.user.Accounts.login;
import static com.seltelix.user.Accounts.onDevice;
import static com.seltelix.user.Accounts.popup;
import static com.seltelix.user.Accounts.started;
import static com.seltelix.user.Accounts.waitForToast;
import static com.seltelix.user.RegistrationTest.register;
import static com.seltelix.user.StandIn.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    private static final String DEVICE = "f0f0f0f0f0f0f0f1";

    @After
    public void seededAdmin() {
        // Puts votp back to "0" after every test, so a test that switches to the admin route does
        // not change the others.
        backend().setAdmin("votp", "0");
    }

    /** Opens Forgot password from Login, as the user does. */
    private static ForgotPasswordActivity forgot() {
        // The device is fixed before Login is built, so registration and the reset run on the same
        // device.
        onDevice(DEVICE);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.forgot_password).performClick();
        Intent next = started(login);
        assertStarts(ForgotPasswordActivity.class, next);
        // The screen is built from the intent Login started, with whatever extras Login put in it.
        return Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
    }

    private static void ask(ForgotPasswordActivity fp, String mobile) {
        ((EditText) fp.findViewById(R.id.getnumber)).setText(mobile);
        fp.findViewById(R.id.forgot_otp).performClick();
    }

    private static void enterKey(ConfPasswordActivity conf, String key) {
        ((EditText) conf.findViewById(R.id.et_skey)).setText(key);
        conf.findViewById(R.id.btn_skey).performClick();
    }

    private static void newPassword(ConfPasswordActivity conf, String pass, String repass) {
        ((EditText) conf.findViewById(R.id.new_password)).setText(pass);
        ((EditText) conf.findViewById(R.id.confirm_password)).setText(repass);
        conf.findViewById(R.id.changePassword).performClick();
    }

    @Test
    public void emptyOrUnknownMobileIsRefused() {
        ForgotPasswordActivity fp = forgot();
        ask(fp, "");
        // An empty mobile stops at the field error; an unregistered one reaches the backend and
        // gets a toast.
        assertEquals("Enter mobile number", ((EditText) fp.findViewById(R.id.getnumber)).getError().toString());
        ask(fp, freshMobile());
        waitForToast("Mobile not registered");
        // A refused mobile must not move on to any screen.
        assertNull(shadowOf(fp).peekNextStartedActivity());
    }

    @Test
    public void smsKeyChangesThePassword() {
        String mobile = freshMobile();
        register(DEVICE, mobile, "oldpass");
        ForgotPasswordActivity fp = forgot();
        ask(fp, mobile);
        Intent next = started(fp);
        assertStarts(ConfPasswordActivity.class, next);
        ConfPasswordActivity conf = Robolectric.buildActivity(ConfPasswordActivity.class, next).setup().get();

        enterKey(conf, "wrong");
        // A wrong key keeps the password fields hidden.
        waitForToast("Invalid key");
        assertEquals(View.GONE, conf.findViewById(R.id.new_password).getVisibility());
        // The key held in the backend's outbox for this mobile is the one the screen has to
        // accept.
        enterKey(conf, backend().outbox(mobile));
        // After the key is accepted, the password fields appear and the key field is hidden.
        StandIn.waitFor(() -> conf.findViewById(R.id.changePassword).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, conf.findViewById(R.id.confirm_password).getVisibility());
        assertEquals(View.GONE, conf.findViewById(R.id.et_skey).getVisibility());

        newPassword(conf, "newpass", "other");
        // The mismatch is caught on the screen without a request, so the toast is read at once.
        assertEquals("Password doesn't match", ShadowToast.getTextOfLatestToast());
        newPassword(conf, "newpass", "newpass");
        next = started(conf);
        assertStarts(Login.class, next);

        // The old password now has to fail with a popup, and the new one has to open
        // DrawerActivity.
        Login login = login(Robolectric.buildActivity(Login.class, next).setup().get(), mobile, "oldpass");
        assertEquals("Wrong password", ((TextView) popup().findViewById(R.id.card_title)).getText().toString());
        popup().dismiss();
        assertStarts(DrawerActivity.class, started(login(login, mobile, "newpass")));
    }

    @Test
    public void adminKeyRouteOpensTheKeyScreenAndTheAdminsChat() {
        backend().setAdmin("votp", "1");
        String mobile = freshMobile();
        register(DEVICE, mobile, "oldpass");
        ForgotPasswordActivity fp = forgot();
        ask(fp, mobile);
        Intent chat = started(fp); // the latest first: the admin's chat opens over the key screen
        assertEquals("https://wa.me/919800000000?text=%20Hi%20Admin%20Change%20Password%20" + mobile, chat.getDataString());
        Intent next = started(fp);
        assertStarts(ConfPasswordActivity.class, next);
        assertEquals(mobile, next.getStringExtra("rmob"));
        // On the admin route no key is put in the mobile's outbox; the key comes from
        // adminIssueKey instead.
        assertNull(backend().outbox(mobile));

        ConfPasswordActivity conf = Robolectric.buildActivity(ConfPasswordActivity.class, next).setup().get();
        enterKey(conf, backend().adminIssueKey(mobile));
        StandIn.waitFor(() -> conf.findViewById(R.id.changePassword).getVisibility() == View.VISIBLE);
    }

    @Test
    public void serverErrorsOnTheWayToTheKeyShowAnErrorAndCloseTheProgressDialog() {
        String mobile = freshMobile();
        register(DEVICE, mobile, "oldpass");
        ForgotPasswordActivity fp = forgot();
        // Each step on the way to the key fails in turn. Toasts are reset so that an earlier
        // "Server error" cannot satisfy the wait.
        for (String path : new String[]{"TestingDemo/checkUser", "TestingDemo/getAdmin", "TestingDemo/createKey"}) {
            ShadowToast.reset();
            backend().failNext(path, 500);
            ask(fp, mobile);
            waitForToast("Server error");
            assertFalse(path, fp.progress.isShowing());
        }
    }

    @Test
    public void serverErrorsOnTheKeyScreenShowAnErrorAndCloseTheProgressDialog() {
        String mobile = freshMobile();
        register(DEVICE, mobile, "oldpass");
        // Built directly with only the mobile extra, so the key screen can be tested without the
        // earlier steps.
        ConfPasswordActivity conf = Robolectric.buildActivity(ConfPasswordActivity.class,
                new Intent().putExtra("rmob", mobile)).setup().get();
        backend().failNext("TestingDemo/dcreateKey", 500);
        // Any key will do here, because the key check request itself fails.
        enterKey(conf, "123456");
        waitForToast("Server error");
        assertFalse(conf.progress.isShowing());

        enterKey(conf, backend().adminIssueKey(mobile));
        StandIn.waitFor(() -> conf.findViewById(R.id.changePassword).getVisibility() == View.VISIBLE);
        ShadowToast.reset();
        // The key is accepted first, so that the failure lands on the password change request.
        backend().failNext("TestingDemo/changePassword", 500);
        newPassword(conf, "newpass", "newpass");
        waitForToast("Server error");
        assertFalse(conf.progress.isShowing());
    }
}
