/*
 * Withdrawal screen. It shows the cached wallet balance, fetches the minimum withdrawal from the
 * server and offers the payout methods in METHODS. On Withdraw it takes the payout detail for the
 * chosen method from the preference keys BankFragment writes, checks the amount, and sends the
 * request through sendReq. After a "true" reply it re-reads the balance with getWallet and caches
 * it in preferences.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.seltelix.user.R;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.UserLogin;
import com.seltelix.user.api.response.WithLimit;
import com.seltelix.user.api.response.Withdraw;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class WithdrawMoneyFragment extends Fragment {

    /**
     * Spinner labels. The click handler compares these exact strings to pick a preference key, so
     * any label other than the first four falls through to PhonePe.
     */
    private static final String[] METHODS = {"Bank", "BHIM", "GPay", "Paytm", "PhonePe"};

    SharedPreferences settings;
    SharedPreferences.Editor editor;
    View view;
    ProgressDialog progress;
    TextView textViewWallet, textViewNote;
    EditText editTextAmount;
    Spinner spinnerMethod;
    Button buttonWithdraw;
    private String umob;
    private String usessid;
    /**
     * Null until getLimit succeeds; while null, the minimum check is skipped.
     */
    private String wLimit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_withdraw_money, container, false);
        textViewWallet = view.findViewById(R.id.tv_wthmnwall);
        textViewNote = view.findViewById(R.id.tvNoteWith);
        editTextAmount = view.findViewById(R.id.et_add_moneywallet);
        spinnerMethod = view.findViewById(R.id.spinner_bank);
        buttonWithdraw = view.findViewById(R.id.btn_withdrawMoney);
        String SHARED_PREF_NAME = getActivity().getPackageName() + "_preferences";
        settings = getActivity().getApplicationContext().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        umob = settings.getString("umob", "");
        usessid = settings.getString("usessid", "");
        progress = new ProgressDialog(getContext());
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);
        hideKeyboard(getActivity());

        // Cached balance, refreshed only by getWallet after a successful request.
        textViewWallet.setText(settings.getString("wallet", ""));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, METHODS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMethod.setAdapter(adapter);

        buttonWithdraw.setOnClickListener(v -> {
            String amount = editTextAmount.getText().toString().trim();
            String method = spinnerMethod.getSelectedItem().toString();
            String holder = settings.getString(BankFragment.KEY_HOLDER, "");
            // Stays empty for every method except Bank.
            String ifsc = "";
            String detail;
            // Maps the spinner choice to its stored detail: account number plus IFSC for Bank,
            // otherwise the matching UPI id.
            if (method.equals("Bank")) {
                detail = settings.getString(BankFragment.KEY_ACCOUNT, "");
                ifsc = settings.getString(BankFragment.KEY_IFSC, "");
            } else if (method.equals("BHIM")) {
                detail = settings.getString(BankFragment.KEY_BHIM, "");
            } else if (method.equals("GPay")) {
                detail = settings.getString(BankFragment.KEY_GPAY, "");
            } else if (method.equals("Paytm")) {
                detail = settings.getString(BankFragment.KEY_PAYTM, "");
            } else {
                detail = settings.getString(BankFragment.KEY_PHONEPE, "");
            }
            // Checked in order: empty amount, below the minimum, then a missing detail. Example:
            // with wLimit "500", an amount of "250" gives 250 < 500 and shows "Minimum withdraw:
            // 500".
            if (amount.isEmpty()) {
                editTextAmount.requestFocus();
                editTextAmount.setError("Enter amount");
            } else if (wLimit != null && Float.parseFloat(amount) < Float.parseFloat(wLimit)) {
                Toast.makeText(getActivity().getApplicationContext(), "Minimum withdraw: " + wLimit, Toast.LENGTH_SHORT).show();
            } else if (detail.isEmpty()) {
                Toast.makeText(getActivity().getApplicationContext(), "Add your bank details first", Toast.LENGTH_SHORT).show();
            } else {
                hideKeyboard(getActivity());
                sendRequest(amount, method, detail, holder, ifsc);
            }
        });

        // Fetched on every view creation, so the minimum reflects the server's current value.
        getLimit();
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

    private void getLimit() {
        progress.show();
        Call<WithLimit> call = UrlFile.getInstance().getMyApi().withLimit();
        call.enqueue(new Callback<WithLimit>() {
            @Override
            public void onResponse(Call<WithLimit> call, Response<WithLimit> response) {
                if (getActivity() == null) return;
                WithLimit limit = response.body();
                if (limit == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (limit.getStatus().equals("true")) {
                    // Kept as a string and parsed again on each Withdraw tap.
                    wLimit = limit.getW_limit();
                    textViewNote.setText("Minimum withdraw: " + wLimit);
                    progress.dismiss();
                } else if (limit.getStatus().equals("false")) {
                    progress.dismiss();
                    Toast.makeText(getActivity().getApplicationContext(), limit.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WithLimit> call, Throwable t) {
                if (getActivity() == null) return;
                progress.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendRequest(String amount, String method, String detail, String holder, String ifsc) {
        progress.show();
        // The holder name is sent for every method; ifsc is sent empty unless the method is Bank.
        Call<Withdraw> call = UrlFile.getInstance().getMyApi()
                .sendReq(umob, usessid, amount, method, detail, holder, ifsc);
        call.enqueue(new Callback<Withdraw>() {
            @Override
            public void onResponse(Call<Withdraw> call, Response<Withdraw> response) {
                if (getActivity() == null) return;
                Withdraw withdraw = response.body();
                // A null body means an HTTP error reply and is shown through onFailure.
                if (withdraw == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                progress.dismiss();
                // The server's message is shown on both success and refusal.
                Toast.makeText(getActivity().getApplicationContext(), withdraw.getMessage(), Toast.LENGTH_SHORT).show();
                // The balance is re-read only when the request was accepted.
                if (withdraw.getStatus().equals("true")) {
                    getWallet(umob);
                }
            }

            @Override
            public void onFailure(Call<Withdraw> call, Throwable t) {
                if (getActivity() == null) return;
                progress.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same refresh as AddMoneyFragment.getWallet, updating both the view and the cached "wallet"
     * preference.
     */
    private void getWallet(String umob) {
        progress.show();
        Call<UserLogin> call = UrlFile.getInstance().getMyApi().getWallet(umob);
        call.enqueue(new Callback<UserLogin>() {
            @Override
            public void onResponse(Call<UserLogin> call, Response<UserLogin> response) {
                if (getActivity() == null) return;
                UserLogin user = response.body();
                if (user == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (user.getStatus().equals("true")) {
                    textViewWallet.setText(user.getWallet());
                    editor.putString("wallet", user.getWallet());
                    // commit writes synchronously, so the deposit screen's cached balance matches.
                    editor.commit();
                    progress.dismiss();
                } else {
                    progress.dismiss();
                    Toast.makeText(getActivity().getApplicationContext(), user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserLogin> call, Throwable t) {
                if (getActivity() == null) return;
                progress.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
