/*
 * Shows three lists of rate rows in three stacked RecyclerViews, loaded by a chain of asynchronous
 * Retrofit calls through the shared UrlFile API instance. onCreateView builds a blocking progress
 * dialog, binds the views and starts getKgRate. Each response fills its own row list and then
 * starts the next request, kg then ks then jp, so the three requests never overlap. The dialog is
 * shown once at the start of the chain and dismissed when the jp response arrives or when any
 * request fails, which ends the chain. Each row is a three-element String array of id, game name
 * and gotym that AdapterRateKg renders.
 */
package com.seltelix.user.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelix.user.R;
import com.seltelix.user.adapters.AdapterRateKg;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.KgGames;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RateFragment extends Fragment {

    View view;
    /**
     * Hold the parsed response bodies; each callback replaces its field with response.body(), so
     * after a load a field may be null or the body list itself rather than the initial empty list.
     */
    List<KgGames> kgRates = new ArrayList<>();
    List<KgGames> ksRates = new ArrayList<>();

    List<KgGames> jpRates = new ArrayList<>();

    /**
     * Row lists handed to AdapterRateKg; they are final, so each load clears and refills the same
     * list object.
     */
    private final List<String[]> kgRows = new ArrayList<>();

    private final List<String[]> ksRows = new ArrayList<>();

    private final List<String[]> jpRows = new ArrayList<>();

    /**
     * Scratch fields overwritten for every response item before it is copied into a row array;
     * after a load they hold only the last item processed.
     */
    private String id;
    private String gameName;
    private String gotym;

    /**
     * Non-cancelable, so it closes only through the dismiss call at the end of the jp load or in a
     * failure callback.
     */
    ProgressDialog progress;

    RecyclerView kgRecycler, ksRecycler,jpRecycler;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_rate, container, false);
        hideKeyboard(getActivity());

        progress = new ProgressDialog(getContext());
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);


        kgRecycler = view.findViewById(R.id.kgamesRateRecycler);
        ksRecycler = view.findViewById(R.id.kgamesRateRecycler1);
        jpRecycler = view.findViewById(R.id.kgamesRateRecycler2);


        // Starts only the first request; the other two are started from the callbacks.
        getKgRate();

        return view;
    }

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
     * Shows the dialog, clears the kg rows and requests them; on success it lays out kgRecycler
     * and calls getKsRate even when the body is null, so an empty kg section does not stop the
     * other two loads. For example, a body of 2 items gives kgRows of 2 arrays.
     */
    private void getKgRate() {
        progress.show();

        kgRows.clear();
        if (kgRates != null) kgRates.clear();

        Call<List<KgGames>> call = UrlFile.getInstance().getMyApi().getkgRates();
        call.enqueue(new Callback<List<KgGames>>() {
            @Override
            public void onResponse(@NonNull Call<List<KgGames>> call, @NonNull Response<List<KgGames>> response) {

                kgRates = response.body();
                if (kgRates != null) {
                    for (int i = 0; i < kgRates.size(); i++) {
                        id = kgRates.get(i).getId();
                        gameName = kgRates.get(i).getGmnm();
                        gotym = kgRates.get(i).getGotym();

                        kgRows.add(new String[]{id, gameName, gotym});
                    }

                    // Nested scrolling is turned off so the list scrolls with its parent; the
                    // adapter is attached only while an activity exists, because it is built with
                    // that activity.
                    kgRecycler.setNestedScrollingEnabled(false);
                    kgRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    if (getActivity() != null) {
                        kgRecycler.setAdapter(new AdapterRateKg(getActivity(), kgRows));
                    }

                }
                getKsRate();
            }

            // A failure shows the error message if the fragment is still attached and closes the
            // dialog without calling getKsRate, so the ks and jp lists stay empty.
            @Override
            public void onFailure(@NonNull Call<List<KgGames>> call, @NonNull Throwable t) {
                if (getActivity() != null)
                    Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }


    /**
     * Second step of the chain, called only from getKgRate's response callback; it leaves the
     * dialog open and hands over to getJpRate the same way, whether or not the body was null.
     */
    private void getKsRate() {

        ksRows.clear();
        if (ksRates != null) ksRates.clear();

        Call<List<KgGames>> call = UrlFile.getInstance().getMyApi().getksRates();
        call.enqueue(new Callback<List<KgGames>>() {
            @Override
            public void onResponse(@NonNull Call<List<KgGames>> call, @NonNull Response<List<KgGames>> response) {

                ksRates = response.body();
                if (ksRates != null) {
                    for (int i = 0; i < ksRates.size(); i++) {
                        id = ksRates.get(i).getId();
                        gameName = ksRates.get(i).getGmnm();
                        gotym = ksRates.get(i).getGotym();
                        ksRows.add(new String[]{id, gameName, gotym});
                    }

                    ksRecycler.setNestedScrollingEnabled(false);
                    ksRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    if (getActivity() != null) {
                        ksRecycler.setAdapter(new AdapterRateKg(getActivity(), ksRows));
                    }

                }
                getJpRate();
            }

            @Override
            public void onFailure(@NonNull Call<List<KgGames>> call, @NonNull Throwable t) {
                if (getActivity() != null)
                    Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }

    private void getJpRate() {

        jpRows.clear();
        if (jpRates != null) jpRates.clear();

        // Unlike the other two requests, this call passes a fixed string argument.
        Call<List<KgGames>> call = UrlFile.getInstance().getMyApi().getJpRates("lu");
        call.enqueue(new Callback<List<KgGames>>() {
            @Override
            public void onResponse(@NonNull Call<List<KgGames>> call, @NonNull Response<List<KgGames>> response) {

                jpRates = response.body();
                if (jpRates != null) {
                    for (int i = 0; i < jpRates.size(); i++) {
                        id = jpRates.get(i).getId();
                        gameName = jpRates.get(i).getGmnm();
                        gotym = jpRates.get(i).getGotym();

                        jpRows.add(new String[]{id, gameName, gotym});
                    }

                    jpRecycler.setNestedScrollingEnabled(false);
                    jpRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    if (getActivity() != null) {
                        jpRecycler.setAdapter(new AdapterRateKg(getActivity(), jpRows));
                    }

                }
                // Last step of the chain, so the dialog is closed here on every response,
                // including when the body is null.
                progress.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<List<KgGames>> call, @NonNull Throwable t) {
                if (getActivity() != null)
                    Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }
}
