/*
 * Starts a password reset for a mobile number typed by the user. The flow runs as a chain of async
 * calls: checkUser first, and only a "false" status goes on to getAdmin. getAdmin reads the admin
 * settings, and its votp value picks the path. With "0", sendOTP asks the server for a key and
 * then opens ConfPasswordActivity. With "1", that screen opens at once and a WhatsApp chat to the
 * admin's number opens with a prefilled request. Each hop reads the number again from the field
 * and passes it on as the "rmob" extra.
 */
package com.seltelix.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.AddMoney;
import com.seltelix.user.api.response.Admin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {

    String phone;
    Button buttonOTP;
    ProgressDialog progress;
    EditText editTextNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Back dismisses the progress dialog, so it is not left over this closing window, and
        // returns to Login on a cleared task.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                progress.dismiss();
                startActivity(new Intent(getApplicationContext(), Login.class));
                finishAffinity();
            }
        });
        buttonOTP = findViewById(R.id.forgot_otp);
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false); // disable dismiss by tapping outside of the dialog

        editTextNumber = findViewById(R.id.getnumber);
        // The dialog is shown here before checkUser, and each terminal branch of the chain
        // dismisses it.
        buttonOTP.setOnClickListener(view -> {
            phone = editTextNumber.getText().toString();
            if (phone.isEmpty()) {
                editTextNumber.requestFocus();
                editTextNumber.setError("Enter mobile number");
            } else {
            progress.show();
            checkUser(phone);
            }
        });


    }

    /**
     * progress.show here repeats the call made on the button click; the dialog is already showing.
     */
    private void getAdmin() {
        progress.show();
        Call<Admin> call = UrlFile.getInstance().getMyApi().getAdmin();
        call.enqueue(new Callback<Admin>() {
            @Override
            public void onResponse(Call<Admin> call, Response<Admin> response) {
                Admin admin = response.body();
                if (admin == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (admin.getStatus().equals("false")) {
                    progress.dismiss();
                } else if (admin.getStatus().equals("true")) {
                    // votp "0" asks the server for a key; "1" leaves the reset to the admin over
                    // WhatsApp.
                    if(admin.getVotp().equals("0")) {
                        // The number is taken from the field when the reply arrives, so an edit
                        // made during the request is what gets sent.
                        sendOTP(editTextNumber.getText().toString());

                    }else if(admin.getVotp().equals("1")) {
                        Intent intent = new Intent(getApplicationContext(), ConfPasswordActivity.class);
                        intent.putExtra("rmob", editTextNumber.getText().toString());
                        startActivity(intent);
                        String wsNumber = admin.getWapp();
                      // The spaces in the prefilled message are URL-encoded as %20; for a number
                      // 12345 the link ends in "Password%2012345".
                      String  yourUrl = "https://wa.me/"+wsNumber+"?text=%20Hi%20Admin%20Change%20Password%20"+editTextNumber.getText().toString();
                        goToWebPage(yourUrl);
                    }
                    // Runs right after sendOTP is enqueued, so on the "0" path the dialog closes
                    // before the key request replies.
                    progress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Admin> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void sendOTP(String strMob) {
        // A "true" status opens the key-entry screen; a "false" status shows the server's message.
        Call<AddMoney> call = UrlFile.getInstance().getMyApi().createKey(strMob);
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(Call<AddMoney> call, Response<AddMoney> response) {
                AddMoney user = response.body();
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (user.getStatus().equals("false")) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), user.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (user.getStatus().equals("true")) {
                    Intent intent = new Intent(getApplicationContext(), ConfPasswordActivity.class);
                    intent.putExtra("rmob", editTextNumber.getText().toString());
                    startActivity(intent);
                    progress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<AddMoney> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the URL with whichever installed app handles ACTION_VIEW for it.
     */
    public void goToWebPage(String yourUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(yourUrl));
        startActivity(intent);
    }

    private void checkUser(String mob) {
        Call<AddMoney> call = UrlFile.getInstance().getMyApi().checkUser(mob);
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(Call<AddMoney> call, Response<AddMoney> response) {
                AddMoney user = response.body();
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A "false" status continues the reset through getAdmin, and a "true" status stops
                // the flow with the server's message.
                if (user.getStatus().equals("false")) {
                    getAdmin();
                } else if (user.getStatus().equals("true")) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddMoney> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }



}
