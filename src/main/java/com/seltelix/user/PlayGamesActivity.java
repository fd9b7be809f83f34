/*
 * Runs one round of a two-choice card pick. Tapping either card highlights it, stores the choice
 * in i, and reveals the points field and the add button. The button opens a confirmation dialog
 * built from first_popup. Its submit view passes the stored choice, the trimmed points text, the
 * umob and usessid preferences, and the gmpos and strtype extras to setGame. setGame sends them
 * through the Retrofit API while a non-cancelable progress dialog blocks the screen. Both the
 * system back gesture and the back image open ABActivity with the same extras and finish this
 * activity.
 */
package com.seltelix.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.PlayGames;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayGamesActivity extends AppCompatActivity {
    Button buttonaddpts;
    EditText editTextpts;
    CardView cardViewa;
    CardView cardViewb;
    TextView textViewa;
    TextView textViewb;
    ProgressDialog progress;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Selection state read by both the dialog title and the submit handler: 0 until a card is
     * tapped, then 1 after card A or 2 after card B. It is sent as strselect via String.valueOf,
     * so 2 becomes "2".
     */
    int i = 0;
    /**
     * Never assigned, so the "wap" extra handed to ABActivity is always a null string.
     */
    String nullv = null;
    String umob;
    String usessid;
    String uamt;
    String strselect;
    String strid;
    String strtype;
    ImageView imageViewback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_games);

        // Enabled from the start, so it replaces the default back behaviour; finish() after
        // startActivity keeps this screen off the back stack.
        getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent=new Intent(getApplicationContext(),ABActivity.class);
                intent.putExtra("gm","ab");
                intent.putExtra("wap",nullv);
                startActivity(intent);
                finish();
            }
        });

        // Not cancelable, so it stays up until one of setGame's callbacks dismisses it.
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);

        buttonaddpts=findViewById(R.id.buttonAddPts);
        imageViewback=findViewById(R.id.ivbackbtn);
        textViewa = findViewById(R.id.tvacard);

        textViewb = findViewById(R.id.tvbcard);
        cardViewa = findViewById(R.id.carda);
        cardViewb = findViewById(R.id.cardb);
        editTextpts=findViewById(R.id.etGameInput);

        settings= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor= settings.edit();

        imageViewback.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), ABActivity.class);
            intent.putExtra("gm","ab");
            intent.putExtra("wap",nullv);
            startActivity(intent);
            finish();
        });

        // Read once here and reused for every submit; a missing key yields an empty string rather
        // than null.
        umob= settings.getString("umob","");
        usessid= settings.getString("usessid","");

        // Either extra is null if the launching intent lacks it, and it is passed on to sendGames
        // as is.
        strid=getIntent().getStringExtra("gmpos");
        strtype=getIntent().getStringExtra("strtype");

        // Both cards are reset to the same drawable and then tinted, so the tapped card is black
        // with white text and the other is smokewhite with black text. Card B's listener mirrors
        // this with the colours swapped.
        cardViewa.setOnClickListener(v -> {
            cardViewa.setBackground(getDrawable(R.drawable.edit_text_bg_app));
            cardViewb.setBackground(getDrawable(R.drawable.edit_text_bg_app));
            cardViewa.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.black));
            textViewa.setTextColor(textViewa.getContext().getResources().getColor(R.color.white));
            cardViewb.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.smokewhite));
            textViewb.setTextColor(textViewb.getContext().getResources().getColor(R.color.black));
            buttonaddpts.setVisibility(View.VISIBLE);
            editTextpts.setVisibility(View.VISIBLE);
            i=1;
        });

        cardViewb.setOnClickListener(v -> {
            cardViewa.setBackground(getDrawable(R.drawable.edit_text_bg_app));
            textViewa.setTextColor(textViewa.getContext().getResources().getColor(R.color.black));
            cardViewa.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.smokewhite));
            cardViewb.setBackground(getDrawable(R.drawable.edit_text_bg_app));
            cardViewb.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.black));
            textViewb.setTextColor(textViewb.getContext().getResources().getColor(R.color.white));
            buttonaddpts.setVisibility(View.VISIBLE);
            editTextpts.setVisibility(View.VISIBLE);
            i=2;
        });

        // A new dialog is inflated on every tap. The title uses the untrimmed points text, so with
        // i = 2 and "50" typed it reads "Type: Bahar" and "Points: 50", while the submit handler
        // sends the trimmed value.
        buttonaddpts.setOnClickListener(v -> {

            String str = null;

            if (i == 1) {
                str = "Andar";
            } else if (i == 2) {
                str = "Bahar";
            }
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.first_popup, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            builder.setCancelable(true);
            final AlertDialog alertDialog = builder.create();
            // The transparent window lets the drawable set on dialogView form the visible
            // background of the dialog.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogView.setBackground(getResources().getDrawable(R.drawable.edit_text_bg_app));
            final TextView cardtextView_title = dialogView.findViewById(R.id.card_title);
            cardtextView_title.setText("Andar Bahar\n\nType: " + str + "\nPoints: " +editTextpts.getText().toString());
            cardtextView_title.setTextSize(20);
            final TextView textView_otime = dialogView.findViewById(R.id.card_otime);
            textView_otime.setText(getIntent().getStringExtra("body"));
            final TextView textView_ctime = dialogView.findViewById(R.id.card_ctime);
            textView_ctime.setText("Cancel");
            textView_ctime.setOnClickListener(v1 -> alertDialog.dismiss());

            textView_otime.setText("Sumbit");
            // i is read again at click time. Whichever branch runs, strselect becomes "1" or "2"
            // and the amount is trimmed, so " 50 " is sent as "50". If i is neither value, nothing
            // is sent, and the dialog closes in every case.
            textView_otime.setOnClickListener(v12 -> {

                if (i == 1) {
                    Snackbar snackbar1 = Snackbar.make(v12, "1", Snackbar.LENGTH_SHORT);
                    snackbar1.show();
                    uamt = editTextpts.getText().toString().trim();
                    strselect = String.valueOf(i);
                    setGame(umob, usessid, uamt, strid, strselect, strtype);

                } else if (i == 2) {
                    Snackbar snackbar1 = Snackbar.make(v12, "2", Snackbar.LENGTH_SHORT);
                    snackbar1.show();
                    uamt = editTextpts.getText().toString().trim();
                    strselect = String.valueOf(i);
                    setGame(umob, usessid, uamt, strid, strselect, strtype);
                }
                alertDialog.dismiss();
            });
            alertDialog.show();
        });
    }

    /**
     * Shows the progress dialog and enqueues the request; Retrofit on Android delivers both
     * callbacks on the main thread, so they can touch views and dismiss the dialog directly.
     */
    private void setGame(String umob,String usessid,String uamt, String strid, String strselect,String strtype) {

        progress.show();
        Call<PlayGames> call = UrlFile.getInstance().getMyApi().sendGames(umob,usessid,uamt,strid,strselect,strtype);
        call.enqueue(new Callback<PlayGames>() {
            @Override
            public void onResponse(Call<PlayGames> call, Response<PlayGames> response) {
                PlayGames user = response.body();
                // A null body, as Retrofit gives for a non-2xx response, is reported as a server
                // error.
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(PlayGamesActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                } else if (user.getStatus().equals("true")){
                    editTextpts.getText().clear();
                    progress.dismiss();
                } else if (user.getStatus().equals("false")){
                    progress.dismiss();
                    Toast.makeText(PlayGamesActivity.this, user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<PlayGames> call, Throwable t) {
                // Transport or conversion failures land here; String.valueOf turns a null message
                // into "null" for the log.
                Log.e("error",String.valueOf(t.getMessage()));
                progress.dismiss();
                Toast.makeText(PlayGamesActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
