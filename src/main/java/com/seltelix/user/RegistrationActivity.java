/*
 * Collects name, email, mobile and password, checks them locally, then runs a chain of requests:
 * checkUser for the mobile number, getAdmin for a configuration flag, then either a hand-off to
 * OTPActivity or registerUser. Each step starts from the previous step's success callback. One
 * progress dialog, shown on submit, stays up until a branch dismisses it. In parallel, onCreate
 * asks Firebase Messaging for the push token and builds usessid from it; registerUser sends
 * whatever values are held at that moment. Back, the login link and a successful registration all
 * open Login and clear the task with finishAffinity.
 */
package com.seltelix.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.AddMoney;
import com.seltelix.user.api.response.Admin;
import com.seltelix.user.api.response.Register;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends AppCompatActivity {
    Button buttonRegister;
    TextView textViewLogin;
    CheckBox checkBox;
    String token;
    String name;
    String mail;
    String pass;
    String phone;
    /**
     * dev_id, utkn and usessid are set only in the token callback, so they stay null if it has not
     * succeeded by the time registerUser runs.
     */
    String dev_id;
    String utkn;
    String usessid;
    EditText editTextEmail, editTextPassword, editTextName, editTextMobile;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // finishAffinity drops every activity below this one in the task, so back from Login
        // cannot return here.
        getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(getApplicationContext(), Login.class));
                finishAffinity();
            }
        });

        buttonRegister = findViewById(R.id.btn_register);
        textViewLogin = findViewById(R.id.tv_redirectLogin);
        checkBox = findViewById(R.id.terms_checkbox);
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        editTextName = findViewById(R.id.editText_digit);
        editTextEmail = findViewById(R.id.user_email);
        editTextMobile = findViewById(R.id.mobile_user);
        editTextPassword = findViewById(R.id.user_password);

        // The token arrives asynchronously. On success, usessid joins ANDROID_ID and the token, so
        // "a1" and "t9" give "a1t9". On failure nothing is assigned.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    token = task.getResult();
                    utkn = token;
                    dev_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    usessid = dev_id + utkn;
                }
            }
        });

        // Fields are checked in the order name, mobile, password, terms box, and only the first
        // failure is flagged. Email is never checked and may be empty. The values are stored in
        // fields because registerUser is later called with them.
        buttonRegister.setOnClickListener(v -> {
            name = editTextName.getText().toString();
            mail = editTextEmail.getText().toString();
            phone = editTextMobile.getText().toString();
            pass = editTextPassword.getText().toString();

            if (name.isEmpty()){
                editTextName.requestFocus();
                editTextName.setError("Enter Name");
            } else if (phone.isEmpty()){
                editTextMobile.requestFocus();
                editTextMobile.setError("Enter Mobile Number");
            } else if (pass.isEmpty()){
                editTextPassword.requestFocus();
                editTextPassword.setError("Enter Password");
            } else if (!checkBox.isChecked()){
                Toast.makeText(this, "Please accept terms and conditions", Toast.LENGTH_SHORT).show();
            } else {
                // Shown here and left up through checkUser and getAdmin; getAdmin's own show()
                // leaves an already visible dialog showing.
                progress.show();
                checkUser(phone);
            }
        });

        textViewLogin.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), Login.class));
            finishAffinity();
        });
    }
    /**
     * Reads the registration mode. rotp "2" sends the user to OTPActivity with name, password and
     * mobile re-read from the inputs and otype "1"; email is not passed. "3" registers directly.
     * Any other value only dismisses the dialog.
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
                // A "false" status only dismisses the dialog, with no message shown.
                if (admin.getStatus().equals("false")){
                    progress.dismiss();
                } else if (admin.getStatus().equals("true")){
                    if (admin.getRotp().equals("2")){
                        Intent intent = new Intent(getApplicationContext(), OTPActivity.class);
                        intent.putExtra("nm",editTextName.getText().toString());
                        intent.putExtra("pass",editTextPassword.getText().toString());
                        intent.putExtra("rmob",editTextMobile.getText().toString());
                        intent.putExtra("otype","1");
                        startActivity(intent);
                    } else if (admin.getRotp().equals("3")){
                        registerUser(name,phone,pass,dev_id,mail,utkn,usessid);
                    }
                    // Runs right after registerUser is enqueued, so the dialog is gone while that
                    // request is still pending; registerUser's callbacks then dismiss an already
                    // hidden dialog.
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
    /**
     * A "true" status moves on to getAdmin with the progress dialog still showing; "false" ends
     * the flow and shows the server's message.
     */
    private void checkUser(String phone) {
        Call<AddMoney> call = UrlFile.getInstance().getMyApi().checkUser(phone);
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(Call<AddMoney> call, Response<AddMoney> response) {
                AddMoney user = response.body();
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (user.getStatus().equals("true")){
                    getAdmin();
                } else if (user.getStatus().equals("false")){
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
    /**
     * Last step of the chain. On "true" it opens Login and clears the task; on "false" it shows
     * the server's message and leaves the form as filled.
     */
    private void registerUser(String name, String phone, String pass, String dev_id, String mail, String utkn, String usessid) {
        Call<Register> call = UrlFile.getInstance().getMyApi().registerUser(name,phone,pass,dev_id,mail,utkn,usessid);
        call.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                Register user = response.body();
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (user.getStatus().equals("true")){
                    progress.dismiss();
                    startActivity(new Intent(getApplicationContext(), Login.class));
                    finishAffinity();
                } else if (user.getStatus().equals("false")){
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
