package com.seltelix.user.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.seltelix.user.R;

public class AboutUsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // app_name, slogan, address and mobile come from the layout's string resources
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }
}
