package com.seltelix.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet that shows one text passed to newInstance. The factory stores that text under three
 * argument keys, and onCreateView reads them back into the title, amount and status views. The
 * close button is wired only when arguments are present.
 */
public class InfoBottomSheet extends BottomSheetDialogFragment {

    private static final String ARG_AMOUNT = "arg_amount";
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_STATUS = "arg_status";

    /**
     * Build sheets with this factory so the text survives re-creation through the fragment
     * arguments.
     */
    public static InfoBottomSheet newInstance(String amount) {
        InfoBottomSheet fragment = new InfoBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_AMOUNT, amount);
        args.putString(ARG_TITLE, amount);
        args.putString(ARG_STATUS, amount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_bottom_sheet, container, false);

        TextView tvAmount = view.findViewById(R.id.tv_amount);
        TextView tvStatus = view.findViewById(R.id.tv_status);
        TextView tvTitle = view.findViewById(R.id.sheet_title);

        if (getArguments() != null) {
            String amount = getArguments().getString(ARG_AMOUNT);
            String title = getArguments().getString(ARG_TITLE);
            String status = getArguments().getString(ARG_STATUS);

            tvTitle.setText(title);
            // Concatenating with "" shows a missing value as the text "null" instead of throwing.
            tvAmount.setText(""+amount);
            tvStatus.setText(""+status);

            Button btnClose = view.findViewById(R.id.btn_close_sheet);
            btnClose.setOnClickListener(v -> {
                dismiss();
            });
        }

        return view;
    }


}
