/*
 * Shows a dated chart of Starline or Jackpot games, chosen by the gm extra. Loading runs first for
 * the current date and again for each date picked in a picker that cannot go past the launch
 * moment. Both loaders clear the shared row list and fire an asynchronous Retrofit request for
 * that date. Each returned KgGames becomes an id and name pair, and the list goes to a new
 * AdapterStarChart. One non-cancelable progress dialog, shown at creation, is dismissed by the
 * callbacks.
 */
package com.seltelix.user;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelix.user.adapters.AdapterStarChart;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.KgGames;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarlineChartActivity extends AppCompatActivity {
    List<KgGames> gameslist=new ArrayList<>();
    private RecyclerView recyclerView;
    private Button buttonSelectDate;
    /**
     * Rows for AdapterStarChart, each a two-element array of game id then game name; cleared and
     * refilled in place on every load, never replaced.
     */
    private final List<String[]> list=new ArrayList<>();
    private String gameId, gameName, gtype;
    TextView textViewTitle;
    private DateTimeFormatter formatter;
    private String today;
    ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_starline_chart);
        // Pads the root by the system bar insets, so content stays clear of the bars that
        // EdgeToEdge lets the window draw behind.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setBackgroundColor(getResources().getColor(R.color.lightgreen));
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        progress = new ProgressDialog(StarlineChartActivity.this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
        progress.show();
        // The click listener below captures c, so this creation time becomes both the picker's
        // starting day and the latest date it allows.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        buttonSelectDate=findViewById(R.id.btn_selectDate);
        recyclerView=findViewById(R.id.starChartRecycler);
        // Calendar months are zero-based, hence the +1; these parts are not zero-padded, so day 5
        // of the third month gives 5-3- before the year, where the picker would give 05-03-.
        today=mDay+"-"+(mMonth+1)+"-"+mYear;
        buttonSelectDate.setText(today);
        gtype=getIntent().getStringExtra("gm");
        // Throws NullPointerException when the activity starts without a gm extra.
        Objects.requireNonNull(gtype);
        textViewTitle=findViewById(R.id.tv_starchartname);
        // ks loads the Starline chart and jp the Jackpot chart; any other value sets no title and
        // sends no request.
        switch (gtype){
            case "ks":
                textViewTitle.setText("Starline");
                getChart(buttonSelectDate.getText().toString());
                break;
            case "jp":
                textViewTitle.setText("Jackpot");
                getJackpot(buttonSelectDate.getText().toString());
        }
        buttonSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long maxDate = c.getTimeInMillis();
                DatePickerDialog datePickerDialog = new DatePickerDialog(StarlineChartActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Day and month are padded to two digits, and the month is shifted from
                        // zero-based, so the request and the button read day-month-year.
                        String temp = String.format("%02d", dayOfMonth) + "-" + String.format("%02d",(month + 1)) + "-" + year;
                        buttonSelectDate.setText("" + temp);
                        switch (gtype){
                            case "ks":
                                getChart(temp);
                                break;
                            case "jp":
                                getJackpot(temp);
                                break;
                        }

                    }
                }, mYear, mMonth, mDay);

                datePickerDialog.getDatePicker().setMaxDate(maxDate);
                datePickerDialog.show();
            }
        });
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(StarlineChartActivity.this, ABActivity.class);
                intent.putExtra("gm",gtype);
                startActivity(intent);
                // Closes this activity and those below it in the task that share its affinity,
                // leaving the just-started ABActivity, which gets the same gm value.
                finishAffinity();
            }
        });

    }

    /**
     * The list is emptied and the adapter notified before the request, so old rows vanish while it
     * runs; Retrofit delivers the callbacks on the main thread, where the views are touched.
     */
    private void getChart(String temp) {
        list.clear();
        if (gameslist!=null) gameslist.clear();
        if (recyclerView.getAdapter()!=null) recyclerView.getAdapter().notifyDataSetChanged();
        Call<List<KgGames>> call= UrlFile.getInstance().getMyApi().getStartChart(temp);
        call.enqueue(new Callback<List<KgGames>>() {
            @Override
            public void onResponse(Call<List<KgGames>> call, Response<List<KgGames>> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses; that path shows an
                // error toast and leaves the list empty.
                gameslist=response.body();
                if (gameslist!=null){
                    int listlength = gameslist.size();
                    for (int i = 0; i < listlength; i++) {
                        // These fields are overwritten per item, so after the loop they hold the
                        // last game's values.
                        gameId=gameslist.get(i).getId();
                        gameName=gameslist.get(i).getGmnm();
                        list.add(new String[]{gameId,gameName});
                    }
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    if (getApplicationContext()!=null){
                        recyclerView.setAdapter(new AdapterStarChart(StarlineChartActivity.this,list));
                    }
                }else{
                    Toast.makeText(StarlineChartActivity.this, "error", Toast.LENGTH_SHORT).show();
                }
                // Runs on both paths, so the creation-time dialog goes away after the first
                // response.
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<List<KgGames>> call, Throwable t) {
                Toast.makeText(getApplicationContext().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }
    /**
     * Same flow as getChart, but against the Jackpot chart endpoint, filling the same list and
     * adapter type.
     */
    private void getJackpot(String temp) {
        list.clear();
        if (gameslist!=null) gameslist.clear();
        if (recyclerView.getAdapter()!=null) recyclerView.getAdapter().notifyDataSetChanged();
        Call<List<KgGames>> call= UrlFile.getInstance().getMyApi().getJpChart(temp);
        call.enqueue(new Callback<List<KgGames>>() {
            @Override
            public void onResponse(Call<List<KgGames>> call, Response<List<KgGames>> response) {
                gameslist=response.body();
                if (gameslist!=null){
                    int listlength = gameslist.size();
                    for (int i = 0; i < listlength; i++) {
                        gameId=gameslist.get(i).getId();
                        gameName=gameslist.get(i).getGmnm();
                        list.add(new String[]{gameId,gameName});
                    }
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    if (getApplicationContext()!=null){
                        recyclerView.setAdapter(new AdapterStarChart(StarlineChartActivity.this,list));
                    }
                }else{
                    Toast.makeText(StarlineChartActivity.this, "error", Toast.LENGTH_SHORT).show();
                }
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<List<KgGames>> call, Throwable t) {
                Toast.makeText(getApplicationContext().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }
}
