/*
 * Acts as the launch screen. It reads configuration from the Realtime Database node "data", checks
 * the server's required app version, and then opens either the update dialog or Login. geturl
 * stores the node's children in public static fields. When "url" is non-empty, it starts getToken
 * on a worker thread and calls getVer. getVer retries every five seconds until the server answers
 * with HTTP 200, then passes the reported version code, update type and URL to updateApp.
 * updateApp also asks for storage access before comparing versions.
 */
package com.seltelix.user;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.GetUPI;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private FirebaseDatabase database;
    /**
     * Static, so the values fetched in geturl outlive this activity and can be read from any class
     * once the database read finishes.
     */
    public static String valueurl, valueab, valueks ,valuelink;
    public static String valuefcm;
    /**
     * Filled from the version response in getVer and then passed to updateApp as arguments.
     */
    String vcode , vtype ,v_url ;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Bound to the main looper, so delayed retries and their Toasts run on the UI thread.
     */
    private final Handler retry = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        geturl();

    }

    public void geturl() {
        database = FirebaseDatabase.getInstance();
        // A single-value read of "data": the snapshot is delivered once, and later database
        // changes do not call back again.
        DatabaseReference dataRef = database.getReference("data");

        // Read from the database
        dataRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                valueurl = dataSnapshot.child("url").getValue(String.class);
                valuefcm = dataSnapshot.child("fcm").getValue(String.class);
                valueab = dataSnapshot.child("ab").getValue(String.class);
                valueks = dataSnapshot.child("ks").getValue(String.class);
                valuelink = dataSnapshot.child("link").getValue(String.class);

                // Only "url" gates the rest of startup; an empty value leaves the splash screen
                // showing with no navigation.
                if (!valueurl.isEmpty()) {
                    // getToken performs blocking network I/O, so it runs on its own thread while
                    // getVer proceeds asynchronously.
                    new Thread(SplashActivity.this::getToken).start();
                    getVer();
                }

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }

        });
    }

    /**
     * Downloads a JSON credential from the "fcm" address, scopes it to the two listed API scopes,
     * and refreshes its access token. Any failure prints the stack trace and stops early.
     */
    public void getToken(){

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Permits all operations for the calling thread's StrictMode policy, here the worker
        // thread started in geturl.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        InputStream is = null;
        try {
            is = new URL(valuefcm).openStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        GoogleCredential googleCredential = null;
        try {
            // fromStream parses the downloaded JSON; createScoped returns a new credential limited
            // to the listed scopes.
            googleCredential = GoogleCredential
                    .fromStream(is)
                    .createScoped(Arrays.asList(
                            "https://www.googleapis.com/auth/firebase.database",
                            "https://www.googleapis.com/auth/userinfo.email"));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            googleCredential.refreshToken();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void updateApp(String vcode, String vtype, String v_url) {
        // Stays 0 if the package lookup fails, so any positive server version code would then
        // trigger the update dialog.
        int verCode = 0;
        try {
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The permission request is made only when the helper returns true. On API 30+ it also
        // asks for MANAGE_EXTERNAL_STORAGE, using request code 200.
        if (hasManageExternalStoragePermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE}, 200);
            } else {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        200);
            }
        }

        // Integer comparison of the server code with the installed one, e.g. "12" against 10 shows
        // the dialog, while "10" against 10 goes to Login. A non-numeric vcode throws
        // NumberFormatException.
        if (Integer.parseInt(vcode) > verCode) {

            final ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(SplashActivity.this).inflate(R.layout.first_popup, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
            builder.setView(dialogView);
            // Not cancelable, so the user must pick Update or Exit.
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogView.setBackground(getResources().getDrawable(R.drawable.edit_text_bg_app));

            TextView cardtextView_title = dialogView.findViewById(R.id.card_title);
            cardtextView_title.setText("Please update this app to new version");
            cardtextView_title.setTextSize(20);

            TextView textView_otime = dialogView.findViewById(R.id.card_otime);
            textView_otime.setText("Update");
            textView_otime.setOnClickListener(v -> {
                if (vtype.equals("0")) {
                    String urlString = "https://" + v_url;
                    Intent chromeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                    // Required because the browser is launched from the application context rather
                    // than from an activity.
                    chromeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Chrome is tried first; if it is not installed, the package restriction is
                    // cleared and any browser can handle the link.
                    chromeIntent.setPackage("com.android.chrome");
                    try {
                        getApplicationContext().startActivity(chromeIntent);
                    } catch (ActivityNotFoundException e) {
                        chromeIntent.setPackage(null);
                        getApplicationContext().startActivity(chromeIntent);
                    }

                } else {
                    Intent intent = new Intent(getApplicationContext(), UpdateActivity.class);
                    intent.putExtra("url", v_url);
                    startActivity(intent);
                }
            });

            TextView textView_ctime = dialogView.findViewById(R.id.card_ctime);
            textView_ctime.setText("Exit");
            textView_ctime.setOnClickListener(v -> {
                // Finishes only this activity; the app process stays alive.
                finish();
            });

            alertDialog.show();

        } else {
            Intent intent = new Intent(getApplicationContext(), Login.class);
            startActivity(intent);
            // Clears every activity in the task, so back from Login does not return to the splash.
            finishAffinity();
        }
    }

    /**
     * Returns whether storage is already usable. When it is not, it also opens the
     * all-files-access settings screen with request code 200, so calling it can leave the app.
     */
    private boolean hasManageExternalStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (API level 30) or higher
            if (Environment.isExternalStorageManager()) {
                // MANAGE_EXTERNAL_STORAGE permission is granted
                return true;
            } else if (Environment.isExternalStorageLegacy()) {
                // App runs in legacy storage mode
                return true;
            } else {
                // Request the permission for the user to grant
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.parse("package:com.seltelix.user");
                    intent.setData(uri);
                    startActivityForResult(intent, 200);
                } catch (Exception e) {
                }
                // Returned after launching settings, so updateApp skips its runtime permission
                // request in this case.
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 (API level 29)
            if (Environment.isExternalStorageLegacy()) {
                // App runs in legacy storage mode, scoped storage is not enforced
                return true;
            } else {
                // Scoped storage is enforced; send the user to the all-files access settings
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.parse("package:com.seltelix.user");
                    intent.setData(uri);
                    startActivityForResult(intent, 200);
                } catch (Exception e) {
                    // On API 29, a failure to open the settings screen is treated as granted,
                    // unlike the API 30+ branch, which still returns false.
                    return true;
                }
                return false;
            }
        } else {
            // Android 9 (API level 28) or lower
            // MANAGE_EXTERNAL_STORAGE permission is not available, so you can assume it's granted
            return true;
        }
    }

    private void getVer() {

        // Asks the server for the version record; there is no argument, since no user is known
        // yet.
        Call<GetUPI> call = UrlFile.getInstance().getMyApi().getVer();
        call.enqueue(new Callback<GetUPI>() {
            @Override
            public void onResponse(Call<GetUPI> call, Response<GetUPI> response) {
                // Any non-200 status schedules a retry after 5000 ms. clone() is needed because a
                // Retrofit Call can be enqueued only once, and the isDestroyed check stops retries
                // after the activity is gone.
                if (response.code() != 200) {
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                    retry.postDelayed(() -> { if (!isDestroyed()) call.clone().enqueue(this); }, 5000);
                } else {

                    GetUPI profile = response.body();
                    // A status of "true" carries the version data; the field names do not match
                    // their use, as the assignments below show.
                    if (profile.getStatus().equals("true")) {
                        // api_sts becomes the update type, message becomes the required version
                        // code, and api_limit becomes the update URL.
                        vtype = profile.getApi_sts();
                        vcode = profile.getMessage();
                        v_url = profile.getApi_limit();
                        updateApp(vcode, vtype, v_url);

                    } else if (profile.getStatus().equals("false")) {
                        Toast.makeText(getApplicationContext(), profile.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<GetUPI> call, Throwable t) {
                // Network failures use the same 5000 ms clone-and-retry loop, so startup keeps
                // trying until the server responds.
                retry.postDelayed(() -> { if (!isDestroyed()) call.clone().enqueue(this); }, 5000);
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
