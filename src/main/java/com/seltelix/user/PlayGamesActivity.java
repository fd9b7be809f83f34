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
    int i = 0;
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
        this.setContentView(R.layout.activity_play_games);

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

        this.progress = new ProgressDialog(this);
        this.progress.setTitle("Loading");
        this.progress.setMessage("Wait while loading...");
        this.progress.setCancelable(false);

        this.buttonaddpts=(Button) this.findViewById(R.id.buttonAddPts);
        this.imageViewback=(ImageView)this.findViewById(R.id.ivbackbtn);
        this.textViewa = (TextView)this.findViewById(R.id.tvacard);

        this.textViewb = (TextView) this.findViewById(R.id.tvbcard);
        this.cardViewa = (CardView) this.findViewById(R.id.carda);
        this.cardViewb = (CardView) this.findViewById(R.id.cardb);
        editTextpts=(EditText)this.findViewById(R.id.etGameInput);

        settings= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor= settings.edit();

        this.imageViewback.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), ABActivity.class);
            intent.putExtra("gm","ab");
            intent.putExtra("wap",nullv);
            startActivity(intent);
            finish();
        });

        this.umob= this.settings.getString("umob","");
        this.usessid= this.settings.getString("usessid","");

        this.strid=this.getIntent().getStringExtra("gmpos");
        this.strtype=this.getIntent().getStringExtra("strtype");

        this.cardViewa.setOnClickListener(v -> {
            this.cardViewa.setBackground(getDrawable(R.drawable.edit_text_bg_app));
            this.cardViewb.setBackground(getDrawable(R.drawable.edit_text_bg_app));
            this.cardViewa.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.black));
            this.textViewa.setTextColor(textViewa.getContext().getResources().getColor(R.color.white));
            this.cardViewb.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.smokewhite));
            this.textViewb.setTextColor(textViewb.getContext().getResources().getColor(R.color.black));
            this.buttonaddpts.setVisibility(View.VISIBLE);
            this.editTextpts.setVisibility(View.VISIBLE);
            this.i=1;
        });

        this.cardViewb.setOnClickListener(v -> {
            this.cardViewa.setBackground(getDrawable(R.drawable.edit_text_bg_app));
            this.textViewa.setTextColor(textViewa.getContext().getResources().getColor(R.color.black));
            this.cardViewa.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.smokewhite));
            this.cardViewb.setBackground(getDrawable(R.drawable.edit_text_bg_app));
            this.cardViewb.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.black));
            this.textViewb.setTextColor(textViewb.getContext().getResources().getColor(R.color.white));
            this.buttonaddpts.setVisibility(View.VISIBLE);
            this.editTextpts.setVisibility(View.VISIBLE);
            this.i=2;
        });

        this.buttonaddpts.setOnClickListener(v -> {

            String str = null;

            if (this.i == 1) {
                str = "Andar";
            } else if (this.i == 2) {
                str = "Bahar";
            }
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.first_popup, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            builder.setCancelable(true);
            final AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogView.setBackground(this.getResources().getDrawable(R.drawable.edit_text_bg_app));
            final TextView cardtextView_title = dialogView.findViewById(R.id.card_title);
            cardtextView_title.setText("Andar Bahar\n\nType: " + str + "\nPoints: " +editTextpts.getText().toString());
            cardtextView_title.setTextSize(20);
            final TextView textView_otime = dialogView.findViewById(R.id.card_otime);
            textView_otime.setText(this.getIntent().getStringExtra("body"));
            final TextView textView_ctime = dialogView.findViewById(R.id.card_ctime);
            textView_ctime.setText("Cancel");
            textView_ctime.setOnClickListener(v1 -> alertDialog.dismiss());

            textView_otime.setText("Sumbit");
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

    private void setGame(String umob,String usessid,String uamt, String strid, String strselect,String strtype) {

        this.progress.show();
        Call<PlayGames> call = UrlFile.getInstance().getMyApi().sendGames(umob,usessid,uamt,strid,strselect,strtype);
        call.enqueue(new Callback<PlayGames>() {
            @Override
            public void onResponse(Call<PlayGames> call, Response<PlayGames> response) {
                PlayGames user = response.body();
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
                Log.e("error",String.valueOf(t.getMessage()));
                progress.dismiss();
                Toast.makeText(PlayGamesActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
