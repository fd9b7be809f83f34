package com.seltelix.user;

import static android.os.Looper.getMainLooper;
import static com.seltelix.user.StandIn.backend;
import static com.seltelix.user.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicLong;

/** The user's side of the account screens: the device in use, signing in, and following the screens the app starts. */
final class Accounts {

    /**
     * Seeded from the clock so separate runs start from different numbers. incrementAndGet gives
     * every call its own value.
     */
    private static final AtomicLong MOBILES = new AtomicLong(System.currentTimeMillis() % 1_000_000_000L);

    private Accounts() {
    }

    /** A ten-digit mobile that nobody has registered on the stand-in yet. */
    static String freshMobile() {
        // Always ten digits: "7" plus the counter mod 10^9, zero-padded. For example, counter 42
        // gives "7000000042".
        return "7" + String.format("%09d", MOBILES.incrementAndGet() % 1_000_000_000L);
    }

    /** The device in use: its ANDROID_ID, with notifications allowed. */
    static void onDevice(String device) {
        backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
    }

    /** Types into Login on that device, taps Login and returns Login once the stand-in has answered. */
    static Login login(String device, String mobile, String password) {
        onDevice(device);
        return login(Robolectric.buildActivity(Login.class).setup().get(), mobile, password);
    }

    static Login login(Login login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.mobile_num)).setText(mobile);
        ((EditText) login.findViewById(R.id.user_password)).setText(password);
        // Runs pending main-thread work before the tap.
        shadowOf(getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        // Returns on either outcome: Login finishes when sign-in goes through, or the first_popup
        // dialog shows.
        waitFor(() -> login.isFinishing() || popup() != null);
        return login;
    }

    /** The first_popup dialog when it shows. */
    static Dialog popup() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Requiring card_title keeps other dialogs, such as a loading one, from counting.
        return d != null && d.isShowing() && d.findViewById(R.id.card_title) != null ? d : null;
    }

    /** The next screen the app starts, once it starts one. */
    static Intent started(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so a second call returns the one started
        // after it.
        return shadowOf(from).getNextStartedActivity();
    }

    static void assertStarts(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Waits for a toast with that text, whichever of the app's replies came last. */
    static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Waits for the screen's loading dialog to close, checks that it showed the server's error and clears the toasts. */
    static void serverErrorShown() {
        // A dialog must have shown already. With none, d is null and the wait throws.
        Dialog d = ShadowDialog.getLatestDialog();
        waitFor(() -> !d.isShowing());
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());
        // Cleared so later toast checks see only newer toasts.
        ShadowToast.reset();
    }
}
