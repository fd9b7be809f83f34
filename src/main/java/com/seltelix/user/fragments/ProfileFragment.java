/*
 * Read-only profile screen. Each time its view is created it reads the session values from shared
 * preferences and asks the server for the profile through sendProfile. When the status is "true"
 * it fills the name, mobile and umail text views. When the status is "false", or the call fails,
 * it shows a toast instead. Nothing is cached, so the screen shows blanks until the reply arrives.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.seltelix.user.R;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.Profile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ProfileFragment extends Fragment {

    SharedPreferences settings;
    View view;
    ProgressDialog progress;
    /**
     * textViewMail is bound to R.id.user_id and shows the profile's umail value.
     */
    TextView textViewName, textViewMobile, textViewMail;
    private String umob;
    private String usessid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        textViewName = view.findViewById(R.id.name);
        textViewMobile = view.findViewById(R.id.mobile);
        textViewMail = view.findViewById(R.id.user_id);
        // Same preferences file the other fragments use, where umob and usessid are stored.
        String SHARED_PREF_NAME = getActivity().getPackageName() + "_preferences";
        settings = getActivity().getApplicationContext().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        umob = settings.getString("umob", "");
        usessid = settings.getString("usessid", "");
        progress = new ProgressDialog(getContext());
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);
        hideKeyboard(getActivity());
        // A fresh request on every view creation; the fragment keeps no copy of the profile.
        getProfile(umob, usessid);
        return view;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void getProfile(String umob, String usessid) {
        progress.show();
        Call<Profile> call = UrlFile.getInstance().getMyApi().sendProfile(umob, usessid);
        call.enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                // The fragment may be detached by the time the reply arrives; this returns early
                // so the views and toast are not touched.
                if (getActivity() == null) return;
                Profile profile = response.body();
                // A null body means an HTTP error reply; wrapping it in HttpException routes it to
                // the same toast as a network failure.
                if (profile == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Status is compared as the string; only "true" fills the views.
                if (profile.getStatus().equals("true")) {
                    textViewName.setText(profile.getUname());
                    textViewMobile.setText(profile.getUmob());
                    textViewMail.setText(profile.getUmail());
                    progress.dismiss();
                } else if (profile.getStatus().equals("false")) {
                    progress.dismiss();
                    Toast.makeText(getActivity().getApplicationContext(), profile.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                // Same detached check as onResponse, because this is also called directly from
                // there.
                if (getActivity() == null) return;
                progress.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
