/*
 * Edit screen for the user's payout details: account holder, account number, IFSC and four UPI
 * ids. The fields are prefilled from shared preferences. Save requires the first three to be
 * non-empty, then sends all seven with the session values to the server through getIFSC. Only when
 * the server answers "true" are the values written back to preferences and the bank name from the
 * reply shown, so a rejected save leaves the previously stored details in place.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.seltelix.user.R;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.IFSC;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class BankFragment extends Fragment {

    // Preference keys of the bank details (WithdrawMoneyFragment reads the same keys)
    public static final String KEY_HOLDER = "bank_holder";
    public static final String KEY_ACCOUNT = "bank_account";
    public static final String KEY_IFSC = "bank_ifsc";
    /**
     * The four UPI ids are optional and are stored even when empty.
     */
    public static final String KEY_BHIM = "upi_bhim";
    public static final String KEY_GPAY = "upi_gpay";
    public static final String KEY_PAYTM = "upi_paytm";
    public static final String KEY_PHONEPE = "upi_phonepe";

    SharedPreferences settings;
    SharedPreferences.Editor editor;
    View view;
    ProgressDialog progress;
    EditText editTextHolder, editTextAccount, editTextIfsc, editTextBhim, editTextGpay, editTextPaytm, editTextPhonepe;
    TextView textViewBank;
    Button buttonSave;
    private String umob;
    private String usessid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bank, container, false);
        editTextHolder = view.findViewById(R.id.editText_ahna);
        editTextAccount = view.findViewById(R.id.editText_account_no);
        editTextIfsc = view.findViewById(R.id.editText_ifsc);
        editTextBhim = view.findViewById(R.id.editText_bhim);
        editTextGpay = view.findViewById(R.id.editText_gpay);
        editTextPaytm = view.findViewById(R.id.editText_paytm);
        editTextPhonepe = view.findViewById(R.id.editText_ppay);
        textViewBank = view.findViewById(R.id.ifscBank);
        buttonSave = view.findViewById(R.id.button_save_ac);
        // Same preferences file the other fragments use, so saved details are visible to the
        // withdraw screen.
        String SHARED_PREF_NAME = getActivity().getPackageName() + "_preferences";
        settings = getActivity().getApplicationContext().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        umob = settings.getString("umob", "");
        usessid = settings.getString("usessid", "");
        progress = new ProgressDialog(getContext());
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);

        // Prefilled from the last successful save; blank on first use.
        editTextHolder.setText(settings.getString(KEY_HOLDER, ""));
        editTextAccount.setText(settings.getString(KEY_ACCOUNT, ""));
        editTextIfsc.setText(settings.getString(KEY_IFSC, ""));
        editTextBhim.setText(settings.getString(KEY_BHIM, ""));
        editTextGpay.setText(settings.getString(KEY_GPAY, ""));
        editTextPaytm.setText(settings.getString(KEY_PAYTM, ""));
        editTextPhonepe.setText(settings.getString(KEY_PHONEPE, ""));

        buttonSave.setOnClickListener(v -> {
            // Checked in this order, and only the first empty required field gets focus and an
            // error; the UPI fields are never required.
            if (editTextHolder.getText().toString().trim().isEmpty()) {
                editTextHolder.requestFocus();
                editTextHolder.setError("Enter account holder name");
            } else if (editTextAccount.getText().toString().trim().isEmpty()) {
                editTextAccount.requestFocus();
                editTextAccount.setError("Enter account number");
            } else if (editTextIfsc.getText().toString().trim().isEmpty()) {
                editTextIfsc.requestFocus();
                editTextIfsc.setError("Enter IFSC code");
            } else {
                hideKeyboard(getActivity());
                // Values are trimmed here, and the same trimmed strings are later written to
                // preferences.
                saveBank(editTextHolder.getText().toString().trim(),
                        editTextAccount.getText().toString().trim(),
                        editTextIfsc.getText().toString().trim(),
                        editTextBhim.getText().toString().trim(),
                        editTextGpay.getText().toString().trim(),
                        editTextPaytm.getText().toString().trim(),
                        editTextPhonepe.getText().toString().trim());
            }
        });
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

    private void saveBank(String holder, String account, String ifsc, String bhim, String gpay, String paytm, String phonepe) {
        progress.show();
        // getIFSC carries both the session values and every detail in one call.
        Call<IFSC> call = UrlFile.getInstance().getMyApi()
                .getIFSC(umob, usessid, holder, account, ifsc, bhim, gpay, paytm, phonepe);
        call.enqueue(new Callback<IFSC>() {
            @Override
            public void onResponse(Call<IFSC> call, Response<IFSC> response) {
                IFSC bank = response.body();
                // A null body means an HTTP error reply; it is shown through onFailure's toast.
                if (bank == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (bank.getStatus().equals("true")) {
                    // The bank name comes from the server's reply, not from anything the user
                    // typed.
                    textViewBank.setText(bank.getBank());
                    editor.putString(KEY_HOLDER, holder);
                    editor.putString(KEY_ACCOUNT, account);
                    editor.putString(KEY_IFSC, ifsc);
                    editor.putString(KEY_BHIM, bhim);
                    editor.putString(KEY_GPAY, gpay);
                    editor.putString(KEY_PAYTM, paytm);
                    editor.putString(KEY_PHONEPE, phonepe);
                    // commit writes synchronously, so the withdraw screen sees the new details as
                    // soon as it reads them.
                    editor.commit();
                    // Checked after the preferences write, so details are kept even if the
                    // fragment was detached before the reply arrived.
                    if (getActivity() == null) return;
                    progress.dismiss();
                    Toast.makeText(getActivity().getApplicationContext(), bank.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (bank.getStatus().equals("false")) {
                    if (getActivity() == null) return;
                    progress.dismiss();
                    Toast.makeText(getActivity().getApplicationContext(), bank.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<IFSC> call, Throwable t) {
                if (getActivity() == null) return;
                progress.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
