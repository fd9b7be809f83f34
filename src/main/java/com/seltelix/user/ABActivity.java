/*
 * Shows one of two game lists, chosen by the "gm" extra: "ab" gives the Jackpot screen and "ks"
 * the Starline screen. Each mode has its own games request, its own rate request and a status
 * request for the other mode. onCreate reads the extras and preferences, starts the wallet
 * request, then fires the mode's requests. Each request runs asynchronously through Retrofit and
 * updates views from its callback. All requests share one ProgressDialog that each shows on start
 * and dismisses on reply or failure, so the first to finish hides it. Tapping the mode label
 * restarts this activity in the other mode once that mode's status has come back as "1".
 */
package com.seltelix.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.seltelix.user.adapters.AdptGames;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.Games;
import com.seltelix.user.api.response.KgGames;
import com.seltelix.user.api.response.KsStatus;
import com.seltelix.user.api.response.Services;
import com.seltelix.user.api.response.UserLogin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ABActivity extends AppCompatActivity  implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressDialog progress;
    SharedPreferences settings;
    /**
     * The game fields are scratch values reused by the loops in the response callbacks and hold
     * only the last row read. gtype keeps the mode from the "gm" extra for the activity's whole
     * life.
     */
    private String gtype, gameId, gameName, gameTime, gameOid, gameTymStatus;
    FloatingActionButton floatingActionButton;
    TextView textViewWallet, textViewTitle, textViewName, textViewHome;

    GridLayout gridLayout;
    Button buttonJdRate;
    List<Games> gameslist = new ArrayList<>();
    List<KgGames> starlineRates = new ArrayList<>();
    List<KgGames> jackpotRates = new ArrayList<>();
    /**
     * Starline rate rows as {id, name, rate}, filled from the rates reply and read by fixed index
     * 0 to 3.
     */
    private final List<String[]> rateRows = new ArrayList<>();
    /**
     * Game rows as {id, name, time, oid, time status, mode}, the layout passed to the adapter;
     * both game loaders clear and refill it.
     */
    private final List<String[]> list = new ArrayList<>();
    /**
     * Passed on in the "wap" extra when switching modes, so the next instance gets the same value
     * without reading preferences.
     */
    private String appnum = "";
    String mob;
    /**
     * Holds "0" or "1" from the status requests. It stays null until a "true" reply arrives, and
     * while null a tap on the mode label does nothing.
     */
    private String starstatus, jpstatus;
    View parentLayout;
    /**
     * Today's date as day-month-year, fixed when the activity is created and sent with the user
     * data request.
     */
    String tdate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
    private Services user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abactivity);

        // Back always opens DrawerActivity and finishes this screen rather than popping the stack,
        // the same as the home label.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(getApplicationContext(), DrawerActivity.class);
                startActivity(intent);
                finish();
            }
        });

        parentLayout = findViewById(android.R.id.content);


        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false); // disable dismiss by tapping outside of the dialog

        swipeRefreshLayout = findViewById(R.id.swipeToRefreshab);
        swipeRefreshLayout.setOnRefreshListener(this);
        hideKeyboard(ABActivity.this);
        textViewTitle = findViewById(R.id.tvTitlemain);
        textViewName = findViewById(R.id.tvabjackpot);
        textViewTitle.setSelected(true);
        Intent i = getIntent();
        // Expected to be non-null and either "ab" or "ks", since equals is called on it directly.
        // Any other value loads no games or rates.
        gtype = i.getStringExtra("gm");
        appnum = i.getStringExtra("wap");
        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // An explicit extra wins; otherwise the stored "wapp" preference is used, or an empty
        // string if that is unset too.
        if (appnum == null) {
            appnum = settings.getString("wapp", "");
        }
        mob = settings.getString("umob", "");
        textViewWallet = findViewById(R.id.aball_wallet);
        textViewHome = findViewById(R.id.tvabab);
        gridLayout = findViewById(R.id.grid_menu);
        buttonJdRate = findViewById(R.id.btn_rateJd);
        // The wallet request runs in both modes and fills the balance label from its reply.
        getWallet(mob);
        textViewHome.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), DrawerActivity.class);
            startActivity(intent);
            finish();
        });
        floatingActionButton = findViewById(R.id.fab_add);
        floatingActionButton.setOnClickListener(v -> {
            // Opens the link held statically by SplashActivity in whatever app handles it.
            String url = "" + SplashActivity.valuelink;
            goToWebPage(url);
        });
        // Jackpot mode: loads jackpot games and fetches the Starline status for the switch label.
        // It also hides the menu grid and shows the single rate button.
        if (gtype.equals("ab")) {
            textViewTitle.setText("Jackpot          Jackpot          Jackpot");
            textViewName.setText("Starline");
            getGames();
            getKsSatus();
            gridLayout.setVisibility(View.GONE);
            buttonJdRate.setVisibility(View.VISIBLE);
            Call<List<KgGames>> call = UrlFile.getInstance().getMyApi().getJpRates("lu");
            call.enqueue(new Callback<List<KgGames>>() {
                @Override
                public void onResponse(Call<List<KgGames>> call, Response<List<KgGames>> response) {
                    jackpotRates = response.body();
                    if (jackpotRates != null) {
                        for (int i = 0; i < jackpotRates.size(); i++) {
                            // Each pass overwrites the button text, so the label ends up showing
                            // the last entry. The rate must parse as a float and is scaled by ten
                            // with no decimals, e.g. a rate of "9.5" gives "name 10->95".
                            buttonJdRate.setText(jackpotRates.get(i).getGmnm() + " 10->" + String.format("%.0f", Float.parseFloat(jackpotRates.get(i).getGotym()) * 10));
                        }
                    }
                    progress.dismiss();
                }

                @Override
                public void onFailure(Call<List<KgGames>> call, Throwable t) {
                    progress.dismiss();
                }
            });
        } else if (gtype.equals("ks")) {
            // Starline mode loads Starline games and fetches the Jackpot status for the switch
            // label. It fills four rate labels instead of the single button, and the grid is left
            // visible.
            textViewTitle.setText("Starline          Starline          Starline");
            textViewName.setText("Jackpot");
            getStar();

            getJpSatus();

            Call<List<KgGames>> call = UrlFile.getInstance().getMyApi().getksRates();
            call.enqueue(new Callback<List<KgGames>>() {
                @Override
                public void onResponse(Call<List<KgGames>> call, Response<List<KgGames>> response) {
                    starlineRates = response.body();
                    if (starlineRates != null) {
                        for (int i = 0; i < starlineRates.size(); i++) {

                            // Rows are appended to rateRows in reply order, so the label code
                            // below reads the first four rows of this reply.
                            gameId = starlineRates.get(i).getId();
                            gameName = starlineRates.get(i).getGmnm();
                            gameTime = starlineRates.get(i).getGotym();
                            rateRows.add(new String[]{gameId, gameName, gameTime});
                        }
                        TextView depositText1 = findViewById(R.id.btn_deposit_1);
                        TextView withdrawText1 = findViewById(R.id.btn_withdraw_1);
                        TextView depositText2 = findViewById(R.id.btn_deposit_2);
                        TextView withdrawText2 = findViewById(R.id.btn_withdraw_2);
                        // Each of the four labels takes one row in order and shows its name with
                        // the rate times ten; for rate "9.5" the text is "name 10-95". The reply
                        // must hold at least four rows, and every rate must parse as a float.
                        depositText1.setText(rateRows.get(0)[1] + " 10-" + String.format("%.0f", Float.parseFloat(rateRows.get(0)[2]) * 10));
                        withdrawText1.setText(rateRows.get(1)[1] + " 10-" + String.format("%.0f", Float.parseFloat(rateRows.get(1)[2]) * 10));
                        depositText2.setText(rateRows.get(2)[1] + " 10-" + String.format("%.0f", Float.parseFloat(rateRows.get(2)[2]) * 10));
                        withdrawText2.setText(rateRows.get(3)[1] + " 10-" + String.format("%.0f", Float.parseFloat(rateRows.get(3)[2]) * 10));

                    }
                    progress.dismiss();

                }

                @Override
                public void onFailure(Call<List<KgGames>> call, Throwable t) {
                    progress.dismiss();
                }
            });

        }

        // The label names the other mode. A tap switches only when that mode's status is "1",
        // shows a closed message when it is "0", and is ignored otherwise.
        textViewName.setOnClickListener(v -> {
            if (gtype.equals("ab")) {
                if ("0".equals(starstatus)) {
                    Snackbar.make(parentLayout, "Starline is closed for today", Snackbar.LENGTH_LONG).show();
                } else if ("1".equals(starstatus)) {
                    // Restarts this activity in the opposite mode, carrying appnum along, and
                    // finishes the current one instead of stacking it.
                    Intent intent = new Intent(getApplicationContext(), ABActivity.class);
                    intent.putExtra("gm", "ks");
                    intent.putExtra("wap", appnum);
                    startActivity(intent);
                    finish();
                }
            } else if (gtype.equals("ks")) {
                if ("0".equals(jpstatus)) {
                    Snackbar.make(parentLayout, "Jackpot is closed for today", Snackbar.LENGTH_LONG).show();
                } else if ("1".equals(jpstatus)) {
                    Intent intent = new Intent(getApplicationContext(), ABActivity.class);
                    intent.putExtra("gm", "ab");
                    intent.putExtra("wap", appnum);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    /**
     * Loads the Starline game list into the shared rows and rebuilds the RecyclerView. It also
     * fires the user data check, which runs in parallel with this request.
     */
    private void getStar() {
        progress.show();
        getUserData();
        // Clears the rows first and notifies any attached adapter, which was built from this same
        // list object, so the view stops showing the previous set while the request runs.
        list.clear();
        RecyclerView shown = findViewById(R.id.abgamesRecycler);
        if (shown.getAdapter() != null) shown.getAdapter().notifyDataSetChanged();
        Call<List<Games>> call = UrlFile.getInstance().getMyApi().getGamesStar();
        call.enqueue(new Callback<List<Games>>() {
            @Override
            public void onResponse(Call<List<Games>> call, Response<List<Games>> response) {
                gameslist = response.body();
                if (gameslist != null) {
                    for (int i = 0; i < gameslist.size(); i++) {
                        gameId = gameslist.get(i).getId();
                        gameName = gameslist.get(i).getGmnm();
                        gameTime = gameslist.get(i).getGtym();
                        gameOid = gameslist.get(i).getOid();
                        gameTymStatus = gameslist.get(i).getTymstatus();
                        // The mode is stored as the last field of every row alongside the game's
                        // own values.
                        list.add(new String[]{gameId, gameName, gameTime, gameOid, gameTymStatus, gtype});
                    }
                    RecyclerView recyclerView = findViewById(R.id.abgamesRecycler);

                    recyclerView.setNestedScrollingEnabled(false);
                    // A new layout manager and adapter are set on each successful reply, so a
                    // refresh replaces the previous adapter rather than updating it.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    if (ABActivity.this.getApplicationContext() != null) {
                        recyclerView.setAdapter(new AdptGames(ABActivity.this, list));
                    }
                }
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<List<Games>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it; if no app can, startActivity
     * throws ActivityNotFoundException.
     */
    public void goToWebPage(String yourUrl) {
        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse(yourUrl));
        startActivity(viewIntent);
    }

    /**
     * Same flow as getStar, but requests the jackpot game names; the two differ only in the API
     * call.
     */
    private void getGames() {
        progress.show();
        getUserData();
        list.clear();
        RecyclerView shown = findViewById(R.id.abgamesRecycler);
        if (shown.getAdapter() != null) shown.getAdapter().notifyDataSetChanged();
        Call<List<Games>> call = UrlFile.getInstance().getMyApi().getGamesNames();
        call.enqueue(new Callback<List<Games>>() {
            @Override
            public void onResponse(Call<List<Games>> call, Response<List<Games>> response) {
                gameslist = response.body();
                if (gameslist != null) {
                    for (int i = 0; i < gameslist.size(); i++) {
                        gameId = gameslist.get(i).getId();
                        gameName = gameslist.get(i).getGmnm();
                        gameTime = gameslist.get(i).getGtym();
                        gameOid = gameslist.get(i).getOid();
                        gameTymStatus = gameslist.get(i).getTymstatus();
                        list.add(new String[]{gameId, gameName, gameTime, gameOid, gameTymStatus, gtype});
                    }
                    RecyclerView recyclerView = findViewById(R.id.abgamesRecycler);

                    recyclerView.setNestedScrollingEnabled(false);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    if (ABActivity.this.getApplicationContext() != null) {
                        recyclerView.setAdapter(new AdptGames(ABActivity.this, list));
                    }
                }
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<List<Games>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                progress.dismiss();

            }
        });
    }

    /**
     * Sends today's date to the server. A "false" status opens a dialog asking the user to check
     * the phone's time; it has no buttons and cannot be cancelled, so it stays up.
     */
    public void getUserData() {
        progress.show();
        Call<Services> call = UrlFile.getInstance().getMyApi().getUserData(tdate);
        call.enqueue(new Callback<Services>() {
            @Override
            public void onResponse(Call<Services> call, Response<Services> response) {

                user = response.body();
                // A null body, such as from a non-2xx reply, only shows a toast, and the user
                // field stays null.
                if (user == null) {
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                    new AlertDialog.Builder(ABActivity.this)
                            .setTitle("Time Error")
                            .setMessage("Please check mobile time")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setCancelable(false)
                            .show();
                }
                progress.dismiss();

            }

            @Override
            public void onFailure(Call<Services> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Called in onCreate before any field has focus; the fallback View lets the call go ahead when
     * nothing is focused.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Fetches the balance for the stored mobile number. "true" puts the wallet text in the label,
     * "false" toasts the server's message, and a null body toasts a generic error. Any other
     * status changes nothing, including the dialog.
     */
    public void getWallet(String mob) {
        progress.show();
        final Call<UserLogin> call = UrlFile.getInstance().getMyApi().getWallet(mob);
        call.enqueue(new Callback<UserLogin>() {
            @Override
            public void onResponse(Call<UserLogin> call, Response<UserLogin> response) {

                UserLogin user = response.body();
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                } else if (user.getStatus().equals("true")) {
                    textViewWallet.setText(user.getWallet());
                    progress.dismiss();
                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserLogin> call, Throwable t) {
                Log.e("error", String.valueOf(t.getMessage()));
                progress.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onRefresh() {
        getWallet(mob);
        if (gtype.equals("ab")) {
            textViewTitle.setText("          Jackpot          \"");
            textViewName.setText("Starline");
            getGames();

        } else if (gtype.equals("ks")) {
            textViewTitle.setText("          Starline          ");
            textViewName.setText("Jackpot");
            getStar();


        }
        swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Fetches whether Starline is open and stores it in starstatus, which the mode label tap reads
     * in jackpot mode. A "false" status or a failed call leaves it unchanged.
     */
    private void getKsSatus() {
        progress.show();
        final Call<KsStatus> call = UrlFile.getInstance().getMyApi().getKsStaus();
        call.enqueue(new Callback<KsStatus>() {
            @Override
            public void onResponse(Call<KsStatus> call, Response<KsStatus> response) {

                KsStatus user = response.body();
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                    // Returning early avoids calling getStatus on a null body.
                    return;
                }
                if (user.getStatus().equals("true")) {
                    starstatus = user.getStarstatus();

                    progress.dismiss();
                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<KsStatus> call, Throwable t) {
                Log.e("error", String.valueOf(t.getMessage()));
                progress.dismiss();

            }
        });
    }
    /**
     * The Jackpot counterpart uses the same reply type; its starstatus field fills jpstatus, which
     * the tap reads in Starline mode.
     */
    private void getJpSatus() {
        progress.show();
        final Call<KsStatus> call = UrlFile.getInstance().getMyApi().getJpStaus();
        call.enqueue(new Callback<KsStatus>() {
            @Override
            public void onResponse(Call<KsStatus> call, Response<KsStatus> response) {

                KsStatus user = response.body();
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (user.getStatus().equals("true")) {
                    jpstatus = user.getStarstatus();

                    progress.dismiss();
                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<KsStatus> call, Throwable t) {
                Log.e("error", String.valueOf(t.getMessage()));
                progress.dismiss();
            }
        });
    }
}
