/*
 * Shows the main games screen: it inflates the layout, reads the saved mobile number and session
 * id, and sets up the shared loading dialog, the wallet buttons and the two game links. It then
 * fires six independent Retrofit requests (banner text, admin settings, user-date check, games
 * list, wallet balance and Starline status), and each callback fills a field or view. All requests
 * share one non-cancelable ProgressDialog, which each shows on start and dismisses in most
 * branches. The two game links and the floating button depend on starstatus and appnum, which are
 * set only after their requests return. Swipe-to-refresh re-runs four of the requests.
 */
package com.seltelix.user.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.seltelix.user.ABActivity;
import com.seltelix.user.Login;
import com.seltelix.user.R;
import com.seltelix.user.SplashActivity;
import com.seltelix.user.TypefaceUtil;
import com.seltelix.user.adapters.AdptKgGames;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.Admin;
import com.seltelix.user.api.response.KgGames;
import com.seltelix.user.api.response.KsStatus;
import com.seltelix.user.api.response.Services;
import com.seltelix.user.api.response.TextResponse;
import com.seltelix.user.api.response.UserLogin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that also serves as its own SwipeRefreshLayout listener, so onRefresh below runs on
 * each pull-down.
 */
public class GamesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    ProgressDialog progress;
    SwipeRefreshLayout swipeRefreshLayout;
    Button buttonAddDeposit, buttonWithdraw;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    FloatingActionButton floatingActionButton;
    private TextView textViewWallet,textViewAB,textViewStar;
    private Admin admin;
    /**
     * Replaced wholesale by the response body in getGames, so it can become null when the body is
     * empty.
     */
    List<KgGames> gameslist = new ArrayList<>();
    /**
     * starstatus and appnum start null and stay so until getKsSatus and getAdmin succeed; tdate is
     * fixed when the fragment object is built.
     */
    private String usessid,mob,tdate,starstatus,appnum;
    /**
     * Scratch fields overwritten for each game in getGames; after the loop they hold the last
     * game's values.
     */
    private String gameId, gameName, openTime,closeTime,openPanna,openDigit,closePanna,closeDigit;
    View view;
    private Services user;
    /**
     * Row data handed to AdptKgGames, one eight-element String array per game, cleared at the
     * start of each getGames call.
     */
    private final List<String[]> list = new ArrayList<>();
    private TextView marqueeText;

    public GamesFragment() {
        // Formats the construction-time date as two-digit day, two-digit month and four-digit
        // year, joined by dashes, in the device locale; getUserData sends this text to the server.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date date = new Date();
        tdate = dateFormat.format(date);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Static so any caller can close the soft keyboard given only an activity.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A fresh view that is not yet attached, used only to have something to ask for a
            // window token.
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_games, container, false);
        // Overrides the SERIF typeface with the bundled osr.ttf font before the rest of the screen
        // is built.
        TypefaceUtil.overrideFont(getContext(), "SERIF", "fonts/osr.ttf");

        settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = settings.edit();
        // Both values default to the empty string when nothing was saved, and getWallet sends them
        // as they are.
        mob = settings.getString("umob", "");
        usessid = settings.getString("usessid", "");
        swipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);

        swipeRefreshLayout.setOnRefreshListener(this);
        floatingActionButton = view.findViewById(R.id.fab_add);
        progress = new ProgressDialog(getContext());
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        // Non-cancelable, so the user cannot dismiss the dialog while requests are in flight.
        progress.setCancelable(false);
        hideKeyboard(getActivity());
        marqueeText = view.findViewById(R.id.tv_marquee);
        // Selecting the TextView is what lets a marquee ellipsize scroll.
        marqueeText.setSelected(true);

        // Looked up in the host activity, not in this fragment's layout, so the balance shows in
        // the activity's own view.
        textViewWallet = getActivity().findViewById(R.id.all_wallet);
        textViewAB = view.findViewById(R.id.tvab);
        textViewStar = view.findViewById(R.id.tvjackpot);
        buttonAddDeposit = view.findViewById(R.id.btnDeposit);
        buttonWithdraw = view.findViewById(R.id.btnWithdraw);

        fetchTextFromServer();

        //wallet
        buttonAddDeposit.setOnClickListener(v -> {
            // Swaps the fragment in the gameFrag container and adds it to the back stack so Back
            // returns here; the withdraw button does the same with WithdrawMoneyFragment.
            FragmentTransaction fr = getParentFragmentManager().beginTransaction();
            fr.replace(R.id.gameFrag, new AddMoneyFragment());
            fr.addToBackStack(null);
            fr.commit();
        });
        buttonWithdraw.setOnClickListener(v -> {
            FragmentTransaction fr = getParentFragmentManager().beginTransaction();
            fr.replace(R.id.gameFrag, new WithdrawMoneyFragment());
            fr.addToBackStack(null);
            fr.commit();
        });
        textViewStar.setOnClickListener(v -> {
            // Before getKsSatus returns, starstatus is null, so a tap matches neither "1" nor "0"
            // and does nothing.
            if ("1".equals(starstatus)) {
                Intent intent = new Intent(getContext(), ABActivity.class);
                // Passes the WhatsApp number saved by getAdmin as "wap" and the game kind "ks";
                // appnum is null if admin settings have not arrived yet.
                intent.putExtra("wap", appnum);
                intent.putExtra("gm", "ks");
                startActivity(intent);
            } else if ("0".equals(starstatus))
                Snackbar.make(view, "Starline is closed for today", Snackbar.LENGTH_LONG).show();
        });
        textViewAB.setOnClickListener(v -> {
            // Uses the same starstatus as the Starline link but opens ABActivity with game kind
            // "ab".
            if ("1".equals(starstatus)) {
                Intent intent = new Intent(getContext(), ABActivity.class);
                intent.putExtra("wap", appnum);
                intent.putExtra("gm", "ab");
                startActivity(intent);
            }
            else if ("0".equals(starstatus)){
                Snackbar.make(view,"Jackpot is closed for today",Snackbar.LENGTH_LONG).show();
            }
        });

        // The five calls only enqueue requests; their callbacks run later in whatever order
        // responses arrive.
        getAdmin();
        getUserData();
        getGames();
        getWallet(mob, usessid);
        getKsSatus();


        floatingActionButton.setOnClickListener(v -> {
            // String concatenation turns the static link from SplashActivity into text before it
            // is parsed as a URI.
            String url = "" + SplashActivity.valuelink;
            goToWebPage(url);
        });
        return view;
    }

    @SuppressLint("SetTextI18n")
    public void getWallet(String mob, String usessid) {
        progress.show();
        Call<UserLogin> call = UrlFile.getInstance().getMyApi().getWallets(mob,usessid);
        call.enqueue(new Callback<UserLogin>() {
            @Override
            public void onResponse(Call<UserLogin> call, Response<UserLogin> response) {
                UserLogin user = response.body();
                if (user == null) {
                    progress.dismiss();
                    // A missing body means an error HTTP response or an unparsable body; the
                    // dialog is closed before the toast.
                    if (getActivity() != null) Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (user.getStatus().equals("true")) {
                    textViewWallet.setText(user.getWallet());
                    progress.dismiss();
                }
                else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                    if (getActivity() == null) return;
                    Intent intent = new Intent(getActivity().getApplicationContext(), Login.class);
                    startActivity(intent);
                    // finishAffinity closes this activity and those below it in the task, so Back
                    // cannot return to the games screen after logging out.
                    getActivity().finishAffinity();
                }
            }

            @Override
            public void onFailure(Call<UserLogin> call, Throwable t) {
                Log.e("error", String.valueOf(t.getMessage()));
                progress.dismiss();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hands the URL to whichever installed app handles ACTION_VIEW for it.
     */
    public void goToWebPage(String yourUrl) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(yourUrl));
        startActivity(intent);
    }

    //Get Games
    @SuppressLint("SetTextI18n")
    private void getGames() {
        progress.show();
        // Cleared when the request starts, not when the response arrives, so rows from earlier
        // loads are dropped.
        list.clear();

        Call<List<KgGames>> call = UrlFile.getInstance().getMyApi().getKgGames();

        call.enqueue(new Callback<List<KgGames>>() {
            @Override
            public void onResponse(Call<List<KgGames>> call, Response<List<KgGames>> response) {
                gameslist = response.body();
                if (gameslist != null) {
                    // Copies each game into an array in the order id, name, open time, close time,
                    // open panna, open digit, close panna, close digit; the adapter receives rows
                    // in this layout.
                    for(int i = 0;i < gameslist.size(); i++){
                        gameId = gameslist.get(i).getId();
                        gameName = gameslist.get(i).getGmnm();
                        openTime = gameslist.get(i).getGotym();
                        closeTime = gameslist.get(i).getGctym();
                        openPanna = gameslist.get(i).getOpan();
                        openDigit = gameslist.get(i).getOdigi();
                        closePanna = gameslist.get(i).getCpan();
                        closeDigit = gameslist.get(i).getCdigi();
                        list.add(new String[]{gameId, gameName, openTime, closeTime, openPanna, openDigit, closePanna, closeDigit});
                    }
                    // A new layout manager and adapter are installed on every load instead of
                    // notifying an existing adapter.
                    RecyclerView recyclerView = view.findViewById(R.id.abgamesRecycler);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    // The adapter is attached only while the fragment is still attached to an
                    // activity, since it needs that activity as its context.
                    if(getActivity() != null) {
                        AdptKgGames adapter = new AdptKgGames(getActivity(), list);
                        recyclerView.setAdapter(adapter);
                    }
                }
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<List<KgGames>> call, Throwable t) {
                if (getActivity() != null)
                    Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }

    // Admin settings: UPI id and WhatsApp number
    @SuppressLint("SetTextI18n")
    private void getAdmin() {
        progress.show();
        Call<Admin> call = UrlFile.getInstance().getMyApi().getAdmin();
        call.enqueue(new Callback<Admin>() {
            @Override
            public void onResponse(Call<Admin> call, Response<Admin> response) {
                admin = response.body();
                if (admin == null) {
                    progress.dismiss();
                    if (getActivity() != null) Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }

                // On "true", saves the UPI id and WhatsApp number to default preferences for other
                // screens; commit writes them synchronously.
                if (admin.getStatus().equals("false")) {
                    progress.dismiss();
                } else if (admin.getStatus().equals("true")) {
                    editor.putString("upi",admin.getUpiid());
                    editor.putString("wapp",admin.getWapp());
                    editor.commit();
                    // Kept in memory for the ABActivity extras set in onCreateView.
                    appnum = admin.getWapp();
                    progress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Admin> call, Throwable t) {
                progress.dismiss();
                if (getActivity() == null) return;
                Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

@SuppressLint("SetTextI18n")
public void getUserData() {
    progress.show();
    // Sends the date computed in the constructor; a "false" status produces the time-zone dialog
    // below.
    Call<Services> call = UrlFile.getInstance().getMyApi().getUserData(tdate);
    call.enqueue(new Callback<Services>() {
        @Override
        public void onResponse(Call<Services> call, Response<Services> response) {
            user = response.body();
            if (user == null) {
                progress.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                return;
            }
            if (user.getStatus().equals("false")) {
                progress.dismiss();
                if (getActivity() == null) return;
                // The dialog has no buttons and cannot be cancelled, so it stays over the screen.
                new AlertDialog.Builder(getActivity())
                        .setMessage("Change Time Zone To +05:30 UTC")
                        .setCancelable(false)
                        .show();
            }
            // Runs for every non-null body, so the dialog is also dismissed after the "false"
            // branch.
            progress.dismiss();
        }

        @Override
        public void onFailure(Call<Services> call, Throwable t) {
            progress.dismiss();
            if (getActivity() == null) return;
            Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    });
}

    @Override
    public void onRefresh() {
        // For this one hard-coded mobile number a pull-down makes no requests and only clears the
        // spinner.
        if(!Objects.equals(mob, "2222222222")) {
            getUserData();
            getGames();
            getKsSatus();
            getWallet(mob, usessid);
        }
        // The spinner is stopped at once rather than when the requests finish; the progress dialog
        // shows the loading instead.
        swipeRefreshLayout.setRefreshing(false);
    }

        //    Starline status
    @SuppressLint("SetTextI18n")
    private void getKsSatus() {
        progress.show();
        Call<KsStatus> call1 = UrlFile.getInstance().getMyApi().getKsStaus();
        call1.enqueue(new Callback<KsStatus>() {
            @Override
            public void onResponse(Call<KsStatus> call, Response<KsStatus> response) {

                KsStatus user = response.body();
                if (user == null) {
                    progress.dismiss();
                    return;
                }
                if (user.getStatus().equals("true")) {
                    // Stores "1" or "0" as received; the game links compare against these exact
                    // strings.
                    starstatus = user.getStarstatus();
                    progress.dismiss();
                }
                else if (user.getStatus().equals("false")) {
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
    // Fetch text from server
    private void fetchTextFromServer() {
        progress.show();
        Call<TextResponse> call = UrlFile.getInstance()
                .getMyApi()
                .getServerText();
        call.enqueue(new Callback<TextResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<TextResponse> call, Response<TextResponse> response) {
                TextResponse user = response.body();
                if (user == null) {
                    progress.dismiss();
                    return;
                }
                // A false status blanks the marquee instead of keeping earlier text.
                if (user.isStatus()) {
                    progress.dismiss();
                    marqueeText.setText(user.getData());
                } else {
                    progress.dismiss();
                    marqueeText.setText("");
                }
            }

            @Override
            public void onFailure(Call<TextResponse> call, Throwable t) {
                Log.e("error", String.valueOf(t.getMessage()));
                progress.dismiss();
            }
        });
    }
}
