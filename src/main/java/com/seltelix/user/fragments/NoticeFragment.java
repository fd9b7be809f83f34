/*
 * Shows the notice list: when the view is created it closes the soft keyboard and shows a
 * non-cancelable loading dialog. It then requests notices through Retrofit, and the callback turns
 * each notice into a four-string row for AdptNotice, which is drawn in reverse order. An empty or
 * missing response only shows a toast, and a failure shows the error message.
 */
package com.seltelix.user.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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
import com.seltelix.user.adapters.AdptNotice;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.Notice;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeFragment extends Fragment {
    ProgressDialog progress;
    private String id, msg, dates, times,mob;
    View view;
    List<Notice> notices = new ArrayList<>();
    /**
     * Rows of id, message, date and time, cleared at the start of each getNotice call.
     */
    private final List<String[]> list = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("FragmentLiveDataObserve")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notice, container, false);

        progress = new ProgressDialog(getContext());
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);

        hideKeyboard(getActivity());

        getNotice();


        return view;
    }

    /**
     * Same keyboard-closing helper as in GamesFragment; when nothing has focus, a new unattached
     * view supplies the token.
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

    //notice
    private void getNotice() {
        list.clear();
        progress.show();
        Call<List<Notice>> call = UrlFile.getInstance().getMyApi().getNotices();

        call.enqueue(new Callback<List<Notice>>() {
            @Override
            public void onResponse(Call<List<Notice>> call, Response<List<Notice>> response) {
                // The response can arrive after the fragment has left its activity; in that case
                // the dialog is closed and nothing is drawn.
                if (getActivity() == null) {
                    progress.dismiss();
                    return;
                }
                notices = response.body();
                // A null body and an empty list are handled alike, with only a toast and no list.
                if (notices == null || notices.size() == 0) {
                    Toast.makeText(getContext(), "Nothing", Toast.LENGTH_SHORT).show();
                    progress.dismiss();
                } else {
                    if (notices != null) {
                        for (int i = 0; i < notices.size(); i++) {

                            id = notices.get(i).getId();
                            msg = notices.get(i).getMsg();
                            dates = notices.get(i).getDates();
                            times = notices.get(i).getTimes();

                            list.add(new String[]{id, msg, dates, times});
                        }
                        RecyclerView recyclerView = view.findViewById(R.id.rec_notif);
                        recyclerView.setNestedScrollingEnabled(false);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        // Reverse layout draws the last notice returned at the top, and
                        // stack-from-end is combined with it.
                        linearLayoutManager.setReverseLayout(true);
                        linearLayoutManager.setStackFromEnd(true);

                        progress.dismiss();
                        recyclerView.setLayoutManager(linearLayoutManager);
                        // Built with the application context rather than the activity.
                        AdptNotice adapter = new AdptNotice(getActivity().getApplicationContext(), list);
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Notice>> call, Throwable t) {
                progress.dismiss();
                // The dialog is dismissed before the attachment check, so it closes even when the
                // fragment is gone.
                if (getActivity() == null) return;
                Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
