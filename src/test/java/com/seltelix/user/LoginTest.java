/*
 * Robolectric tests for the Login screen: input validation, sign-in on a registered device with
 * the session values it stores, refusal popups from backend(), the notification permission request
 * and server errors. login(), popup() and started() from Accounts drive sign-in and read the
 * resulting popup or screen. A device id other than StandIn.DEVICE makes backend() answer with a
 * device registration refusal that offers a Request Key button.
 */
package com.seltelix.user;

import static com.seltelix.user.Accounts.login;
import static com.seltelix.user.Accounts.onDevice;
import static com.seltelix.user.Accounts.waitForToast;
import static com.seltelix.user.Accounts.popup;
import static com.seltelix.user.Accounts.started;
import static com.seltelix.user.Accounts.assertStarts;
import static com.seltelix.user.StandIn.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void emptyMobileIsRefused() {
        // Mobile is checked first; the password is checked only once the mobile is filled in.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        EditText mobile = login.findViewById(R.id.mobile_num);
        mobile.setText("");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter mobile number", mobile.getError().toString());

        EditText password = login.findViewById(R.id.user_password);
        mobile.setText("9876543210");
        password.setText("");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter password", password.getError().toString());
    }

    @Test
    public void registeredUserOnRegisteredDeviceOpensDrawerAndKeepsTheSession() {
        // Registered device and correct password lead to DrawerActivity.
        Login login = login(StandIn.DEVICE, "9876543210", "pass123");
        assertStarts(DrawerActivity.class, started(login));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login.getApplicationContext());
        assertEquals("9876543210", prefs.getString("umob", null));
        assertEquals("pass123", prefs.getString("strp", null));
        // The session id is the device id followed by the Firebase messaging token.
        assertEquals(StandIn.DEVICE + FirebaseMessaging.getInstance().getToken().getResult(), prefs.getString("usessid", null));
        // The wallet is stored as a string; 0.001 allows for a floating-point round trip.
        assertEquals(backend().wallet("9876543210"), Double.parseDouble(prefs.getString("wallet", null)), 0.001);
    }

    @Test
    public void refusalsShowTheStandInsMessageAndOnlyAnUnknownDeviceMayRequestAKey() {
        // A wrong password keeps Login open, shows the refusal without a Request Key button and
        // stores no mobile number.
        Login login = login(StandIn.DEVICE, "9876543210", "wrong");
        assertFalse(login.isFinishing());
        assertEquals("Wrong password", ((TextView) popup().findViewById(R.id.card_title)).getText().toString());
        assertEquals(View.GONE, popup().findViewById(R.id.card_otime).getVisibility());
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(login).getString("umob", null));

        // Dismissed so the popup checked next belongs to the second attempt.
        popup().dismiss();
        // An unregistered device id gets the RegisterDevice refusal, where card_otime becomes a
        // visible Request Key button.
        login = login("0f0f0f0f0f0f0f0f", "9876543210", "pass123");
        assertFalse(login.isFinishing());
        assertEquals("RegisterDevice", ((TextView) popup().findViewById(R.id.card_title)).getText().toString());
        TextView requestKey = popup().findViewById(R.id.card_otime);
        assertEquals(View.VISIBLE, requestKey.getVisibility());
        assertEquals("Request Key", requestKey.getText().toString());
    }

    @Test
    public void aRefusedNotificationPermissionIsNotAskedAgain() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Login asks for POST_NOTIFICATIONS as soon as it is set up.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // After a denial, the last request is still the same object, so no new request was made.
        assertSame(asked, shadowOf(login).getLastRequestedPermission());
    }

    @Test
    public void serverErrorsShowAnErrorAndCloseTheProgressDialog() {
        // An unknown device makes the second login reach the RegisterDevice popup.
        onDevice("0f0f0f0f0f0f0f0f");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Armed after setup, so only the login request fails.
        backend().failNext("TestingDemo/deviceUserLogin", 500);
        ((EditText) login.findViewById(R.id.mobile_num)).setText("9876543210");
        ((EditText) login.findViewById(R.id.user_password)).setText("pass123");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("Server error");
        // The progress dialog must be closed after the error.
        assertFalse(login.progress.isShowing());

        // Clears the first toast so the next waitForToast cannot be satisfied by it.
        ShadowToast.reset();
        // Same Login instance, so its progress dialog is checked again.
        login(login, "9876543210", "pass123");
        // Request Key's request fails this time.
        backend().failNext("TestingDemo/getAdmin", 500);
        popup().findViewById(R.id.card_otime).performClick();
        waitForToast("Server error");
        assertFalse(login.progress.isShowing());
    }
}
