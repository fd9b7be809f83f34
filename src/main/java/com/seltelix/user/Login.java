/*
 * Handles sign-in. It prefills the mobile number and password from default shared preferences and
 * checks that neither field is empty. It then sends both fields to the login API through Retrofit,
 * together with the Firebase messaging token, the device ID, a session string and the app version
 * code. On startup it also requests notification permission, subscribes to messaging topics and
 * creates two notification channels. A "true" status stores wallet, number, password and session
 * in preferences and opens one of two home screens. A "false" status shows a popup with the server
 * message; a "RegisterDevice" message adds a key request that fetches admin settings and opens
 * OTPActivity.
 */
package com.seltelix.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.Admin;
import com.seltelix.user.api.response.UserLogin;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity {
    /**
     * Used as the description of both notification channels created in onCreate.
     */
    public static final String CHANNEL_DESC = "DESC";
    EditText editTextMob;
    TextInputEditText editTextPass;
    Button buttonLogin,buttonRegister;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    TextView textViewFP;
    /**
     * These all start as empty strings. utkn and usessid stay empty until the token task in
     * onCreate succeeds, while ret and ter hold the saved number and password used to prefill the
     * fields.
     */
    String umob="",utkn="",usessid="",dev_id="",token="",ter="",ret="";
    ProgressDialog progress;
    /**
     * Must be registered as a field initializer, before the activity is created. On a grant it
     * calls askNotificationPermission again, which now finds the permission granted and subscribes
     * to the "noti" topic; a denial does nothing.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    askNotificationPermission();
                }
            });
    /**
     * Runs only on API 33 and above, so older devices never subscribe to "noti" here. When the
     * system reports that a rationale should be shown, no request is launched and nothing else
     * happens.
     */
    private void askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                FirebaseMessaging.getInstance().subscribeToTopic("noti");
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        askNotificationPermission();
        // Subscriptions to topics "1" through "10" run every time this screen is created, whether
        // or not the user later signs in.
        FirebaseMessaging.getInstance().subscribeToTopic("1");
        FirebaseMessaging.getInstance().subscribeToTopic("2");
        FirebaseMessaging.getInstance().subscribeToTopic("3");
        FirebaseMessaging.getInstance().subscribeToTopic("4");
        FirebaseMessaging.getInstance().subscribeToTopic("5");
        FirebaseMessaging.getInstance().subscribeToTopic("6");
        FirebaseMessaging.getInstance().subscribeToTopic("7");
        FirebaseMessaging.getInstance().subscribeToTopic("8");
        FirebaseMessaging.getInstance().subscribeToTopic("9");
        FirebaseMessaging.getInstance().subscribeToTopic("10");
        // Notification channels exist only from API 26. Both channels use high importance and are
        // rebuilt on every creation; an existing channel ID is updated by the system, not
        // duplicated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan2 = new NotificationChannel("win", "win", NotificationManager.IMPORTANCE_HIGH);
            chan2.setDescription(CHANNEL_DESC);

            NotificationChannel chan3 = new NotificationChannel("fall", "fall", NotificationManager.IMPORTANCE_HIGH);
            chan3.setDescription(CHANNEL_DESC);

            List<NotificationChannel> list = new ArrayList<>();
            list.add(chan2);
            list.add(chan3);
            NotificationManager notiManager = getSystemService(NotificationManager.class);
            notiManager.createNotificationChannels(list);
        }

        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);
        // Default preferences are shared across the app: "umob" and "strp" hold the number and
        // password saved after the last successful login, and "token", "wallet" and "usessid" are
        // written below.
        settings= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = settings.edit();
        ret = settings.getString("umob", "");
        ter = settings.getString("strp", "");
        editTextMob = findViewById(R.id.mobile_num);
        editTextPass = findViewById(R.id.user_password);
        editTextMob.setText(ret);
        editTextPass.setText(ter);
        buttonRegister = findViewById(R.id.btn_sing_up);
        textViewFP = findViewById(R.id.forgot_password);
        // This only captures the prefilled number; the login request reads the field text again at
        // click time.
        umob = editTextMob.getText().toString();
        @SuppressLint("HardwareIds") String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID serves as the device identifier sent with login and forms the first half of
        // the session string.
        dev_id = android_id;
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (task.isSuccessful()) {
                            token = task.getResult();
                            utkn = token;
                            // The session string is the device ID followed directly by the token,
                            // so dev_id "abc" and token "xyz" give "abcxyz".
                            usessid = dev_id + utkn;
                            // commit writes synchronously, so the token is on disk before the
                            // callback returns.
                            editor.putString("token", utkn);
                            editor.commit();
                        }
                    }
                });
        buttonLogin = findViewById(R.id.btn_login);
        // The number is checked first, so when both fields are empty only the number field gets
        // focus and an error.
        buttonLogin.setOnClickListener(v -> {
            if (editTextMob.getText().toString().isEmpty()) {
                editTextMob.requestFocus();
                editTextMob.setError("Enter mobile number");
            } else if (editTextPass.getText().toString().isEmpty()) {
                editTextPass.requestFocus();
                editTextPass.setError("Enter password");
            } else {
                progress.show();

                // verCode stays 0 if the package lookup fails. The integer versionCode is sent as
                // a decimal string, so version 12 becomes "12".
                int verCode = 0;
                try {
                    PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
                    verCode = pInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // utkn and usessid are passed as they stand at click time, which is empty if the
                // token task has not yet succeeded.
                userlogin(editTextMob.getText().toString(), editTextPass.getText().toString(), utkn, usessid, dev_id, String.valueOf(verCode));
            }
        });
        textViewFP.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), ForgotPasswordActivity.class));
        });
        buttonRegister.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), RegistrationActivity.class));
        });
    }
    /**
     * The parameters shadow the fields of the same names, so the callbacks below save the values
     * that were sent, not the fields.
     */
    private void userlogin(String umob, String upass ,String utkn, String usessid , String dev_id,String verC ) {
        Call<UserLogin> call = UrlFile.getInstance().getMyApi().usrLogin(umob, upass,utkn, usessid, dev_id, verC);
        call.enqueue(new Callback<UserLogin>() {
            @Override
            public void onResponse(@NotNull Call<UserLogin> call, @NotNull Response<UserLogin> response) {
                Intent intent;
                UserLogin user = response.body();
                // Retrofit gives a null body for error responses or an empty reply, so this shows
                // a generic message instead of reading the status.
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (user.getStatus().equals("true")) {
                    // A successful login with this exact number opens MainDActivity; every other
                    // number goes to DrawerActivity.
                    if(umob.equals("2222222222")){
                        intent = new Intent(getApplicationContext(), MainDActivity.class);
                    }
                    else{
                        intent = new Intent(getApplicationContext(), DrawerActivity.class);
                    }
                    // The wallet from the response, the number, the current password text and the
                    // session string are all stored with one commit before leaving.
                    editor.putString("wallet", user.getWallet());
                    editor.putString("umob", umob);
                    editor.putString("strp", editTextPass.getText().toString());
                    editor.putString("usessid", usessid);
                    editor.commit();
                    progress.dismiss();
                    startActivity(intent);
                    // Finishing removes Login from the back stack, so Back from the home screen
                    // does not return here.
                    finish();
                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    // Inflating with the content view as parent but attach set to false gives the
                    // popup correct layout parameters without adding it to the screen.
                    View dialogView= LayoutInflater.from(Login.this).inflate(R.layout.first_popup, viewGroup, false);
                    AlertDialog.Builder builder= new AlertDialog.Builder(Login.this);
                    builder.setView(dialogView);
                    builder.setCancelable(false);

                    AlertDialog alertDialog = builder.create();
                    // The window background is made transparent so that only the dome drawable set
                    // on the popup view is visible.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    // This overrides the builder's setCancelable(false), so the built dialog can
                    // be cancelled with Back.
                    alertDialog.setCancelable(true);
                    dialogView.setBackground(getResources().getDrawable(R.drawable.dome));
                    final TextView cardtextView_title = dialogView.findViewById(R.id.card_title);
                    cardtextView_title.setTextSize(20f);
                    final TextView textView_otime = dialogView.findViewById(R.id.card_otime);
                    final TextView textView_ctime = dialogView.findViewById(R.id.card_ctime);
                    // Only the "RegisterDevice" message turns the first text view into a "Request
                    // Key" action; for any other message it is removed from the layout.
                    if(user.getMessage().equals("RegisterDevice")){
                        textView_otime.setText("Request Key");
                    }
                    else{
                        textView_otime.setVisibility(View.GONE);
                    }
                    // The listener is set in both cases, but it can only be tapped when the view
                    // is visible, that is, for "RegisterDevice".
                    textView_otime.setOnClickListener(view -> {
                        getAdmin();
                        alertDialog.dismiss();
                    });
                    // INVISIBLE, unlike GONE, keeps the view's space in the popup layout.
                    textView_ctime.setVisibility(View.INVISIBLE);
                    cardtextView_title.setText(user.getMessage());
                    alertDialog.show();
                }
            }

            @Override
            public void onFailure(Call<UserLogin> call, Throwable t) {
                // Network or conversion failures show the exception message as a short toast.
                progress.dismiss();
                Toast.makeText(Login.this, t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Opens the URL with ACTION_VIEW, so the system picks the app that handles the link.
     */
    public void goToWebPage(String yourUrl){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(yourUrl));
        startActivity(intent);
    }
    /**
     * Fetches admin settings when the user taps "Request Key". Its vdev value picks the OTP flow
     * that OTPActivity receives as "otype".
     */
    private void getAdmin(){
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
                // A "false" status only hides the progress dialog, without any message.
                if(admin.getStatus().equals("false")){
                    progress.dismiss();
                }
                else if (admin.getStatus().equals("true")) {
                    // When vdev is "0", OTPActivity opens with otype "0", which sends no OTP. A
                    // WhatsApp chat link to the admin number is then started, with the text "Hi
                    // Admin Verify Device" followed by the entered number.
                    if(admin.getVdev().equals("0")){
                        Intent intent = new Intent(getApplicationContext(), OTPActivity.class);
                        intent.putExtra("rmob", editTextMob.getText().toString());
                        intent.putExtra("otype", "0");
                        startActivity(intent);
                        // The number is appended as entered, and the spaces in the fixed text are
                        // already percent-encoded as %20.
                        String url ="https://wa.me/"+admin.getWapp()+"?text=%20Hi%20Admin%20Verify%20Device%20"+editTextMob.getText().toString();
                        goToWebPage(url);
                    }
                    else if (admin.getVdev().equals("1")){
                       Intent intent = new Intent(getApplicationContext(), OTPActivity.class);
                        intent.putExtra("rmob", editTextMob.getText().toString());
                        intent.putExtra("otype", "2");
                        startActivity(intent);
                    }
                    // Any other vdev value opens nothing and only hides the progress dialog.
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
}
