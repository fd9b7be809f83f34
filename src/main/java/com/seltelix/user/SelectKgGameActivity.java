/*
 * Shows a menu of twenty-two game cards for one game picked on an earlier screen. Tapping a card
 * starts SetGamePoint with the game's position, type and name, the card's own sub game type code
 * and the wallet text. onCreate reads gmpos, gmtype and gmnm from the launching intent and the
 * stored umob value from preferences, then calls getWallet, which fetches the balance over
 * Retrofit, shows it in the wallet TextView and saves it back to preferences. Each card handler
 * branches on gmtype: with "normal" every card opens SetGamePoint, with "jd" ten of the cards show
 * a refusal toast instead, and with any other value a tap does nothing. Both the system back
 * action and the back image return to DrawerActivity and finish this screen.
 */
package com.seltelix.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.UserLogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state beyond one visit to the screen; everything it needs comes from the launching
 * intent, the preferences file and one wallet request.
 */
public class SelectKgGameActivity extends AppCompatActivity {

    /**
     * textViewWallet acts both as the display and as the source of the wallet value forwarded to
     * SetGamePoint, so its text at tap time is what the next screen receives.
     */
    TextView textViewTitle,textViewWallet;
    ImageView imageViewBack;

    /**
     * gamePos, gameType and gameName are copied unchanged from the intent into every SetGamePoint
     * intent; subGameType is overwritten by each card handler just before that same handler reads
     * it, and mob is the stored umob value sent with the wallet request.
     */
    String gamePos,gameType,subGameType,gameName,mob;

    /**
     * Shared by onCreate, which reads umob from it, and getWallet, which writes the fetched
     * balance into it.
     */
    SharedPreferences settings;

    /**
     * Shown while the wallet request is in flight and hidden again by every callback path in
     * getWallet.
     */
    ProgressBar progressBarKg;

    /**
     * One card per sub game type; the codes they pass run from "1" to "22" and are set inside the
     * click handlers, not in declaration order.
     */
    CardView cardViewsd,cardViewjd,cardViewsp,cardViewdp,cardViewtp,
            cardViewspdptp,cardViewSpM,cardViewDpM,cardViewOe,cardView_fj,cardView_rj,cardView_bulkj,
            cardView_cyclej,cardView_db,cardView_digit_bulk,cardView_jodi_count,cardView_sp_bulk,
            cardView_dp_bulk,cardView_two_digit_pana,cardView_full_sangam,cardView_halfsa,cardView_halfsb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_kg_game);

        // Registered as enabled, so it replaces the default back behaviour; starting
        // DrawerActivity and then calling finish means this screen is not left on the back stack
        // beneath it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(getApplicationContext(), DrawerActivity.class));
                finish();
            }
        });

        // Must be bound before getWallet is called below, because getWallet makes it visible at
        // once.
        progressBarKg = findViewById(R.id.progressBarKg);

        // getStringExtra gives null for a missing key, and every card handler calls
        // gameType.equals, so the launching intent is expected to supply gmtype.
        gamePos = getIntent().getStringExtra("gmpos");
        gameType = getIntent().getStringExtra("gmtype");
        gameName = getIntent().getStringExtra("gmnm");

        imageViewBack = findViewById(R.id.kggame_Back);

        // Same route as the back callback, so the on-screen arrow and the system back action
        // behave alike.
        imageViewBack.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), DrawerActivity.class));
            finish();
        });

        // Bound before getWallet because the response callback writes the balance into this view.
        textViewWallet = findViewById(R.id.wallet_balance);

        // packageName + "_preferences" is the file name Android uses for default shared
        // preferences, so values saved through the default preferences elsewhere in the app are
        // read here.
        String sp = getPackageName() + "_preferences";
        settings = getApplicationContext().getSharedPreferences(sp, MODE_PRIVATE);
        // Falls back to an empty string when umob was never stored; the wallet request is still
        // sent with that empty value.
        mob = settings.getString("umob", "");

        // Runs only after settings, textViewWallet and progressBarKg are set, since getWallet uses
        // all three; the call returns at once and the balance arrives later through the callback.
        getWallet(mob);

        textViewTitle = findViewById(R.id.tooltitle);
        textViewTitle.setText(gameName);

        // Every id must exist in the layout given to setContentView, because each result is used
        // straight away for setOnClickListener.
        cardViewsd = findViewById(R.id.single_card);
        cardViewjd = findViewById(R.id.jodi_digits_card);
        cardViewsp = findViewById(R.id.single_pana);
        cardViewdp = findViewById(R.id.double_pana_card);
        cardViewtp = findViewById(R.id.tripal_pana_card);
        cardViewspdptp = findViewById(R.id.sp_dp_tp);
        cardViewSpM = findViewById(R.id.spm);
        cardViewDpM = findViewById(R.id.dpm);
        cardViewOe = findViewById(R.id.oe);
        cardView_fj = findViewById(R.id.family_jodi);
        cardView_rj = findViewById(R.id.red_jodi);
        cardView_bulkj = findViewById(R.id.jodi_bulk_card);
        cardView_cyclej = findViewById(R.id.jodi_cycle_card);
        cardView_db = findViewById(R.id.jodi_digit_based_card);
        cardView_digit_bulk = findViewById(R.id.digits_bulk_card);
        cardView_jodi_count = findViewById(R.id.jodi_count_card);
        cardView_sp_bulk = findViewById(R.id.single_pana_bulk);
        cardView_dp_bulk = findViewById(R.id.double_pana_card_bulk);
        cardView_two_digit_pana = findViewById(R.id.two_digit_pana_card);
        cardView_full_sangam = findViewById(R.id.full_sangam_card);
        cardView_halfsa = findViewById(R.id.half_sangam_a_card);
        cardView_halfsb = findViewById(R.id.half_sangam_b_card);

        // Each card passes its sub game type code; jodi-based games are refused for "jd" (close) games
        cardViewsd.setOnClickListener(view -> {
            // Code "1"; both branches build the same intent, so here gameType only has to be "jd"
            // or "normal" for the tap to do anything.
            subGameType = "1";
            if (gameType.equals("jd")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                // Example: if the wallet request has already returned "250", the extra is "250";
                // if the card is tapped before that, it carries whatever text the view held
                // before.
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });

        cardViewjd.setOnClickListener(view -> {
            // Code "2" is set even on the "jd" path, where it is never sent and only the toast
            // appears.
            subGameType = "2";
            if (gameType.equals("jd")){
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            }else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }

        });

        cardView_fj.setOnClickListener(view -> {
            // Code "10"; handled like the jodi_digits_card card, refused with a toast when
            // gameType is "jd".
            subGameType = "10";
            if (gameType.equals("jd")){
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            }else if (gameType.equals("normal")){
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
            // Code "11"; refused for "jd" the same way.
            subGameType = "11";
            if (gameType.equals("jd")){
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            }else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }

        });

        cardView_bulkj.setOnClickListener(view -> {
            // Code "12"; refused for "jd", opened with gameType "normal".
            subGameType = "12";
            if (gameType.equals("jd")){
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            }else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }

        });

        cardView_cyclej.setOnClickListener(view -> {
            // Code "13"; refused for "jd", opened with gameType "normal".
            subGameType = "13";
            if (gameType.equals("jd")){
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            }else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }

        });

        cardView_db.setOnClickListener(view -> {
            // Code "14"; refused for "jd", opened with gameType "normal".
            subGameType = "14";
            if (gameType.equals("jd")){
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            }else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }

        });

        cardView_digit_bulk.setOnClickListener(view -> {
            // Code "15"; unlike the jodi cards around it, this one opens SetGamePoint for both
            // "jd" and "normal".
            subGameType = "15";
            if (gameType.equals("jd")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }

        });

        cardView_jodi_count.setOnClickListener(view -> {
            // Code "16"; refused for "jd", opened with gameType "normal".
            subGameType = "16";
            if (gameType.equals("jd")){
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            }else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }

        });

        cardViewsp.setOnClickListener(view -> {
            // Code "3"; allowed for both game types, and both branches send identical extras apart
            // from the gameType value itself.
            subGameType = "3";
            if (gameType.equals("jd")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
            else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }


        });

        cardView_sp_bulk.setOnClickListener(view -> {
            // Code "17"; allowed for both game types.
            subGameType = "17";
            if (gameType.equals("jd")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }

        });

        cardView_dp_bulk.setOnClickListener(view -> {
            // Code "18"; allowed for both game types.
            subGameType = "18";
            if (gameType.equals("jd")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }

        });

        cardViewdp.setOnClickListener(view -> {
            // Code "4"; allowed for both game types.
            subGameType = "4";
            if (gameType.equals("jd")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
            else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }


        });

        cardViewtp.setOnClickListener(view -> {
            // Code "5"; allowed for both game types.
            subGameType = "5";
            if (gameType.equals("jd")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
            else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }


        });

        cardView_two_digit_pana.setOnClickListener(view -> {
            // Code "19"; allowed for both game types.
            subGameType = "19";
            if (gameType.equals("jd")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
            else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }


        });

        cardViewspdptp.setOnClickListener(view -> {

            // Code "6"; allowed for both game types.
            subGameType = "6";
            if (gameType.equals("jd")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
            else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }


        });

        cardViewSpM.setOnClickListener(view -> {
            // Code "7"; allowed for both game types.
            subGameType = "7";
            if (gameType.equals("jd")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
            else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }


        });

        cardViewDpM.setOnClickListener(view -> {

            // Code "8"; allowed for both game types.
            subGameType = "8";
            if (gameType.equals("jd")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
            else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }


        });

        cardViewOe.setOnClickListener(view -> {

            // Code "9"; allowed for both game types. Of the twenty-two cards, this and eleven
            // others open for "jd", while ten show the toast.
            subGameType = "9";
            if (gameType.equals("jd")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
            else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }


        });

        cardView_full_sangam.setOnClickListener(view -> {
            // Code "20"; refused for "jd", opened with gameType "normal".
            subGameType = "20";
            if (gameType.equals("jd")){
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            }else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }

        });

        cardView_halfsa.setOnClickListener(view -> {
            // Code "21"; refused for "jd", opened with gameType "normal".
            subGameType = "21";
            if (gameType.equals("jd")){
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            }else if (gameType.equals("normal")){
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }

        });

        cardView_halfsb.setOnClickListener(view -> {
            // Code "22"; refused for "jd", opened with gameType "normal". This is the highest code
            // any card sends.
            subGameType = "22";
            if (gameType.equals("jd")){
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            }else if (gameType.equals("normal")){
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

    // Loads the wallet balance, shows it and caches it in preferences
    public void getWallet(String mob) {

        // Shown before the request starts; onResponse and onFailure each hide it again, so it
        // never stays visible after a reply or an error.
        progressBarKg.setVisibility(View.VISIBLE);

        // Taken before enqueue so the callback can capture it; changes are only applied when the
        // status is "true".
        SharedPreferences.Editor editor = settings.edit();
        // The call is built through the UrlFile singleton's API with the mobile value as its only
        // argument.
        Call<UserLogin> call = UrlFile.getInstance().getMyApi().getWallet(mob);
        // enqueue runs the request off the main thread; Retrofit on Android delivers both
        // callbacks on the main thread, which is why they can update views and show toasts
        // directly.
        call.enqueue(new Callback<UserLogin>() {

            @Override
            public void onResponse(Call<UserLogin> call, Response<UserLogin> response) {

                // Retrofit leaves body() null for a non-2xx response or an empty body, so server
                // errors end up in the "Response was null" branch rather than in onFailure.
                UserLogin user = response.body();

                if (user != null) {

                    // Status is a string compared with "true" and "false"; any other value shows
                    // nothing and leaves the wallet text unchanged, but the spinner is still
                    // hidden below.
                    if (user.getStatus().equals("true")) {

                        // The balance string is shown as received and also saved under the
                        // "wallet" key in the same file that holds umob.
                        textViewWallet.setText(user.getWallet());
                        editor.putString("wallet", user.getWallet());
                        // apply writes to disk asynchronously, so the saved value is visible in
                        // memory at once but may be persisted later.
                        editor.apply();

                    } else if (user.getStatus().equals("false")) {

                        // On a "false" status the server's own message is shown and neither the
                        // view nor the preferences change.
                        Toast.makeText(getApplicationContext(), user.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                } else {

                    // Reached for any response without a body, including non-2xx replies.
                    Toast.makeText(getApplicationContext(), "Response was null", Toast.LENGTH_SHORT).show();
                }

                // Placed after every branch so the spinner is cleared whether the status was true,
                // false, something else, or the body was missing.
                progressBarKg.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<UserLogin> call, Throwable t) {

                // Called for network errors or when the body cannot be converted; the spinner is
                // hidden and the throwable's message is shown, while the wallet view keeps its
                // earlier text.
                progressBarKg.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
