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
    List<KgGames> gameslist = new ArrayList<>();
    List<KgGames> gameslist1 = new ArrayList<>();

    List<KgGames> gameslist2 = new ArrayList<>();

    private final List<String[]> list = new ArrayList<>();

    private final List<String[]> list1 = new ArrayList<>();

    private final List<String[]> list2 = new ArrayList<>();

    private String id;
    private String gameName;
    private String gotym;

    ProgressDialog progress;

    RecyclerView recyclerView, recyclerView1,recyclerView2;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_rate, container, false);
        hideKeyboard(getActivity());

        progress = new ProgressDialog(getContext());
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);


        recyclerView = view.findViewById(R.id.kgamesRateRecycler);
        recyclerView1 = view.findViewById(R.id.kgamesRateRecycler1);
        recyclerView2 = view.findViewById(R.id.kgamesRateRecycler2);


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

    private void getKgRate() {
        progress.show();

        list.clear();
        if (gameslist != null) gameslist.clear();

        Call<List<KgGames>> call = UrlFile.getInstance().getMyApi().getkgRates();
        call.enqueue(new Callback<List<KgGames>>() {
            @Override
            public void onResponse(@NonNull Call<List<KgGames>> call, @NonNull Response<List<KgGames>> response) {

                gameslist = response.body();
                if (gameslist != null) {
                    for (int i = 0; i < gameslist.size(); i++) {
                        id = gameslist.get(i).getId();
                        gameName = gameslist.get(i).getGmnm();
                        gotym = gameslist.get(i).getGotym();

                        list.add(new String[]{id, gameName, gotym});
                    }

                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    if (getActivity() != null) {
                        recyclerView.setAdapter(new AdapterRateKg(getActivity(), list));
                    }

                }
                getKsRate();
            }

            @Override
            public void onFailure(@NonNull Call<List<KgGames>> call, @NonNull Throwable t) {
                if (getActivity() != null)
                    Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }


    private void getKsRate() {

        list1.clear();
        if (gameslist1 != null) gameslist1.clear();

        Call<List<KgGames>> call = UrlFile.getInstance().getMyApi().getksRates();
        call.enqueue(new Callback<List<KgGames>>() {
            @Override
            public void onResponse(@NonNull Call<List<KgGames>> call, @NonNull Response<List<KgGames>> response) {

                gameslist1 = response.body();
                if (gameslist1 != null) {
                    for (int i = 0; i < gameslist1.size(); i++) {
                        id = gameslist1.get(i).getId();
                        gameName = gameslist1.get(i).getGmnm();
                        gotym = gameslist1.get(i).getGotym();
                        list1.add(new String[]{id, gameName, gotym});
                    }

                    recyclerView1.setNestedScrollingEnabled(false);
                    recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
                    if (getActivity() != null) {
                        recyclerView1.setAdapter(new AdapterRateKg(getActivity(), list1));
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

        list2.clear();
        if (gameslist2 != null) gameslist2.clear();

        Call<List<KgGames>> call = UrlFile.getInstance().getMyApi().getJpRates("lu");
        call.enqueue(new Callback<List<KgGames>>() {
            @Override
            public void onResponse(@NonNull Call<List<KgGames>> call, @NonNull Response<List<KgGames>> response) {

                gameslist2 = response.body();
                if (gameslist2 != null) {
                    for (int i = 0; i < gameslist2.size(); i++) {
                        id = gameslist2.get(i).getId();
                        gameName = gameslist2.get(i).getGmnm();
                        gotym = gameslist2.get(i).getGotym();

                        list2.add(new String[]{id, gameName, gotym});
                    }

                    recyclerView2.setNestedScrollingEnabled(false);
                    recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
                    if (getActivity() != null) {
                        recyclerView2.setAdapter(new AdapterRateKg(getActivity(), list2));
                    }

                }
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
