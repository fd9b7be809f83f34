/*
 * Wallet deposit screen. It shows the cached balance and fills up to six quick-amount buttons from
 * the server. On Pay it asks the server whether deposits are open, then opens a UPI payment app.
 * The chain Pay → checkTime → payUpi → UPI app → onUpiResult → addMoney → getWallet moves forward
 * only from each previous callback. txnid and amount stay in fields across the trip to the UPI app
 * and are saved in the instance state, so the result can still be reported if the fragment was
 * recreated. The session values umob and usessid are read from shared preferences.
 */
package com.seltelix.user.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.seltelix.user.R;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.AddMoney;
import com.seltelix.user.api.response.UserLogin;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AddMoneyFragment extends Fragment {

    /**
     * Same preferences file (package name + "_preferences") that the bank, profile and withdraw
     * screens read.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    View view;
    ProgressDialog progress;
    TextView textViewWallet;
    EditText editTextAmount;
    Button buttonPay;
    /**
     * Index order matters: getAmounts relabels these by position in the server list.
     */
    Button[] amountButtons;
    private String umob;
    private String usessid;
    private String txnid;
    private String amount;

    /**
     * Registered at field initialisation, because registerForActivityResult must be called before
     * the fragment reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> upiLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onUpiResult);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_money, container, false);
        textViewWallet = view.findViewById(R.id.tv_addmnwall);
        editTextAmount = view.findViewById(R.id.et_add_moneywallet);
        buttonPay = view.findViewById(R.id.btn_addMoneyug);
        amountButtons = new Button[]{
                view.findViewById(R.id.btn100),
                view.findViewById(R.id.btn200),
                view.findViewById(R.id.btn500),
                view.findViewById(R.id.btn1000),
                view.findViewById(R.id.btn2000),
                view.findViewById(R.id.btn5000)
        };
        String SHARED_PREF_NAME = getActivity().getPackageName() + "_preferences";
        settings = getActivity().getApplicationContext().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        umob = settings.getString("umob", "");
        usessid = settings.getString("usessid", "");
        // Only on recreation; on a fresh screen both stay null until payUpi sets them.
        if (savedInstanceState != null) {
            txnid = savedInstanceState.getString("txnid");
            amount = savedInstanceState.getString("amount");
        }
        progress = new ProgressDialog(getContext());
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);
        hideKeyboard(getActivity());

        // Cached balance; it is refreshed from the server only by getWallet after a deposit is
        // reported.
        textViewWallet.setText(settings.getString("wallet", ""));

        for (Button button : amountButtons) {
            // Copies the button's current label, so before getAmounts answers this inserts the
            // label from the layout.
            button.setOnClickListener(v -> editTextAmount.setText(button.getText()));
        }

        buttonPay.setOnClickListener(v -> {
            // Only emptiness is checked here; the trimmed text is passed on as typed.
            if (editTextAmount.getText().toString().trim().isEmpty()) {
                editTextAmount.requestFocus();
                editTextAmount.setError("Enter amount");
            } else {
                hideKeyboard(getActivity());
                checkTime(editTextAmount.getText().toString().trim());
            }
        });

        getAmounts();
        return view;
    }

    // The payment under way, for its result when the screen was recreated meanwhile
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("txnid", txnid);
        outState.putString("amount", amount);
    }

    /**
     * When nothing has focus, a new unattached View stands in so there is still a view to take a
     * window token from.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Quick deposit amounts label btn100 .. btn5000 in order
    private void getAmounts() {
        progress.show();
        Call<List<Amount>> call = UrlFile.getInstance().getMyApi().getAmounts();
        call.enqueue(new Callback<List<Amount>>() {
            @Override
            public void onResponse(Call<List<Amount>> call, Response<List<Amount>> response) {
                // The body is null on a non-2xx reply; then the buttons are left as they are and
                // the dialog is still dismissed.
                List<Amount> amounts = response.body();
                if (amounts != null) {
                    // Bounded by both lengths. For example, 4 server values relabel
                    // btn100..btn1000 and leave btn2000 and btn5000 as laid out, while 8 values
                    // use only the first six.
                    for (int i = 0; i < amounts.size() && i < amountButtons.length; i++) {
                        amountButtons[i].setText(amounts.get(i).getValue());
                    }
                }
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<List<Amount>> call, Throwable t) {
                if (getActivity() == null) return;
                progress.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void checkTime(String amt) {
        progress.show();
        // The "Deposit" argument asks the server about the deposit window.
        Call<AddMoney> call = UrlFile.getInstance().getMyApi().checkMoneyTime("Deposit");
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(Call<AddMoney> call, Response<AddMoney> response) {
                if (getActivity() == null) return;
                AddMoney money = response.body();
                // A null body means an HTTP error reply; wrapping it in HttpException sends it
                // down the same toast path as a network failure.
                if (money == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Status is compared as the string "true"; any other value shows the server's
                // message and stops the payment.
                if (money.getStatus().equals("true")) {
                    progress.dismiss();
                    payUpi(amt);
                } else {
                    progress.dismiss();
                    Toast.makeText(getActivity().getApplicationContext(), money.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddMoney> call, Throwable t) {
                if (getActivity() == null) return;
                progress.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void payUpi(String amt) {
        amount = amt;
        // Unique per tap: "ORD" followed by the current time in milliseconds. Stored in a field
        // because the result arrives later in onUpiResult.
        txnid = "ORD" + System.currentTimeMillis();
        // Standard UPI deep-link parameters: pa is the payee address from the "upi" preference, pn
        // the app name, tr the reference, am the amount and cu the currency.
        Uri uri = Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", settings.getString("upi", ""))
                .appendQueryParameter("pn", getString(R.string.app_name))
                .appendQueryParameter("tr", txnid)
                .appendQueryParameter("am", amount)
                .appendQueryParameter("cu", "INR")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            upiLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity().getApplicationContext(), "No UPI app found", Toast.LENGTH_SHORT).show();
        }
    }

    // The UPI app answers e.g. "txnId=..&responseCode=..&Status=SUCCESS&txnRef=.."
    private void onUpiResult(ActivityResult result) {
        Intent data = result.getData();
        // No result intent is treated as a cancellation, and the server is not told anything.
        if (data == null) {
            Toast.makeText(getActivity().getApplicationContext(), "Payment cancelled", Toast.LENGTH_SHORT).show();
            return;
        }
        String reply = data.getStringExtra("response");
        // Stays "0" unless a Status=SUCCESS pair is found.
        String flag = "0";
        if (reply != null) {
            // Example: "txnId=1&responseCode=00&Status=SUCCESS&txnRef=ORD1" splits into four
            // parts, and "Status=SUCCESS" sets the flag. A part with no '=' or with more than one
            // '=' is ignored. Key and value match without regard to case.
            for (String part : reply.split("&")) {
                String[] pair = part.split("=");
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("Status")
                        && pair[1].trim().equalsIgnoreCase("SUCCESS")) {
                    flag = "1";
                }
            }
        }
        // Reported with flag 0 or 1 in both outcomes. It uses the fields, so it still works after
        // recreation restored them.
        addMoney(umob, usessid, txnid, amount, "UPI", flag);
    }

    private void addMoney(String umob, String usessid, String txnid, String amount, String ttype, String flag) {
        progress.show();
        Call<AddMoney> call = UrlFile.getInstance().getMyApi()
                .addUpiIntentMoney(umob, usessid, txnid, amount, ttype, flag);
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(Call<AddMoney> call, Response<AddMoney> response) {
                if (getActivity() == null) return;
                AddMoney money = response.body();
                if (money == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                progress.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), money.getMessage(), Toast.LENGTH_SHORT).show();
                // The balance is re-read after any parsed reply, whatever the message says.
                getWallet(umob);
            }

            @Override
            public void onFailure(Call<AddMoney> call, Throwable t) {
                if (getActivity() == null) return;
                progress.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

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
                // Written to preferences so the withdraw screen's cached balance is current;
                // commit writes synchronously.
                if (user.getStatus().equals("true")) {
                    textViewWallet.setText(user.getWallet());
                    editor.putString("wallet", user.getWallet());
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
