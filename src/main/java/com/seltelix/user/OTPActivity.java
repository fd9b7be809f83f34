/*
 * Verifies a code for one of three flows chosen by the "otype" extra, sending the result to a
 * matching registration API through Retrofit. With otype "1" or "2" it first requests an OTP for
 * the "rmob" number. On Verify, "1" registers a new user from the "nm" and "pass" extras and the
 * OTP, "2" registers the device with the OTP, and any other value checks a key and then registers
 * the device. Each success returns to a fresh Login and clears the task. The Firebase token,
 * ANDROID_ID and their concatenation are gathered asynchronously and shared through fields by all
 * requests.
 */
package com.seltelix.user;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.AddMoney;
import com.seltelix.user.api.response.Register;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends AppCompatActivity{
    Button buttonVerify;
    ProgressDialog progress;
    String phone,token,utkn,dev_id,usessid;
    EditText editTextOTP;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpactivity);
        // Back always starts a new Login and closes the whole task, instead of returning to the
        // previous screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(getApplicationContext(), Login.class));
                finishAffinity();
            }
        });

        // Every request on this screen uses the number passed as "rmob"; the screen never edits
        // it.
        phone = getIntent().getStringExtra("rmob");

        // sendOTP runs before progress is assigned. Its callback still finds progress set, because
        // Retrofit delivers the callback on the main thread after onCreate returns.
        if(getIntent().getStringExtra("otype").equals("1") || getIntent().getStringExtra("otype").equals("2")){
            sendOTP(phone);
        }
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        // Until this task succeeds, token, utkn, dev_id and usessid stay null, and any request
        // sent earlier carries nulls. Here dev_id is read only inside the callback, unlike in
        // Login.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (task.isSuccessful()) {
                            token = task.getResult();
                            utkn = token;
                            @SuppressLint("HardwareIds") String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                            dev_id = android_id;
                            // The session string is built the same way as in Login: device ID
                            // followed directly by token.
                            usessid = dev_id + utkn;
                        }
                    }
                });
        editTextOTP = findViewById(R.id.otp_text);
        buttonVerify = findViewById(R.id.verify);

        // The progress dialog is shown before validation and is dismissed again on empty input.
        // Each flow's callback dismisses it afterwards.
        buttonVerify.setOnClickListener(view -> {
            progress.show();
            if (editTextOTP.getText().toString().isEmpty()) {
                editTextOTP .requestFocus();
                editTextOTP.setError("Enter OTP");
                progress.dismiss();
            }
            else if(getIntent().getStringExtra("otype").equals("1")){
                // A new user is registered with the name and password passed from the previous
                // screen, an empty email, and the typed OTP read inside registerUser.
                registerUser(getIntent().getStringExtra("nm"),phone,getIntent().getStringExtra("pass"),dev_id,"",utkn,usessid);
            }
            else if (getIntent().getStringExtra("otype").equals("2")) {
                // For otype "2", the device is registered together with the typed OTP in a single
                // request, with no separate key check.
                Call<Register> call = UrlFile.getInstance().getMyApi().registerOED(dev_id,usessid,utkn,phone,editTextOTP.getText().toString());
                call.enqueue(new Callback<Register>() {
                    @Override
                    public void onResponse(@NotNull Call<Register> call, @NotNull Response<Register> response) {
                        Register user = response.body();
                        if (user == null) {
                            progress.dismiss();
                            Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // On success, a fresh Login replaces the whole task so the user can sign
                        // in again.
                        if (user.getStatus().equals("true")) {
                            progress.dismiss();
                            startActivity(new Intent(getApplicationContext(), Login.class));
                            finishAffinity();

                        } else if (user.getStatus().equals("false")) {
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
            else {
                // Any otype other than "1" or "2", such as "0" from Login, takes the key check
                // path.
                verifyKey(phone,editTextOTP.getText().toString());
            }

        });
    }
    /**
     * Asks the server to send an OTP to the given number. Both the "true" and "false" statuses
     * show the server's message as a toast.
     */
    private void sendOTP(String strMob){
        Call<AddMoney> call = UrlFile.getInstance().getMyApi().tempOTP(strMob);
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(@NotNull Call<AddMoney> call, @NotNull Response<AddMoney> response) {
                AddMoney user = response.body();
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (user.getStatus().equals("false")) {
                    Toast.makeText(getApplicationContext(), user.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (user.getStatus().equals("true")) {
                    Toast.makeText(getApplicationContext(), user.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // The dialog is dismissed after either status, including one that is neither
                // "true" nor "false".
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<AddMoney> call, Throwable t) {
                // Unlike the other failure handlers, this one does not dismiss the progress
                // dialog.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Checks the typed key for the number. On success it hides the dialog before starting the next
     * request, which shows it again.
     */
    private void verifyKey(String phone, String passo){
        progress.show();
        Call<AddMoney> call = UrlFile.getInstance().getMyApi().dcreateKey(phone,passo);
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(@NotNull Call<AddMoney> call, @NotNull Response<AddMoney> response) {
                AddMoney user = response.body();
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (user.getStatus().equals("true")) {
                    progress.dismiss();
                    // Key success leads to device registration for otype "0" or "2", and to user
                    // registration for "1".
                    if(getIntent().getStringExtra("otype").equals("0") || getIntent().getStringExtra("otype").equals("2")){
                        registerDevice(dev_id,usessid,utkn,phone);
                    }
                    else if (getIntent().getStringExtra("otype").equals("1")) {
                        registerUser(getIntent().getStringExtra("nm"),phone,getIntent().getStringExtra("pass"),dev_id,"",utkn,usessid);
                    }
                } else if (user.getStatus().equals("false")) {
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
     * Registers this device for the number without an OTP. It uses the token, device ID and
     * session values collected in onCreate.
     */
    private void registerDevice(String devId,String usessid,String utkn,String phone ){
        progress.show();
        Call<Register> call = UrlFile.getInstance().getMyApi().registerED(devId,usessid,utkn,phone);
        call.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(@NotNull Call<Register> call, @NotNull Response<Register> response) {
                Register user = response.body();
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Success restarts Login as the only activity in the task; a "false" status keeps
                // the user here with the server's message.
                if (user.getStatus().equals("true")) {
                    progress.dismiss();
                    startActivity(new Intent(getApplicationContext(), Login.class));
                    finishAffinity();
                } else if (user.getStatus().equals("false")) {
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
    /**
     * The OTP is read from the text field at call time rather than passed in. This method does not
     * show the progress dialog; callers do that.
     */
    private void registerUser(String name,String phone,String pass,String dev_id,String email,String utkn,String usessid) {
        Call<Register> call = UrlFile.getInstance().getMyApi().registerNewUser(name, phone, pass, dev_id, email, utkn,usessid,editTextOTP.getText().toString());
        call.enqueue(new Callback<Register>() {

            @Override
            public void onResponse(@NotNull Call<Register> call, @NotNull Response<Register> response) {
                Register user = response.body();
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Logs the parsed response under the "register" tag before the status is checked.
                Log.d("register",user.toString());
                if (user.getStatus().equals("true")) {
                    progress.dismiss();
                    startActivity(new Intent(getApplicationContext(), Login.class));
                    finishAffinity();
                } else if (user.getStatus().equals("false")) {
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
