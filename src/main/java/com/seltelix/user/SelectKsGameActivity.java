/*
 * Lists the game options for one selected game. When a card is tapped, it opens SetGamePoint with
 * the game details and the current wallet balance. onCreate reads the game identity from the
 * launching Intent and the stored mobile number from default SharedPreferences, then starts
 * getWallet. getWallet fills the wallet label asynchronously and also caches the balance under
 * "wallet". Every card listener writes its own code into the shared subGmType field and navigates
 * only when the game type is "normal". The system back action and the back arrow both return to
 * ABActivity and finish this screen.
 */
package com.seltelix.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

public class SelectKsGameActivity extends AppCompatActivity {

    ImageView imageViewBack;

    View view;

    /**
     * One card per option, each bound to its layout view in onCreate; a card's listener fixes the
     * sub-game code it sends.
     */
    CardView cardViewsd,cardViewsp,cardViewdp,cardViewtp,cardViewspdptp,cardViewSpM,cardViewDpM,cardViewOe,cardView_digit_bulk,cardView_sp_bulk,cardView_dp_bulk,cardView_two_digit_pana;
    ProgressBar progressBar;
    SharedPreferences settings;
    String mob;
    TextView textViewWallet;
    /**
     * Copied once from the launching Intent extras "gmpos" and "gmtype"; each card forwards them
     * unchanged, and gmType decides whether a tap navigates at all.
     */
    String gmPos,gmType;
    /**
     * Shared by all card listeners and overwritten on every tap, so it always holds the code of
     * the card tapped most recently.
     */
    String subGmType;
    String gmName;
    /**
     * Nothing in this class assigns it, so the "wap" extra sent back to ABActivity is null.
     */
    String wap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ks_game);

        // Enabled callback that replaces default back handling. It relaunches ABActivity with the
        // "ks" game marker and finishes this activity, so pressing back again does not land here.
        getOnBackPressedDispatcher().addCallback(this,new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(getApplicationContext(),ABActivity.class);
                intent.putExtra("wap",wap);
                intent.putExtra("gm","ks");
                startActivity(intent);
                finish();
            }
        });

        textViewWallet = findViewById(R.id.wallet_balanceks);
        progressBar = findViewById(R.id.progressBar);

        imageViewBack = findViewById(R.id.kggame_Backks);
        // Performs the same navigation as the back callback, so both exits hand ABActivity
        // identical extras.
        imageViewBack.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(),ABActivity.class);
            intent.putExtra("wap",wap);
            intent.putExtra("gm","ks");
            startActivity(intent);
            finish();
        });

        cardViewsd = findViewById(R.id.single_cardks);
        cardViewsp = findViewById(R.id.single_panaks);
        cardViewdp = findViewById(R.id.double_pana_cardks);
        cardViewtp = findViewById(R.id.tripal_pana_cardks);
        cardViewspdptp = findViewById(R.id.sp_dp_tpks);
        cardViewSpM = findViewById(R.id.spmks);
        cardViewDpM = findViewById(R.id.dpmks);
        cardViewOe = findViewById(R.id.oeks);

        cardView_digit_bulk = findViewById(R.id.digits_bulk_cardks);
        cardView_sp_bulk = findViewById(R.id.single_pana_bulkks);
        cardView_dp_bulk = findViewById(R.id.double_pana_card_bulkks);
        cardView_two_digit_pana = findViewById(R.id.two_digit_pana_cardks);

        gmPos = getIntent().getStringExtra("gmpos");
        gmType = getIntent().getStringExtra("gmtype");
        gmName = getIntent().getStringExtra("gmnm");
        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Falls back to an empty string when no number was saved; getWallet still sends the
        // request with that value.
        mob = settings.getString("umob", "");

        // Runs before the listeners are attached. Until the response arrives, the wallet label
        // keeps its layout text, and any card tapped early forwards that text.
        getWallet(mob);

        // Sends sub-game code "1". Like every card below, it does nothing when gmType is anything
        // other than "normal".
        cardViewsd.setOnClickListener(v -> {
            subGmType = "1";

            if(gmType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos",gmPos);
                intent.putExtra("gmtype",gmType);
                intent.putExtra("subgmtype", subGmType);
                intent.putExtra("gmnm", gmName);
                // The balance is read from the label at tap time, not from preferences, so it
                // reflects the latest successful getWallet result.
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);

            }
        });

        // Sends sub-game code "3"; otherwise identical to the other cards.
        cardViewsp.setOnClickListener(v -> {
            subGmType = "3";

            if(gmType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos",gmPos);
                intent.putExtra("gmtype",gmType);
                intent.putExtra("subgmtype", subGmType);
                intent.putExtra("gmnm", gmName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);

            }
        });

        // Sends sub-game code "4".
        cardViewdp.setOnClickListener(v -> {
            subGmType = "4";

            if(gmType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos",gmPos);
                intent.putExtra("gmtype",gmType);
                intent.putExtra("subgmtype", subGmType);
                intent.putExtra("gmnm", gmName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);

            }
        });

        // Sends sub-game code "5".
        cardViewtp.setOnClickListener(v -> {
            subGmType = "5";

            if(gmType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos",gmPos);
                intent.putExtra("gmtype",gmType);
                intent.putExtra("subgmtype", subGmType);
                intent.putExtra("gmnm", gmName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);

            }
        });

        // The four cards here send codes "15", "17", "18" and "19", so the codes are not
        // contiguous with the cards above.
        cardView_digit_bulk.setOnClickListener(v -> {
            subGmType = "15";

            if(gmType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos",gmPos);
                intent.putExtra("gmtype",gmType);
                intent.putExtra("subgmtype", subGmType);
                intent.putExtra("gmnm", gmName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);

            }
        });
        cardView_sp_bulk.setOnClickListener(v -> {
            subGmType = "17";

            if(gmType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos",gmPos);
                intent.putExtra("gmtype",gmType);
                intent.putExtra("subgmtype", subGmType);
                intent.putExtra("gmnm", gmName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);

            }
        });
        cardView_dp_bulk.setOnClickListener(v -> {
            subGmType = "18";

            if(gmType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos",gmPos);
                intent.putExtra("gmtype",gmType);
                intent.putExtra("subgmtype", subGmType);
                intent.putExtra("gmnm", gmName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);

            }
        });
        cardView_two_digit_pana.setOnClickListener(v -> {
            subGmType = "19";

            if(gmType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos",gmPos);
                intent.putExtra("gmtype",gmType);
                intent.putExtra("subgmtype", subGmType);
                intent.putExtra("gmnm", gmName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);

            }
        });

        // Sends sub-game code "6"; the next three cards send "7", "8" and "9".
        cardViewspdptp.setOnClickListener(v -> {
            subGmType = "6";

            if(gmType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos",gmPos);
                intent.putExtra("gmtype",gmType);
                intent.putExtra("subgmtype", subGmType);
                intent.putExtra("gmnm", gmName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);

            }
        });

        cardViewSpM.setOnClickListener(v -> {
            subGmType = "7";

            if(gmType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos",gmPos);
                intent.putExtra("gmtype",gmType);
                intent.putExtra("subgmtype", subGmType);
                intent.putExtra("gmnm", gmName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);

            }
        });

        cardViewDpM.setOnClickListener(v -> {
            subGmType = "8";

            if(gmType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos",gmPos);
                intent.putExtra("gmtype",gmType);
                intent.putExtra("subgmtype", subGmType);
                intent.putExtra("gmnm", gmName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);

            }
        });

        cardViewOe.setOnClickListener(v -> {
            subGmType = "9";

            if(gmType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos",gmPos);
                intent.putExtra("gmtype",gmType);
                intent.putExtra("subgmtype", subGmType);
                intent.putExtra("gmnm", gmName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);

            }
        });

    }

    /**
     * Fetches the balance for mob with an asynchronous Retrofit call. The progress bar is shown
     * here and hidden in every callback path.
     */
    public void getWallet(String mob) {
        progressBar.setVisibility(View.VISIBLE);

        // A local lookup of the same default preferences as the settings field; the editor is
        // captured by the callback and used only on success.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        Call<UserLogin> call = UrlFile.getInstance().getMyApi().getWallet(mob);

        call.enqueue(new Callback<UserLogin>() {
            @Override
            public void onResponse(Call<UserLogin> call, Response<UserLogin> response) {

                // The body is null when the server returns no parseable body, such as on a non-2xx
                // status; that case falls to the "Response was null" toast.
                UserLogin user = response.body();
                if (user != null) {
                    // Status is compared as the string "true" or "false". Any other value updates
                    // nothing and shows no message, but still hides the progress bar.
                    if (user.getStatus().equals("true")) {
                        textViewWallet.setText(user.getWallet());
                        // apply() writes asynchronously, so other screens reading "wallet" right
                        // away may briefly see the previous value.
                        editor.putString("wallet",user.getWallet());
                        editor.apply();

                    } else if (user.getStatus().equals("false")) {
                        Toast.makeText(getApplicationContext(), user.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Response was null", Toast.LENGTH_SHORT).show();
                }

                // Placed after both branches, so the spinner is cleared whether the body was null,
                // successful or a server-reported failure.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<UserLogin> call, Throwable t) {
                // Network or conversion errors arrive here instead of onResponse; the throwable's
                // message is shown as is.
                progressBar.setVisibility(View.GONE);

                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
