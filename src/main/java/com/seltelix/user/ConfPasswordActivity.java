/*
 * Runs the second half of a password reset for the mobile number passed in the "rmob" extra. The
 * user first submits a key, which verifyKey sends to the server with the number. A "true" reply
 * hides the key row and reveals the new-password fields. The change button then checks those
 * fields and calls changePassword, which sends the number, the new password, the same key text and
 * the device's ANDROID_ID. A "true" reply there opens Login on a cleared task. A shared
 * ProgressDialog blocks input while each request runs.
 */
package com.seltelix.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.AddMoney;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfPasswordActivity extends AppCompatActivity {

    EditText editTextPass, editTextRepass, editTextSKey;
    String pass, repass;
    /**
     * Mobile number read once from the launching intent; both server calls reuse it, so it is null
     * if the extra was never set.
     */
    String phone;
    ProgressDialog progress;
    Button buttonConf, buttonVerify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conf_password);
        buttonConf = findViewById(R.id.changePassword);
        buttonVerify = findViewById(R.id.btn_skey);
        editTextPass = findViewById(R.id.new_password);
        editTextRepass = findViewById(R.id.confirm_password);
        editTextSKey = findViewById(R.id.et_skey);
        // One non-cancelable dialog is shared by both requests; each reply branch below dismisses
        // it itself.
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
        phone = getIntent().getStringExtra("rmob");

        // The checks run in order and stop at the first problem: an empty password, then an empty
        // confirmation, then a mismatch. Only when all three pass is a request sent.
        buttonConf.setOnClickListener(view -> {
            pass = editTextPass.getText().toString();
            repass = editTextRepass.getText().toString();
            if (pass.isEmpty()) {
                editTextPass.requestFocus();
                editTextPass.setError("Enter Password");
            } else if (repass.isEmpty()) {
                editTextRepass.requestFocus();
                editTextRepass.setError("Enter Password");
            } else if (!pass.equals(repass)) {
                Toast.makeText(ConfPasswordActivity.this, "Password doesn't match", Toast.LENGTH_SHORT).show();
            } else {
                // At this point repass equals pass, so passing either one sends the same value.
                changePassword(phone, repass);
            }
        });

        // The key step must succeed first, because the password fields only become visible when
        // verifyKey gets a "true" status.
        buttonVerify.setOnClickListener(view -> {
            if (editTextSKey.getText().toString().isEmpty()) {
                editTextSKey.requestFocus();
                editTextSKey.setError("Enter Key");
            } else {
                verifyKey(phone, editTextSKey.getText().toString());
            }
        });

    }

    private void changePassword(String phone, String pass) {
        progress.show();
        // Per-device identifier sent with the change request, so the server receives which device
        // made the reset.
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The key is read again from its field; the field is only hidden after verification, so it
        // still holds the text the user verified.
        Call<AddMoney> call = UrlFile.getInstance().getMyApi().changePassword(phone, pass, editTextSKey.getText().toString(),android_id);
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(Call<AddMoney> call, Response<AddMoney> response) {
                AddMoney user = response.body();
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Status is compared as the string "true" or "false", not as a boolean.
                if (user.getStatus().equals("true")) {
                    progress.dismiss();
                    startActivity(new Intent(getApplicationContext(), Login.class));
                    // finishAffinity closes every activity in this task, so Back from Login cannot
                    // return to the reset screens.
                    finishAffinity();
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
     * The second parameter carries the key typed by the user, not a password.
     */
    private void verifyKey(String mob, String pass) {
        progress.show();
        Call<AddMoney> call = UrlFile.getInstance().getMyApi().dcreateKey(mob, pass);
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(Call<AddMoney> call, Response<AddMoney> response) {
                AddMoney user = response.body();
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On success the screen swaps from the key step to the password step: the key
                // field and its button go, and both password fields and the change button appear.
                if (user.getStatus().equals("true")) {
                    progress.dismiss();
                    editTextSKey.setVisibility(View.GONE);
                    buttonVerify.setVisibility(View.GONE);
                    editTextPass.setVisibility(View.VISIBLE);
                    editTextRepass.setVisibility(View.VISIBLE);
                    buttonConf.setVisibility(View.VISIBLE);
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

}
