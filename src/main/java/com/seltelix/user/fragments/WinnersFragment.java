/*
 * Loads the user's winners list from the shared UrlFile Retrofit API and shows it in one
 * RecyclerView through AdptWinns. onCreateView builds a non-cancelable progress dialog, reads umob
 * and usessid from the default shared preferences and passes them to getWinners. That method
 * clears the rows, enqueues the request and fills the rows in its callback. Each item becomes an
 * eight-element String array. An item whose status is "false" aborts the load without attaching an
 * adapter, and each callback branch closes the dialog.
 */
package com.seltelix.user.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import com.seltelix.user.adapters.AdptWinns;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.Winners;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WinnersFragment extends Fragment {
    View view;
    List<Winners> wins = new ArrayList<>();

    private String winamt;
    private String cbal;
    private String wbal;
    private String wdate;
    private String wtime;
    private String wgmid;
    private String gmselected;
    private String gametype;

    private String umob;
    private String usessid;
    /**
     * Rows for AdptWinns, in response order, each holding winamt, cbal, wbal, wdate, wtime, wgmid,
     * gmselected and gametype.
     */
    private final List<String[]> list = new ArrayList<>();
    ProgressDialog progress;

    RecyclerView recyclerView;

    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Set to 1 when an item reports status "false"; getWinners resets it to 0 before each request.
     */
    int stopFlag = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Called with getActivity() from onCreateView, and it calls methods on the activity directly,
     * so it needs the fragment to be attached.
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


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_winners, container, false);

        progress = new ProgressDialog(getContext());
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);

        recyclerView = view.findViewById(R.id.abgamesRecyclerWinner);

        // The default preferences are the same file TransactionsFragment opens by name; missing
        // umob or usessid values come back as empty strings.
        settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = settings.edit();
        umob = settings.getString("umob", "");
        usessid = settings.getString("usessid", "");

        hideKeyboard(getActivity());

        getWinners(umob, usessid);

        return view;
    }


    /**
     * Shows the dialog, resets the rows and the abort flag, then sends the stored umob and
     * usessid; the dialog stays up until the callback settles the outcome.
     */
    private void getWinners(String umob, String usessid) {
        list.clear();
        stopFlag = 0;
        progress.show();

        Call<List<Winners>> call = UrlFile.getInstance().getMyApi().getWinns(umob, usessid);
        call.enqueue(new Callback<List<Winners>>() {
            @Override
            public void onResponse(@NonNull Call<List<Winners>> call, @NonNull Response<List<Winners>> response) {

                // The fragment may have been detached while the request was in flight, and later
                // steps need getActivity(), so this returns early after closing the dialog.
                if (getActivity() == null) {
                    progress.dismiss();
                    return;
                }
                wins = response.body();
                if (wins != null) {
                    for (int i = 0; i < wins.size(); i++) {
                        // The first item with status "false" ends the loop; rows copied before it
                        // remain in list but are not displayed. For example, a first item with
                        // status "false" leaves list empty and no adapter set.
                        if (wins.get(i).getStatus().equals("false")) {
                            stopFlag = 1;
                            progress.dismiss();
                            break;
                        }

                        winamt = wins.get(i).getWinamt();
                        cbal = wins.get(i).getCbal();
                        wbal = wins.get(i).getWbal();
                        wdate = wins.get(i).getWdate();
                        wtime = wins.get(i).getWtime();
                        wgmid = wins.get(i).getWgmid();
                        gmselected = wins.get(i).getGmselected();
                        gametype = wins.get(i).getGametype();

                        list.add(new String[]{winamt, cbal, wbal, wdate, wtime, wgmid, gmselected, gametype});
                    }

                    if (stopFlag == 1) {

                    } else {
                        recyclerView.setNestedScrollingEnabled(false);
                        LinearLayoutManager llm = new LinearLayoutManager(getContext());
                        // Together these two settings show the rows from the top in reverse order,
                        // so rows [a, b, c] appear as c, b, a.
                        llm.setReverseLayout(true);
                        llm.setStackFromEnd(true);
                        progress.dismiss();
                        recyclerView.setLayoutManager(llm);
                        recyclerView.setAdapter(new AdptWinns(getActivity().getApplicationContext(), list));
                    }
                } else {
                    // A null body comes from an unsuccessful HTTP status or an empty reply and is
                    // shown as a server error.
                    progress.dismiss();
                    Toast.makeText(getActivity().getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Winners>> call, @NonNull Throwable t) {

                // The dialog is closed before the attachment check so it never outlives the
                // fragment's view.
                progress.dismiss();
                if (getActivity() == null) return;
                Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
