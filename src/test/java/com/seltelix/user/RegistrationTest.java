/*
 * Drives RegistrationActivity against the backend. It covers the field checks and the terms toast,
 * the admin route that skips the OTP, the OTP route, and a server error on each of three backend
 * paths. In the OTP route the code is read from the backend's outbox, and a wrong code is refused.
 * The admin setting "rotp" picks the route. Each test that changes it relies on the @After hook,
 * or on the finally block in register, to put "2" back so the next test starts from the seeded
 * value. Helpers from Accounts and StandIn set the device id, wait on the main looper and report
 * the activity a screen started.
 */
package com.seltelix.user;

import static android.os.Looper.getMainLooper;
import static com.seltelix.user.Accounts.assertStarts;
import static com.seltelix.user.Accounts.freshMobile;
import static com.seltelix.user.Accounts.login;
import static com.seltelix.user.Accounts.onDevice;
import static com.seltelix.user.Accounts.started;
import static com.seltelix.user.Accounts.waitForToast;
import static com.seltelix.user.StandIn.backend;
import static com.seltelix.user.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @After
    public void seededAdmin() {
        // Runs after every test, failing ones included, so a test that left "rotp" at "3" does not
        // change the route for later tests.
        backend().setAdmin("rotp", "2");
    }

    private static void fill(RegistrationActivity reg, String name, String mobile, String password, boolean terms) {
        ((EditText) reg.findViewById(R.id.editText_digit)).setText(name);
        ((EditText) reg.findViewById(R.id.mobile_user)).setText(mobile);
        ((EditText) reg.findViewById(R.id.user_password)).setText(password);
        ((CheckBox) reg.findViewById(R.id.terms_checkbox)).setChecked(terms);
        // Runs queued main-looper work before the click so the form is settled when the click
        // reads it.
        shadowOf(getMainLooper()).idle();
        // The click only starts the checks and the backend calls; their replies come later, so
        // callers wait for a toast or a started activity.
        reg.findViewById(R.id.btn_register).performClick();
    }

    private static String error(RegistrationActivity reg, int field) {
        CharSequence e = ((EditText) reg.findViewById(field)).getError();
        // getError is null when no error is set; converting only a present value keeps null for
        // assertNull and lets assertEquals compare plain strings.
        return e == null ? null : e.toString();
    }

    /** Registers a new user on that device through the admin's no-OTP route (rotp "3"); returns the started Intent. */
    static Intent register(String device, String mobile, String password) {
        // The device id must be set before the activity is built so that the registration is made
        // for that device.
        onDevice(device);
        backend().setAdmin("rotp", "3");
        try {
            RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
            fill(reg, "Test User", mobile, password, true);
            return started(reg);
        } finally {
            // The seeded value is restored even if filling the form or reading the started Intent
            // throws.
            backend().setAdmin("rotp", "2");
        }
    }

    @Test
    public void missingFieldsUntickedTermsAndATakenMobileAreRefused() {
        onDevice("1111222233334444");
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // The same activity is reused, and each call leaves exactly one required field empty, so
        // each assertion expects that field's own error text.
        fill(reg, "", "7000000000", "secret", true);
        assertEquals("Enter Name", error(reg, R.id.editText_digit));
        fill(reg, "Asha", "", "secret", true);
        assertEquals("Enter Mobile Number", error(reg, R.id.mobile_user));
        fill(reg, "Asha", "7000000000", "", true);
        assertEquals("Enter Password", error(reg, R.id.user_password));
        // Unticked terms produce a toast rather than a field error.
        fill(reg, "Asha", "7000000000", "secret", false);
        assertEquals("Please accept terms and conditions", ShadowToast.getTextOfLatestToast());
        // 9876543210 is the seeded user's mobile, so the backend's check answers that it is
        // already registered and no screen opens.
        fill(reg, "Asha", "9876543210", "secret", true);
        waitForToast("Mobile already registered");
        assertNull(shadowOf(reg).peekNextStartedActivity());
    }

    @Test
    public void adminRouteRegistersAndTheNewUserSignsIn() {
        // A fresh mobile per run keeps a repeated run from meeting a number registered earlier.
        String mobile = freshMobile();
        Intent next = register("a0a0a0a0a0a0a0a1", mobile, "first1");
        assertStarts(Login.class, next);
        // Login is built from the very Intent registration started, as the device would open it.
        Login login = login(Robolectric.buildActivity(Login.class, next).setup().get(), mobile, "first1");
        assertStarts(DrawerActivity.class, started(login));
    }

    @Test
    public void otpRouteRegistersWithTheSmsOtpAndRefusesAWrongOne() {
        String mobile = freshMobile();
        onDevice("b0b0b0b0b0b0b0b1");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.btn_sing_up).performClick();
        Intent next = started(login);
        assertStarts(RegistrationActivity.class, next);
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class, next).setup().get();
        fill(reg, "Asha", mobile, "otp-pass", true);

        next = started(reg);
        assertStarts(OTPActivity.class, next);
        // Registration passes otype "1" to the OTP screen, and the test pins that value.
        assertEquals("1", next.getStringExtra("otype"));
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, next).setup().get();
        // The OTP is sent to the backend's outbox; the test waits until a code for this mobile is
        // there before typing anything.
        waitFor(() -> backend().outbox(mobile) != null);
        EditText code = otp.findViewById(R.id.otp_text);
        // A wrong code comes first: it must bring "Invalid OTP" and leave the screen open, so the
        // correct code typed next still works.
        code.setText("wrong");
        otp.findViewById(R.id.verify).performClick();
        waitForToast("Invalid OTP");

        code.setText(backend().outbox(mobile));
        otp.findViewById(R.id.verify).performClick();
        next = started(otp);
        assertStarts(Login.class, next);
        login = login(Robolectric.buildActivity(Login.class, next).setup().get(), mobile, "otp-pass");
        assertStarts(DrawerActivity.class, started(login));
    }

    @Test
    public void serverErrorsShowAnErrorAndCloseTheProgressDialog() {
        onDevice("b0b0b0b0b0b0b0b2");
        // This test sets "rotp" without a finally block; the @After hook puts "2" back.
        backend().setAdmin("rotp", "3");
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        String mobile = freshMobile();
        // Each round fails one backend path once, in turn. The same activity and the same fresh
        // mobile are used for all three rounds.
        for (String path : new String[]{"TestingDemo/checkUser", "TestingDemo/getAdmin", "TestingDemo/registerUser"}) {
            // The toast state is cleared so that waitForToast sees this round's error and not the
            // previous one.
            ShadowToast.reset();
            backend().failNext(path, 500);
            fill(reg, "Asha", mobile, "secret", true);
            waitForToast("Server error");
            // The path is the assertion message, so a failure names the round whose progress
            // dialog stayed open.
            assertFalse(path, reg.progress.isShowing());
        }
    }
}
