/*
 * Shows a list of games fetched from the API once on creation. Each returned game is flattened
 * into an eight-string row and handed to AdptDKgGames in a RecyclerView. The logout icon returns
 * to Login and closes every activity in the task.
 */
package com.seltelix.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seltelix.user.adapters.AdptDKgGames;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.KgGames;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainDActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds one String[8] per game in this fixed column order: id, name, open time, close time,
     * open pana, open digit, close pana, close digit.
     */
    private final List<String[]> list = new ArrayList<>();
    /**
     * Scratch values overwritten for each game in the loop below and then copied into a new row
     * array.
     */
    private String gameId,gameName,openTime,closeTime,openPana,openDigit,closePana,closeDigit;
    ImageView imageViewLogout;
    List<KgGames> gameslist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dactivity);

        // hooks
        imageViewLogout = findViewById(R.id.actdlogout);
        // finishAffinity closes this activity and the activities below it in the task, so Back
        // from the new Login screen exits the app.
        imageViewLogout.setOnClickListener(view->{
            startActivity(new Intent(getApplicationContext(),Login.class));
            finishAffinity();
        });

        list.clear();
        // The request runs asynchronously, and Retrofit delivers the callback on the main thread,
        // so the views can be touched inside it.
        Call<List<KgGames>> call = UrlFile.getInstance().getMyApi().getKgGames();
        call.enqueue(new Callback<List<KgGames>>() {
            @Override
            public void onResponse(@NotNull Call<List<KgGames>> call, @NotNull Response<List<KgGames>> response) {
                gameslist = response.body();
                // A null body, such as from an error response, leaves the list empty and never
                // sets up the RecyclerView.
                if (gameslist != null) {
                    for (int i=0; i<gameslist.size(); i++){
                        gameId = gameslist.get(i).getId();
                        gameName = gameslist.get(i).getGmnm();
                        openTime = gameslist.get(i).getGotym();
                        closeTime = gameslist.get(i).getGctym();
                        openPana = gameslist.get(i).getOpan();
                        openDigit = gameslist.get(i).getOdigi();
                        closePana = gameslist.get(i).getCpan();
                        closeDigit = gameslist.get(i).getCdigi();
                        list.add(new String[]{gameId,gameName,openTime,closeTime,openPana,openDigit,closePana,closeDigit});
                    }
                    // The adapter is attached only after all rows are built. An empty response
                    // list still installs an adapter that has no rows.
                    RecyclerView recyclerView = findViewById(R.id.demoRecycler);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    if (getApplicationContext() != null) {
                        recyclerView.setAdapter(new AdptDKgGames(getApplicationContext(), list));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<KgGames>> call, Throwable t) {
                // Failures only show the exception message; the screen then stays without a list.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {

    }
}
