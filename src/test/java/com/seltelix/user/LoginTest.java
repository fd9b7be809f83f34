package com.seltelix.user;

import static com.seltelix.user.Accounts.login;
import static com.seltelix.user.Accounts.popup;
import static com.seltelix.user.Accounts.started;
import static com.seltelix.user.Accounts.assertStarts;
import static com.seltelix.user.StandIn.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void emptyMobileIsRefused() {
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
        Login login = login(StandIn.DEVICE, "9876543210", "pass123");
        assertStarts(DrawerActivity.class, started(login));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login.getApplicationContext());
        assertEquals("9876543210", prefs.getString("umob", null));
        assertEquals("pass123", prefs.getString("strp", null));
        assertEquals(StandIn.DEVICE + FirebaseMessaging.getInstance().getToken().getResult(), prefs.getString("usessid", null));
        assertEquals(backend().wallet("9876543210"), Double.parseDouble(prefs.getString("wallet", null)), 0.001);
    }

    @Test
    public void refusalsShowTheStandInsMessageAndOnlyAnUnknownDeviceMayRequestAKey() {
        Login login = login(StandIn.DEVICE, "9876543210", "wrong");
        assertFalse(login.isFinishing());
        assertEquals("Wrong password", ((TextView) popup().findViewById(R.id.card_title)).getText().toString());
        assertEquals(View.GONE, popup().findViewById(R.id.card_otime).getVisibility());
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(login).getString("umob", null));

        popup().dismiss();
        login = login("0f0f0f0f0f0f0f0f", "9876543210", "pass123");
        assertFalse(login.isFinishing());
        assertEquals("RegisterDevice", ((TextView) popup().findViewById(R.id.card_title)).getText().toString());
        TextView requestKey = popup().findViewById(R.id.card_otime);
        assertEquals(View.VISIBLE, requestKey.getVisibility());
        assertEquals("Request Key", requestKey.getText().toString());
    }
}
