/*
 * Shows a menu of seven Jodi bet variants for one game, shows the user's wallet balance from the
 * server, and sends the chosen variant on to SetGamePoint. onCreate reads the game position, type
 * and name from the launching intent and loads the stored mobile number from preferences. It then
 * starts an asynchronous wallet request whose callback fills the balance text and caches it under
 * "wallet". Each card click sets a fixed subGameType code and moves on only when gameType is
 * "normal"; "jd" shows a refusal toast instead. The system back action and the back icon both
 * return to ABActivity with gm set to "ab".
 */
package com.seltelix.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.UserLogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectJackpotActivity extends AppCompatActivity {

    /**
     * Each card sets its own subGameType code before moving on: cardViewjd 2, cardView_fj 10,
     * cardView_rj 11, cardView_bulkj 12, cardView_cyclej 13, cardView_db 14, cardView_jodi_count
     * 16.
     */
    CardView cardViewjd, cardView_fj, cardView_rj, cardView_bulkj, cardView_cyclej, cardView_db, cardView_jodi_count;
    ImageView imageViewBack;
    /**
     * subGameType is shared by all seven handlers and overwritten on every tap, but each handler
     * reads it right after setting it. gameType must be supplied by the caller, because every
     * handler calls equals on it.
     */
    String subGameType, gamePos, gameType, gameName;
    TextView textViewWallet, textViewTitle;
    ProgressBar progressBarKg;
    /**
     * Mobile number used as the key for the wallet request; it is an empty string when "umob" has
     * never been stored.
     */
    String mob;
    SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_jackpot);

        // Registered as enabled, so it replaces the default back behaviour; finishing after
        // startActivity keeps this screen out of the back stack, as the back icon does.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(getApplicationContext(), ABActivity.class);
                intent.putExtra("gm", "ab");
                startActivity(intent);
                finish();
            }
        });

        progressBarKg = findViewById(R.id.progressBarKg_kj);
        // These extras are forwarded unchanged to SetGamePoint under the same keys.
        gamePos = getIntent().getStringExtra("gmpos");
        gameType = getIntent().getStringExtra("gmtype");
        gameName = getIntent().getStringExtra("gmnm");

        imageViewBack = findViewById(R.id.kggame_Back_kj);
        imageViewBack.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), ABActivity.class);
            intent.putExtra("gm", "ab");
            startActivity(intent);
            finish();
        });

        textViewWallet = findViewById(R.id.wallet_balance_kj);
        // The package name plus "_preferences" matches the file used by Android's default shared
        // preferences, so values saved through the default preferences are read here.
        String preferencesName = getPackageName() + "_preferences";
        settings = getApplicationContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        mob = settings.getString("umob", "");

        // Must run after progressBarKg, settings and textViewWallet are assigned, because
        // getWallet and its callback use all three.
        getWallet(mob);

        textViewTitle = findViewById(R.id.tooltitle_kj);
        textViewTitle.setText(gameName);

        cardViewjd = findViewById(R.id.jodi_digits_card_kj);
        cardView_fj = findViewById(R.id.family_jodi_kj);
        cardView_rj = findViewById(R.id.red_jodi_kj);
        cardView_bulkj = findViewById(R.id.jodi_bulk_card_kj);
        cardView_cyclej = findViewById(R.id.jodi_cycle_card_kj);
        cardView_db = findViewById(R.id.jodi_digit_based_card_kj);
        cardView_jodi_count = findViewById(R.id.jodi_count_card_kj);


        // Example: with gmtype "normal", a tap opens SetGamePoint with subgmtype "2"; with "jd"
        // only the toast appears; any other gmtype does nothing.
        cardViewjd.setOnClickListener(view -> {
            subGameType = "2";
            if (gameType.equals("jd")) {
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            } else if (gameType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                // Passes whatever the balance view shows at tap time; before the wallet response
                // arrives, that is the layout's initial text.
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });

        cardView_fj.setOnClickListener(view -> {
            subGameType = "10";
            if (gameType.equals("jd")) {
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            } else if (gameType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });

        cardView_rj.setOnClickListener(view -> {
            subGameType = "11";
            if (gameType.equals("jd")) {
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            } else if (gameType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });
        // Same rule as the cards above, with code "12".
        cardView_bulkj.setOnClickListener(v -> {
            subGameType = "12";
            if (gameType.equals("jd")) {
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            }
            else if (gameType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });

        // Same rule, with code "13".
        cardView_cyclej.setOnClickListener(v -> {
            subGameType = "13";
            if (gameType.equals("jd")) {
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            }
            else if (gameType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });

        // Same rule, with code "14".
        cardView_db.setOnClickListener(v -> {
            subGameType = "14";
            if (gameType.equals("jd")) {
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            }
            else if (gameType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });

        // Code "16" skips "15"; the value is passed through as given.
        cardView_jodi_count.setOnClickListener(v -> {
            subGameType = "16";
            if (gameType.equals("jd")) {
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            }
            else if (gameType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });

    }

    /**
     * Fetches the balance for mob and, on success, updates both the on-screen text and the cached
     * "wallet" preference; the progress bar stays visible until a callback runs.
     */
    public void getWallet(String mob){
        progressBarKg.setVisibility(View.VISIBLE);
        // The editor is created before the call so the callback can capture it; apply writes
        // asynchronously and does not block the UI thread.
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = settings.edit();
        // enqueue runs the request off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread, so they can touch views directly.
        Call<UserLogin> call = UrlFile.getInstance().getMyApi().getWallet(mob);
        call.enqueue(new Callback<UserLogin>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<UserLogin> call, @NonNull Response<UserLogin> response) {
                UserLogin userLogin = response.body();
                if (userLogin != null) {
                    // Status is compared as text: "true" updates the balance, "false" shows the
                    // server message, and any other value changes nothing but hides the progress
                    // bar.
                    if(userLogin.getStatus().equals("true")){
                        textViewWallet.setText(userLogin.getWallet());
                        editor.putString("wallet", userLogin.getWallet());
                        editor.apply();
                    } else if(userLogin.getStatus().equals("false")){
                        Toast.makeText(getApplicationContext(), userLogin.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Retrofit leaves body null for non-success HTTP codes as well as for an empty
                    // body, so this toast covers both cases.
                    Toast.makeText(getApplicationContext(), "Response was null", Toast.LENGTH_SHORT).show();
                }
                // Reached on every response path, so the spinner is hidden whatever the status.
                progressBarKg.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(@NonNull Call<UserLogin> call, @NonNull Throwable t) {
                // Network errors and conversion failures end here; the balance text and the cached
                // wallet keep their previous values.
                progressBarKg.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
