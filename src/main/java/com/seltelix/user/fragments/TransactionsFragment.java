/*
 * Loads the user's transaction history from the shared UrlFile Retrofit API and shows it in one
 * RecyclerView. onCreateView builds a non-cancelable progress dialog, reads umob and usessid from
 * the app's default-named preferences file and passes them to getTransactions. That method clears
 * the row list, enqueues the request and fills the list in its callback. Each item becomes an
 * eight-element String array for AdapterTransactions. An item whose status is "false" aborts the
 * load and leaves the view without an adapter; each callback branch closes the dialog.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelix.user.R;
import com.seltelix.user.adapters.AdapterTransactions;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.Transactions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionsFragment extends Fragment {

    View view;
    List<Transactions> transactions = new ArrayList<>();

    /**
     * Rows handed to AdapterTransactions, in response order, each holding winamt, cbal, wbal,
     * wdate, wtime, wgmid, ttype and flag.
     */
    private final List<String[]> list = new ArrayList<>();

    /**
     * Scratch fields overwritten for every response item just before it is copied into a row
     * array.
     */
    private String winamt;
    private String cbal;
    private String wbal;
    private String wdate;
    private String wtime;
    private String wgmid;
    private String ttype;
    private String flag;
    private String umob;
    private String usessid;
    /**
     * Set to 1 when an item reports status "false"; it is reset to 0 at the start of each load, so
     * an earlier abort does not block a later display.
     */
    int stopFlag = 0;
    ProgressDialog progress;

    RecyclerView recyclerView;

    SharedPreferences settings;
    SharedPreferences.Editor editor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_transactions, container, false);

        progress = new ProgressDialog(getContext());
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);

        recyclerView = view.findViewById(R.id.abgamesRecyclerTransaction);

        // A file named after the package plus "_preferences" in private mode is the file
        // PreferenceManager's default preferences use, so this reads the same values
        // WinnersFragment reads; missing keys give empty strings, which are still sent.
        String PREFS_NAME = getActivity().getPackageName() + "_preferences";
        settings = getActivity().getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        umob = settings.getString("umob", "");
        usessid = settings.getString("usessid", "");

        hideKeyboard(getActivity());

        getTransactions(umob, usessid);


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
     * The list is cleared first and filled only in the callback, so each call builds a fresh set
     * of rows; the dialog stays up until the callback settles the outcome.
     */
    private void getTransactions(String umob, String usessid) {
        list.clear();
        stopFlag = 0;
        progress.show();

        Call<List<Transactions>> call = UrlFile.getInstance().getMyApi().getTransHis(umob, usessid);
        call.enqueue(new Callback<List<Transactions>>() {
            @Override
            public void onResponse(@NonNull Call<List<Transactions>> call, @NonNull Response<List<Transactions>> response) {

                // The fragment may have been detached while the request was in flight, and the
                // later steps need getActivity(), so this returns early after closing the dialog.
                if (getActivity() == null) {
                    progress.dismiss();
                    return;
                }
                transactions = response.body();
                if (transactions != null) {
                    for (int i = 0; i < transactions.size(); i++) {

                        // Status "false" on any item stops the loop at once; rows added before it
                        // stay in list but are never shown. For example, items [ok, ok, false] add
                        // two rows, set stopFlag to 1 and leave the RecyclerView without an
                        // adapter.
                        if (transactions.get(i).getStatus().equals("false")) {
                            stopFlag = 1;
                            progress.dismiss();
                            break;
                        }


                        winamt = transactions.get(i).getWinamt();
                        cbal = transactions.get(i).getCbal();
                        wbal = transactions.get(i).getWbal();
                        wdate = transactions.get(i).getWdate();
                        wtime = transactions.get(i).getWtime();
                        wgmid = transactions.get(i).getWgmid();
                        ttype = transactions.get(i).getTtype();
                        flag = transactions.get(i).getFlag();

                        list.add(new String[]{winamt, cbal, wbal, wdate, wtime, wgmid, ttype, flag});
                    }

                    if (stopFlag == 1) {

                    } else {
                        recyclerView.setNestedScrollingEnabled(false);
                        LinearLayoutManager llm = new LinearLayoutManager(getContext());
                        // Reverse layout with stack-from-end draws the rows from the top in
                        // reverse order, so for rows [a, b, c] the list shows c first.
                        llm.setReverseLayout(true);
                        llm.setStackFromEnd(true);
                        progress.dismiss();
                        recyclerView.setLayoutManager(llm);

                        recyclerView.setAdapter(new AdapterTransactions(getActivity().getApplicationContext(), list));
                    }

                } else {
                    // Retrofit gives a null body for an unsuccessful HTTP status or an empty
                    // reply, and that case is reported as a server error.
                    progress.dismiss();
                    Toast.makeText(getActivity().getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Transactions>> call, @NonNull Throwable t) {
                // The dialog is closed before the attachment check so it cannot stay up after the
                // fragment is gone.
                progress.dismiss();
                if (getActivity() == null) return;
                Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }


}
