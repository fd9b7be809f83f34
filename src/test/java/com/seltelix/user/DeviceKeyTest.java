/*
 * Robolectric tests of signing in on a device other than the one the user registered on, where
 * Login shows a popup offering to register the new device. Accounts.onDevice sets the device's
 * ANDROID_ID. A user registered on one id signs in on another and taps Request Key. The started
 * Intent is then followed into OTPActivity, whose otype extra picks the route: "0" for a key
 * issued by the admin, "2" for an SMS code. After a correct code OTPActivity starts Login, and a
 * second sign-in reaches DrawerActivity.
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
import static com.seltelix.user.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceKeyTest {

    @After
    public void seededAdmin() {
        // Puts the admin setting vdev back to "1" after every test.
        backend().setAdmin("vdev", "1");
    }

    /** A new user registered on another device signs in here and taps "Request Key"; returns Login. */
    private static Login requestKey(String mobile, String device) {
        // Registration uses a device id that differs from each id the tests sign in on, so the
        // sign-in meets an unknown device.
        register("c0c0c0c0c0c0c0c1", mobile, "devpass");
        Login login = login(device, mobile, "devpass");
        // card_otime is the popup's Request Key option.
        popup().findViewById(R.id.card_otime).performClick();
        return login;
    }

    private static OTPActivity verify(Intent next, String code) {
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, next).setup().get();
        ((EditText) otp.findViewById(R.id.otp_text)).setText(code);
        otp.findViewById(R.id.verify).performClick();
        return otp;
    }

    /** The device's second try at signing in, from the Login the verification returned to. */
    private static void signsInNow(OTPActivity otp, String mobile) {
        Intent next = started(otp);
        assertStarts(Login.class, next);
        // Signs in on the Login rebuilt from the Intent that OTPActivity started; with the device
        // now registered, Login starts DrawerActivity instead of the popup.
        Login login = login(Robolectric.buildActivity(Login.class, next).setup().get(), mobile, "devpass");
        assertStarts(DrawerActivity.class, started(login));
    }

    @Test
    public void keyFromTheAdminRegistersTheDevice() {
        // vdev "0" sends the request down the admin key route instead of SMS.
        backend().setAdmin("vdev", "0");
        String mobile = freshMobile();
        Login login = requestKey(mobile, "d0d0d0d0d0d0d0d1");
        Intent chat = started(login); // the latest first: the admin's chat opens over the key screen
        assertEquals("https://wa.me/919800000000?text=%20Hi%20Admin%20Verify%20Device%20" + mobile, chat.getDataString());
        // The second call returns the key screen, which was started before the chat.
        Intent next = started(login);
        assertStarts(OTPActivity.class, next);
        assertEquals("0", next.getStringExtra("otype"));
        assertEquals(mobile, next.getStringExtra("rmob"));

        // A wrong key goes in first, to check the rejection toast and that the screen still
        // accepts a retry.
        OTPActivity otp = verify(next, "wrong");
        waitForToast("Invalid key");
        ((EditText) otp.findViewById(R.id.otp_text)).setText(backend().adminIssueKey(mobile));
        otp.findViewById(R.id.verify).performClick();
        signsInNow(otp, mobile);
    }

    @Test
    public void smsOtpRegistersTheDevice() {
        String mobile = freshMobile();
        Intent next = started(requestKey(mobile, "e0e0e0e0e0e0e0e1"));
        assertStarts(OTPActivity.class, next);
        assertEquals("2", next.getStringExtra("otype"));

        OTPActivity otp = verify(next, "wrong");
        waitForToast("Invalid OTP");
        // The SMS code arrives asynchronously, so the test waits until the backend's outbox holds
        // one for this mobile.
        waitFor(() -> backend().outbox(mobile) != null);
        ((EditText) otp.findViewById(R.id.otp_text)).setText(backend().outbox(mobile));
        otp.findViewById(R.id.verify).performClick();
        signsInNow(otp, mobile);
    }

    /** Opens the code screen as Login or Registration does, for that route (otype) and mobile. */
    private static OTPActivity codeScreen(String otype, String mobile) {
        // otype picks the route: "2" SMS, "0" admin key, and "1" the new-user route that ends in
        // registerNewUser.
        Intent intent = new Intent().putExtra("otype", otype).putExtra("rmob", mobile);
        return Robolectric.buildActivity(OTPActivity.class, intent).setup().get();
    }

    private static void serverErrorOn(String path, OTPActivity otp, String code) {
        // Clearing earlier toasts means waitForToast can only be satisfied by this failure's
        // toast.
        ShadowToast.reset();
        backend().failNext(path, 500);
        ((EditText) otp.findViewById(R.id.otp_text)).setText(code);
        otp.findViewById(R.id.verify).performClick();
        waitForToast("Server error");
        // The path is the assertion message, so a failure names the request whose error left the
        // progress dialog open.
        assertFalse(path, otp.progress.isShowing());
    }

    @Test
    public void serverErrorsOnTheCodeScreenShowAnErrorAndCloseTheProgressDialog() {
        onDevice("d0d0d0d0d0d0d0d2");
        String mobile = freshMobile();
        // The SMS route requests tempOTP as soon as the screen opens, so the failure is queued
        // before the screen is built.
        backend().failNext("TestingDemo/tempOTP", 500);
        OTPActivity otp = codeScreen("2", mobile);
        waitForToast("Server error");
        serverErrorOn("TestingDemo/registerODiv", otp, "123456");
        otp = codeScreen("0", mobile);
        serverErrorOn("TestingDemo/dcreateKey", otp, "123456");
        // A real key from adminIssueKey passes the key check, so registerDiv is reached and is the
        // request that fails.
        serverErrorOn("TestingDemo/registerDiv", otp, backend().adminIssueKey(mobile));
        serverErrorOn("TestingDemo/registerNewUser", codeScreen("1", mobile), "123456");
    }
}
