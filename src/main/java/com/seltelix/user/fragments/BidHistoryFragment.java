/*
 * Loads the user's bid history from the API and lists it in a RecyclerView. It uses the mobile
 * number and session id stored in shared preferences, and a non-cancelable progress dialog covers
 * the request. Each record is flattened into an eight-field string array. If any record has status
 * "false", processing stops and no adapter is attached. Every callback path dismisses the dialog.
 */
package com.seltelix.user.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelix.user.R;
import com.seltelix.user.adapters.AdapterBidHistory;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.BidHistory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BidHistoryFragment extends Fragment {

    RecyclerView recyclerView;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Replaced by the response body in each callback.
     */
    List<BidHistory> bids = new ArrayList<>();
    View view;
    ProgressDialog progress;
    private String umob;
    private String usessid;
    /**
     * Together with the fields below, a scratch copy of the current record's values while the
     * response loop runs.
     */
    private String amount;
    private String dates;
    private String gtime;
    private String gmid;
    private String gmselect;
    private String gtype;
    private String uwallet;
    private String cwallet;
    /**
     * Rows handed to AdapterBidHistory, each in the order amount, dates, gtime, gmid, gmselect,
     * gtype, uwallet, cwallet.
     */
    private final List<String[]> list = new ArrayList<>();
    /**
     * Set to 1 when a record with status "false" ends the loop.
     */
    int statusFalse = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.fragment_bid_history, container, false);
        recyclerView = view.findViewById(R.id.abgamesRecyclerHistory);
        // Matches the file name Android uses for default shared preferences, so values saved there
        // are read here.
        String SHARED_PREF_NAME = getActivity().getPackageName() + "_preferences";
        settings = getActivity().getApplicationContext().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        // Missing values come back as empty strings, and the request is still sent with them.
        umob = settings.getString("umob", "");
        usessid = settings.getString("usessid", "");
        progress=new ProgressDialog(getContext());
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        // The dialog cannot be dismissed by the user, so each response and failure path dismisses
        // it.
        progress.setCancelable(false);
        hideKeyboard(getActivity());
        // The request runs each time the view is created.
        getHistory(umob,usessid);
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
    private void getHistory( String umob, String usessid) {

        // Resetting the list and flag stops a repeated call from appending duplicate rows or
        // keeping an earlier "false" result.
        list.clear();
        statusFalse = 0;
        progress.show();
        Call<List<BidHistory>> call = UrlFile
                .getInstance()
                .getMyApi()
                .getBidHis(umob,usessid);

        // Runs asynchronously; Retrofit on Android delivers these callbacks on the main thread, so
        // views can be touched in them.
        call.enqueue(new Callback<List<BidHistory>>() {
            @Override
            public void onResponse(Call<List<BidHistory>> call, Response<List<BidHistory>> response) {
                // When the fragment is no longer attached, only the dialog is dismissed, since the
                // later steps need the activity.
                if (getActivity() == null) {
                    progress.dismiss();
                    return;
                }
                bids = response.body();
                // Retrofit gives a null body for unsuccessful responses, which leads to the server
                // error toast below.
                if (bids != null) {
                    for (int i = 0; i < bids.size(); i++) {
                        // For example, statuses true, true, false leave two rows in the list and
                        // statusFalse at 1, so nothing is displayed and no message is shown.
                        if (bids.get(i).getStatus().equals("false")) {
                            statusFalse = 1;
                            progress.dismiss();
                            break;
                        }
                        amount = bids.get(i).getAmount();
                        dates = bids.get(i).getDates();
                        gtime = bids.get(i).getGtime();
                        gmid = bids.get(i).getGmid();
                        gmselect = bids.get(i).getGmselect();
                        gtype = bids.get(i).getGtype();
                        uwallet=bids.get(i).getUwallet();
                        cwallet=bids.get(i).getCwallet();
                        list.add(new String[]{amount, dates, gtime, gmid, gmselect, gtype,uwallet,cwallet});
                    }

                    if (statusFalse != 1) {
                        progress.dismiss();
                        recyclerView.setNestedScrollingEnabled(false);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        // With reverseLayout and stackFromEnd, item 0 sits at the bottom and the
                        // last returned row appears at the top.
                        linearLayoutManager.setReverseLayout(true);
                        linearLayoutManager.setStackFromEnd(true);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        // Each successful response attaches a new adapter over the same list
                        // object.
                        recyclerView.setAdapter(new AdapterBidHistory(getActivity().getApplicationContext(), list));
                    }
                } else {
                    progress.dismiss();
                    Toast.makeText(getActivity().getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<BidHistory>> call, Throwable t) {
                // The toast needs an attached activity, but the dialog is dismissed either way.
                if (getActivity() != null)
                    Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }
}
