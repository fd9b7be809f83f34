package com.seltelix.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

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
    }
}
