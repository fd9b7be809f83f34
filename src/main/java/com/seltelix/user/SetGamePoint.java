/*
 * Lets a user build a list of bids for one game variant and send them in a single request.
 * onCreate reads the game position, type, numeric subtype, name and wallet text from the launching
 * Intent. A switch on the subtype then shows the matching inputs, length filters and suggestion
 * lists, while text watchers check each entry against the fixed number lists at the bottom and
 * move focus from the number field to the points field. The Add button, or the bulk-field watcher
 * for bulk subtypes, expands one entry into rows of the shared bids list, which the adapter
 * displays. Submit opens a confirmation dialog whose save button sends the list through
 * deleteGames, and that callback stores the new wallet balance on success; the Intent extras must
 * be read before any watcher runs, because the watchers parse subGameType.
 */
package com.seltelix.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.seltelix.user.adapters.AdptPlayGames;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.PlayKgGames;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for entering and submitting bids. It implements the adapter's item-click callback, which
 * does nothing here, and the spinner selection callback that drives the Family Jodi subtype. All
 * bid state lives in instance fields, so every listener registered in onCreate reads and writes
 * the same list and balances.
 */
public class SetGamePoint extends AppCompatActivity implements AdptPlayGames.ItemClickListener, AdapterView.OnItemSelectedListener {
    TextView textViewName, textViewNameBulk, textViewWallet, textViewTitle, textViewSangam;
    Button buttonSubmit, buttonAdd;
    /**
     * Session id and mobile number read from default preferences under "usessid" and "umob"; they
     * are copied into every bid object as str6 and str5 when the list is saved. Both stay null if
     * parsing the stored wallet fails first, because they are assigned inside the same try block
     * after that parse.
     */
    String usessid, mob;
    EditText editTextPoints;
    RadioButton radioButtonOpen, radioButtonClose;
    /**
     * The editor and the preferences share the "wallet" key: the key is read at start-up and when
     * the confirmation dialog opens, and written back only after the server reports success.
     */
    SharedPreferences.Editor editor;
    SharedPreferences settings;
    View parentLayout;
    /**
     * ll5 is shown only for Family Jodi (subtype 10). ll1 holds the normal number row and is
     * hidden for the bulk subtypes 12 and 15 to 19, which show ll_bulk instead. ll_cycle holds the
     * second number field and is shown for subtypes 13, 14 and 20 to 22.
     */
    LinearLayout linearLayout5,linearLayoutCycle, linearLayoutDigit, linearLayout_bulk;
    /**
     * Two tappable cards used only by Odd Even (subtype 9) and Red Jodi (subtype 11); the "e" card
     * sets selectedCard to 1 and the "o" card sets it to 2. The text views are the large and small
     * labels on those cards.
     */
    CardView cardViewe, cardViewo;
    TextView textViewe, textViewo, textViewe1, textViewo1;
    // edit text to enter number
    AutoCompleteTextView editTextNumber, autoCompleteTextViewBulk, autoCompleteTextViewCycle;
    /**
     * Built over the bids list itself, so a row added to bids shows up once the adapter is set on
     * the recycler view again. The add paths call setAdapter after each change for that reason.
     */
    AdptPlayGames adapter;
    // recycler view to display selected numbers
    RecyclerView recyclerView;
    /**
     * The first four come unchanged from the launching Intent and are passed back when the user
     * leaves. ocstatus is "Open" or "Close", chosen from the radio buttons when the confirmation
     * dialog opens, and used only in the dialog title.
     */
    String gamePos, gameType, subGameType, gameName, walletAmount, ocstatus;
    /**
     * maxLength feeds the InputFilter.LengthFilter set per subtype. tamt is the sum of all row
     * points, recomputed each time the confirmation dialog opens.
     */
    int maxLength = 0, tamt = 0;

    /**
     * walletBalance starts from the stored preference, is reloaded from the wallet text view
     * during each add, and is reloaded from preferences when the dialog opens. balanceAfterBid is
     * computed in the dialog and is the value saved after a successful request. totalBidPoints
     * holds existing row points plus the new entry during the balance check, and bidCounter is
     * only that check's loop counter.
     */
    float walletBalance = 0, balanceAfterBid = 0, bal = 0, totalBidPoints = 0, bidCounter = 0;
    /**
     * Label for the second number field; its text changes per subtype, for example "Right Digit :
     * " or "Close Pana : ".
     */
    TextView textViewDB;
    /**
     * Non-cancelable spinner dialog shown while the save button builds and sends the request.
     */
    ProgressDialog progress;
    /**
     * SP, DP and TP choices for subtype 6; they are hidden for every other subtype. If none is
     * ticked when Add is pressed, SP is ticked automatically.
     */
    CheckBox checkBox_sp, checkBox_dp, checkBox_tp;
    /**
     * Family Jodi group picker, visible only for subtype 10; its items come from familyJodiItems
     * and selection changes arrive in onItemSelected.
     */
    android.widget.Spinner jd_spinner;
    RadioGroup rg;

    // list of bids: number, points, bet code
    List<String[]> bids = new ArrayList<String[]>();

    /**
     * Preview line listing the digits or jodis that the current card or spinner choice will add.
     * It is hidden by default and shown for subtypes 9, 10 and 11.
     */
    TextView textViewOe;

    /**
     * Spinner entries for subtype 10. Position 0 is the "--- Select Bid ---" placeholder, and
     * positions 1 to 10 map in order to the ten group keys that the add handler and onItemSelected
     * compare against.
     */
    final List<String> familyJodiItems = new ArrayList<String>();
    ImageView imageViewback;

    // selected card: 0 none, 1 even / cut jodi, 2 odd / red jodi
    int selectedCard = 0;

    /**
     * Wires the whole screen in one pass: back handling, view lookups, stored session values, card
     * and text-watcher listeners, the per-subtype layout switch, and finally the Add and Submit
     * handlers. The Intent extras are read partway through, before any text watcher is attached,
     * so the watchers always see a subGameType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_game_point);
        // System back behaves the same as the toolbar back image. Both fields are cleared first;
        // then, if rows exist, the user must confirm that the rows will be discarded. The
        // destination is picked by substring: a name containing "Starline" goes to
        // SelectKsGameActivity, one containing "Jackpot" goes to SelectJackpotActivity, and
        // anything else goes to SelectKgGameActivity, with the four game extras passed back.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                editTextPoints.getText().clear();
                editTextNumber.getText().clear();
                // Rows are only held in memory, so leaving the screen drops them; that is why the
                // dialog appears only when the list is non-empty.
                if (bids.size() != 0) {
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    final View dialogView = LayoutInflater.from(SetGamePoint.this).inflate(R.layout.first_popup, viewGroup, false);
                    // Create an AlertDialog.Builder instance
                    final AlertDialog.Builder builder = new AlertDialog.Builder(SetGamePoint.this);
                    builder.setView(dialogView);
                    builder.setCancelable(false);
                    // Create and show the dialog
                    final AlertDialog alertDialog = builder.create();
                    // The transparent window background lets the rounded drawable on the inflated
                    // view show as the dialog shape instead of a rectangular frame.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogView.setBackground(getResources().getDrawable(R.drawable.button_rounded));
                    TextView cardtextView_title = dialogView.findViewById(R.id.card_title);
                    cardtextView_title.setText("Do you want to delete added games?");
                    cardtextView_title.setTextSize(20);
                    TextView textView_otime = dialogView.findViewById(R.id.card_otime);
                    textView_otime.setText("YES");
                    // YES leaves without sending anything; finish() destroys this activity and,
                    // with it, the pending rows.
                    textView_otime.setOnClickListener(v -> {
                        if (gameName.contains("Starline")) {
                            Intent intent = new Intent(getApplicationContext(), SelectKsGameActivity.class);
                            // CLEAR_TOP with SINGLE_TOP makes an existing instance of the target
                            // in the task receive the Intent, and closes the activities above it,
                            // instead of stacking a new copy. The no-rows path further down starts
                            // the target without these flags.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("gmpos", gamePos);
                            intent.putExtra("gmtype", gameType);
                            intent.putExtra("subgmtype", subGameType);
                            intent.putExtra("gmnm", gameName);
                            startActivity(intent);
                            finish();
                        } else if (gameName.contains("Jackpot")) {
                                Intent intent = new Intent(getApplicationContext(), SelectJackpotActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("gmpos", gamePos);
                            intent.putExtra("gmtype", gameType);
                            intent.putExtra("subgmtype", subGameType);
                            intent.putExtra("gmnm", gameName);
                            startActivity(intent);
                            finish();

                        } else {
                            Intent intent = new Intent(getApplicationContext(), SelectKgGameActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("gmpos", gamePos);
                            intent.putExtra("gmtype", gameType);
                            intent.putExtra("subgmtype", subGameType);
                            intent.putExtra("gmnm", gameName);
                            startActivity(intent);
                            finish();

                        }
                    });
                    TextView textView_ctime = dialogView.findViewById(R.id.card_ctime);
                    textView_ctime.setText("NO");
                    // NO only closes the dialog, so the rows and the screen are kept; the two
                    // fields were already cleared before the dialog opened.
                    textView_ctime.setOnClickListener(v -> {
                        alertDialog.dismiss();
                    });
                    alertDialog.show();
                } else {
                    // With an empty list there is nothing to lose, so navigation happens at once.
                    // For example, a name of "Main Jackpot" contains "Jackpot" and returns to
                    // SelectJackpotActivity.
                    if (gameName.contains("Starline")) {
                        Intent intent = new Intent(getApplicationContext(), SelectKsGameActivity.class);
                        intent.putExtra("gmpos", gamePos);
                        intent.putExtra("gmtype", gameType);
                        intent.putExtra("subgmtype", subGameType);
                        intent.putExtra("gmnm", gameName);
                        startActivity(intent);
                        finish();
                    } else if (gameName.contains("Jackpot")) {
                        Intent intent = new Intent(getApplicationContext(), SelectJackpotActivity.class);
                        intent.putExtra("gmpos", gamePos);
                        intent.putExtra("gmtype", gameType);
                        intent.putExtra("subgmtype", subGameType);
                        intent.putExtra("gmnm", gameName);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), SelectKgGameActivity.class);
                        intent.putExtra("gmpos", gamePos);
                        intent.putExtra("gmtype", gameType);
                        intent.putExtra("subgmtype", subGameType);
                        intent.putExtra("gmnm", gameName);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        // Created once and reused; setCancelable(false) keeps it from being dismissed by back
        // while the save step runs.
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);

        parentLayout = findViewById(android.R.id.content);
        linearLayout5=findViewById(R.id.ll5);
        // Hidden here and revealed by the subtype switch only for Family Jodi.
        linearLayout5.setVisibility(View.GONE);
        linearLayoutDigit=findViewById(R.id.ll1);
        linearLayout_bulk=findViewById(R.id.ll_bulk);
        // The bulk row starts hidden; subtypes 12 and 15 to 19 swap it in for the normal digit
        // row.
        linearLayout_bulk.setVisibility(View.GONE);
        linearLayoutCycle =findViewById(R.id.ll_cycle);
        imageViewback=findViewById(R.id.form_Back);
        // The toolbar back image repeats the system back logic: it clears the fields, asks for
        // confirmation only when rows exist, and chooses the destination by the same
        // "Starline"/"Jackpot" substring tests.
        imageViewback.setOnClickListener(v -> {
            editTextPoints.getText().clear();
            editTextNumber.getText().clear();
            if (bids.size() != 0) {
                ViewGroup viewGroup = findViewById(android.R.id.content);
                final View dialogView = LayoutInflater.from(SetGamePoint.this).inflate(R.layout.first_popup, viewGroup, false);
                // Create an AlertDialog.Builder instance
                final AlertDialog.Builder builder = new AlertDialog.Builder(SetGamePoint.this);
                builder.setView(dialogView);
                builder.setCancelable(false);
                // Create and show the dialog
                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogView.setBackground(getResources().getDrawable(R.drawable.button_rounded));
                TextView cardtextView_title = dialogView.findViewById(R.id.card_title);
                cardtextView_title.setText("Do you want to delete added games?");
                cardtextView_title.setTextSize(20);
                TextView textView_otime = dialogView.findViewById(R.id.card_otime);
                textView_otime.setText("YES");
                textView_otime.setOnClickListener(v1 -> {
                    if (gameName.contains("Starline")) {
                        Intent intent = new Intent(getApplicationContext(), SelectKsGameActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("gmpos", gamePos);
                        intent.putExtra("gmtype", gameType);
                        intent.putExtra("subgmtype", subGameType);
                        intent.putExtra("gmnm", gameName);
                        startActivity(intent);
                        finish();
                    } else if (gameName.contains("Jackpot")) {
                        Intent intent = new Intent(getApplicationContext(), SelectJackpotActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("gmpos", gamePos);
                        intent.putExtra("gmtype", gameType);
                        intent.putExtra("subgmtype", subGameType);
                        intent.putExtra("gmnm", gameName);
                        startActivity(intent);
                        finish();

                    } else {
                        Intent intent = new Intent(getApplicationContext(), SelectKgGameActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("gmpos", gamePos);
                        intent.putExtra("gmtype", gameType);
                        intent.putExtra("subgmtype", subGameType);
                        intent.putExtra("gmnm", gameName);
                        startActivity(intent);
                        finish();

                    }
                });
                TextView textView_ctime = dialogView.findViewById(R.id.card_ctime);
                textView_ctime.setText("NO");
                textView_ctime.setOnClickListener(v2 -> {
                    alertDialog.dismiss();
                });
                alertDialog.show();
            } else {
                // The nested conditional picks the same three classes as the back callback; for
                // example "Starline Night" leads to SelectKsGameActivity, because the first test
                // matches before "Jackpot" is checked.
                Intent intent = new Intent(getApplicationContext(), gameName.contains("Starline") ? SelectKsGameActivity.class
                        : gameName.contains("Jackpot") ? SelectJackpotActivity.class : SelectKgGameActivity.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                startActivity(intent);
                finish();
            }
        });



        // These extras drive everything below. subGameType must be a numeric string: switching on
        // a null String throws NullPointerException, and the watchers call Integer.parseInt on it.
        // gameName must not be null, because the navigation and save paths call contains and
        // equals on it.
        gamePos = getIntent().getStringExtra("gmpos");
        gameType = getIntent().getStringExtra("gmtype");
        subGameType = getIntent().getStringExtra("subgmtype");
        gameName = getIntent().getStringExtra("gmnm");
        // Shown as-is in the wallet text view; the add and submit paths later parse that text with
        // Float.parseFloat, so the extra has to be numeric.
        walletAmount = getIntent().getStringExtra("wallet");

        rg = findViewById(R.id.rg);
        // Default shared preferences are the source of the stored wallet, mobile number and
        // session id, and the destination of the updated wallet.
        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = settings.edit();
        buttonSubmit = findViewById(R.id.btn_submit);
        editTextPoints = findViewById(R.id.editText_points);
        buttonAdd = findViewById(R.id.btn_add);
        editTextNumber = findViewById(R.id.editText_digit);
        autoCompleteTextViewBulk = findViewById(R.id.editText_digitbulk);
        autoCompleteTextViewCycle = findViewById(R.id.editText_digit_cycle);

        // clear edit text
        editTextNumber.getText().clear();
        editTextNumber.requestFocus();

        // The Open and Close choices decide which bet code every added row gets; the subtype
        // switch and the name check below hide one or both of them.
        radioButtonOpen = findViewById(R.id.rb_coldfusion);
        radioButtonClose = findViewById(R.id.rb_flex);

        cardViewe = findViewById(R.id.cardbe);
        cardViewo = findViewById(R.id.cardao);

        // Both cards stay hidden unless the subtype is 9 or 11.
        cardViewe.setVisibility(View.GONE);
        cardViewo.setVisibility(View.GONE);

        textViewo = findViewById(R.id.tvacardo);
        textViewe = findViewById(R.id.tvbcarde);
        textViewo1 = findViewById(R.id.ivd1o);
        textViewe1 = findViewById(R.id.ivd2e);

        textViewName = findViewById(R.id.tvNameGame);
        textViewSangam = findViewById(R.id.tv_type_sangam);
        textViewTitle = findViewById(R.id.tooltitlegamepoint);
        // A TextView set to marquee ellipsizing scrolls only while selected, so setting it
        // selected lets a long "name - subtype" title scroll.
        textViewTitle.setSelected(true);
        textViewWallet = findViewById(R.id.wallet_balance_setGamept);
        textViewOe = findViewById(R.id.tv_oenum);
        textViewOe.setVisibility(View.GONE);

        textViewWallet.setText(walletAmount);
        textViewNameBulk = findViewById(R.id.tvNameGamebulk);
        textViewDB = findViewById(R.id.tvNameGame_cycle);
        checkBox_sp = findViewById(R.id.cb_sp);
        checkBox_dp = findViewById(R.id.cb_dp);
        checkBox_tp = findViewById(R.id.cb_tp);
        // All three checkboxes stay hidden unless the subtype is 6.
        checkBox_sp.setVisibility(View.GONE);
        checkBox_dp.setVisibility(View.GONE);
        checkBox_tp.setVisibility(View.GONE);
        jd_spinner = findViewById(R.id.jd_spinner);
        jd_spinner.setVisibility(View.GONE);

        try {
            // parseFloat of an empty string throws NumberFormatException. If no wallet was stored,
            // walletBalance stays 0, and bal, mob and usessid are skipped because the catch jumps
            // past them; the first Add then fails its opening balance check.
            walletBalance = Float.parseFloat(settings.getString("wallet", ""));
            bal = Float.parseFloat(settings.getString("wallet", ""));
            mob = settings.getString("umob", "");
            usessid = settings.getString("usessid", "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // initialize recycler view variable
        recyclerView = findViewById(R.id.game_list);
        // set no nested scrolling for recycler view
        recyclerView.setNestedScrollingEnabled(false);
        //set layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // The adapter receives the submit button too, along with the live bids list.
        adapter = new AdptPlayGames(this, bids, buttonSubmit);
        // set click listener
        adapter.setClickListener(this);
        // Even card: sets the preview text, highlights this card light blue with white text,
        // resets the other to smoke white with black text, and sets selectedCard to 1. For subtype
        // 9 this later adds digits 0, 2, 4, 6 and 8; for subtype 11 it adds the ten listed pairs.
        cardViewe.setOnClickListener(view -> {

            if (subGameType.equals("9")) {
                textViewOe.setText(" 0 2 4 6 8 ");

            } else if (subGameType.equals("11")) {
                textViewOe.setText(" 16, 61, 27, 72, 38, 83, 49, 94, 50, 05 ");
                textViewOe.setLetterSpacing(0.1F);

            }
            // Both cards get the same base drawable before tinting, so only the tint lists and
            // text colours mark which card is chosen.
            cardViewe.setBackground(getDrawable(R.drawable.edit_text_bg_app));
            cardViewo.setBackground(getDrawable(R.drawable.edit_text_bg_app));
            cardViewe.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.lightblue));
            textViewe.setTextColor(textViewe.getContext().getResources().getColor(R.color.white));
            cardViewo.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.smokewhite));
            textViewo.setTextColor(textViewo.getContext().getResources().getColor(R.color.black));
            textViewo1.setTextColor(textViewo1.getContext().getResources().getColor(R.color.black));
            textViewe1.setTextColor(textViewe1.getContext().getResources().getColor(R.color.white));
            selectedCard = 1;
        });
        // Odd card: the mirror of the even card. It sets selectedCard to 2, which adds digits 1,
        // 3, 5, 7 and 9 for subtype 9 or the ten doubled jodis 11 to 00 for subtype 11.
        cardViewo.setOnClickListener(view -> {
            if (subGameType.equals("9")) {
                textViewOe.setText(" 1 3 5 7 9 ");

            } else if (subGameType.equals("11")) {
                textViewOe.setText(" 11, 22, 33, 44, 55, 66, 77, 88, 99, 00 ");
                textViewOe.setLetterSpacing(0.1F);

            }
            cardViewe.setBackground(getDrawable(R.drawable.edit_text_bg_app));
            textViewo.setTextColor(textViewo.getContext().getResources().getColor(R.color.white));
            textViewo1.setTextColor(textViewo1.getContext().getResources().getColor(R.color.white));
            cardViewe.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.smokewhite));
            cardViewo.setBackground(getDrawable(R.drawable.edit_text_bg_app));
            cardViewo.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.lightblue));
            textViewe.setTextColor(textViewe.getContext().getResources().getColor(R.color.black));
            textViewe1.setTextColor(textViewe1.getContext().getResources().getColor(R.color.black));
            selectedCard = 2;
        });

        // Exact equality is used here, unlike the substring tests in navigation. Only a name of
        // exactly "Starline" or "Jackpot" hides both radio buttons and forces Open, so every row
        // then takes an open-side bet code.
        if (gameName.equals("Starline") || gameName.equals("Jackpot")) {
            radioButtonOpen.setVisibility(View.GONE);
            radioButtonClose.setVisibility(View.GONE);
            radioButtonOpen.setChecked(true);
        }


        // Number-field watcher. It runs after each edit; for the current subtype it either clears
        // an entry that reached full length but is not a known number, or moves focus on once the
        // entry is complete. The invalid test for a subtype comes before its valid test in the
        // chain, so a full-length valid entry falls through to the focus branch.
        editTextNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() >= 0) {
                    // Single pana example: "111" fails CheckSingle and, at three characters, is
                    // cleared. "123" passes, skips this branch, and reaches the subtype-3 focus
                    // branch further down. A partial "12" fails CheckSingle but is under three
                    // characters, so it is left alone; the chain stops here, since the branch
                    // condition already matched.
                    if ((Integer.parseInt(subGameType) == 3) && (!CheckSingle())) {
                        if (editTextNumber.getText().length() > 2) {
                            editTextNumber.getText().clear();
                        }
                    } else if ((Integer.parseInt(subGameType) == 4) && (!CheckDouble())) {
                        if (editTextNumber.getText().length() > 2) {
                            editTextNumber.getText().clear();
                        }
                    } else if ((Integer.parseInt(subGameType) == 5) && (!CheckTriple())) {
                        if (editTextNumber.getText().length() > 2) {
                            editTextNumber.getText().clear();
                        }
                    } else if (Integer.parseInt(subGameType) == 1) {
                        if (editTextNumber.getText().length() > 0) {
                            editTextPoints.requestFocus();
                        }
                    } else if ((Integer.parseInt(subGameType) == 2) && (!CheckJodi())) {
                        if (editTextNumber.getText().length() > 1) {
                            editTextNumber.getText().clear();
                        }
                    } else if ((Integer.parseInt(subGameType) == 6) && (editTextNumber.getText().length() > 1)) {
                        editTextNumber.getText().clear();
                    } else if (Integer.parseInt(subGameType) == 7) {
                        if (editTextNumber.getText().length() > 9) {
                            editTextNumber.getText().clear();
                        }
                    } else if (Integer.parseInt(subGameType) == 8) {
                        if (editTextNumber.getText().length() > 9) {
                            editTextNumber.getText().clear();
                        }
                    } else if (Integer.parseInt(subGameType) == 3) {
                        if (editTextNumber.getText().length() > 2) {
                            editTextPoints.requestFocus();
                        }
                    } else if (Integer.parseInt(subGameType) == 4) {
                        if (editTextNumber.getText().length() > 2) {
                            editTextPoints.requestFocus();
                        }
                    } else if (Integer.parseInt(subGameType) == 5) {
                        if (editTextNumber.getText().length() > 2) {
                            editTextPoints.requestFocus();
                        }
                    } else if (Integer.parseInt(subGameType) == 2) {
                        if (editTextNumber.getText().length() > 1) {
                            editTextPoints.requestFocus();
                        }
                    } else if (Integer.parseInt(subGameType) == 6) {
                        if (editTextNumber.getText().length() > 0) {
                            editTextPoints.requestFocus();
                        }
                    } else if (Integer.parseInt(subGameType) == 7) {
                        if (editTextNumber.getText().length() > 9) {
                            editTextPoints.requestFocus();
                        }
                    } else if (Integer.parseInt(subGameType) == 8) {
                        if (editTextNumber.getText().length() > 9) {
                            editTextPoints.requestFocus();
                        }
                    } else if (Integer.parseInt(subGameType) == 14) {
                        if (editTextNumber.getText().length() > 0) {
                            autoCompleteTextViewCycle.requestFocus();
                        }
                    } else if ((Integer.parseInt(subGameType) == 20) && !CheckPanaO()) {
                        if (editTextNumber.getText().length() > 2) {
                            editTextNumber.getText().clear();
                        }
                    } else if (Integer.parseInt(subGameType) == 20) {
                        if (editTextNumber.getText().length() > 2) {
                            autoCompleteTextViewCycle.requestFocus();
                        }
                    } else if (Integer.parseInt(subGameType) == 21) {
                        if (editTextNumber.getText().length() > 0) {
                            autoCompleteTextViewCycle.requestFocus();
                        }
                    } else if ((Integer.parseInt(subGameType) == 22) && !CheckPanaO()) {
                        if (editTextNumber.getText().length() > 2) {
                            editTextNumber.getText().clear();
                        }
                    } else if (Integer.parseInt(subGameType) == 22) {
                        if (editTextNumber.getText().length() > 2) {
                            autoCompleteTextViewCycle.requestFocus();
                        }
                    }

                }

            }
        });

        // Points watcher. If points are typed while the number is still shorter than its subtype
        // needs, both fields are cleared and focus returns to the number. The minimum lengths are
        // 2 for jodi, 3 for the three pana types, 1 for SP DP TP and 4 for the motors. The bulk
        // subtypes are not listed, so they can take points first, which their watcher requires.
        editTextPoints.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() >= 0) {
                    if (subGameType.equals("2")) {
                        // Example: number "7" with subtype 2 is one digit short, so typing any
                        // point value wipes both fields.
                        if (editTextNumber.getText().toString().length() < 2) {
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextNumber.requestFocus();
                        }

                    } else if (subGameType.equals("3")) {
                        if (editTextNumber.getText().toString().length() < 3) {
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextNumber.requestFocus();
                        }

                    } else if (subGameType.equals("4")) {
                        if (editTextNumber.getText().toString().length() < 3) {
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextNumber.requestFocus();
                        }

                    } else if (subGameType.equals("5")) {
                        if (editTextNumber.getText().toString().length() < 3) {
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextNumber.requestFocus();
                        }

                    } else if (subGameType.equals("6")) {
                        if (editTextNumber.getText().toString().length() < 1) {
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextNumber.requestFocus();
                        }

                    } else if (subGameType.equals("7")) {
                        // Motor entries need at least four digits to form three-digit panas; the
                        // error text tells the user why the fields were cleared.
                        if (editTextNumber.getText().toString().length() < 4) {
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextNumber.requestFocus();
                            editTextNumber.setError("Minimum 4 numbers");
                        }

                    } else if (subGameType.equals("8")) {
                        if (editTextNumber.getText().toString().length() < 4) {
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextNumber.requestFocus();
                            editTextNumber.setError("Minimum 4 numbers");
                        }
                    }

                }

            }
        });

        // Second-field watcher, driven from onTextChanged rather than afterTextChanged. For 14 and
        // 22 one character moves focus to points. For 20 and 21 a three-character close pana must
        // be in getPana, or it is cleared; a valid one moves focus to points.
        autoCompleteTextViewCycle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 0) {
                    if ((Integer.parseInt(subGameType) == 14)) {
                        if (autoCompleteTextViewCycle.getText().length() > 0) {
                            editTextPoints.requestFocus();
                        }

                    } else if ((Integer.parseInt(subGameType) == 20) && !CheckPanaC()) {
                        // A close pana that is complete but unknown is cleared, so only listed
                        // panas reach the Add handler for Full Sangam.
                        if (autoCompleteTextViewCycle.getText().length() > 2) {
                            autoCompleteTextViewCycle.getText().clear();
                        }

                    } else if (Integer.parseInt(subGameType) == 20) {
                        if (autoCompleteTextViewCycle.getText().length() > 2) {
                            editTextPoints.requestFocus();
                        }

                    } else if ((Integer.parseInt(subGameType) == 21) && !CheckPanaC()) {
                        if (autoCompleteTextViewCycle.getText().length() > 2) {
                            autoCompleteTextViewCycle.getText().clear();
                        }

                    } else if (Integer.parseInt(subGameType) == 21) {
                        if (autoCompleteTextViewCycle.getText().length() > 2) {
                            editTextPoints.requestFocus();
                        }

                    } else if (Integer.parseInt(subGameType) == 22) {
                        if (autoCompleteTextViewCycle.getText().length() > 0) {
                            editTextPoints.requestFocus();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Bulk-field watcher. For bulk subtypes there is no Add button: once the bulk field holds
        // the expected number of characters (two for 12 and 19, one for 15 to 18), rows are
        // generated at once from the points already typed. The bulk field is then cleared for the
        // next digit, while the points stay so they can be reused.
        autoCompleteTextViewBulk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override

            public void afterTextChanged(Editable s) {

                if (s.length() >= 0) {
                    if (subGameType.equals("12")) {
                        if (autoCompleteTextViewBulk.getText().toString().length() == 2) {

                            // The points must be present before the digit. An empty points field
                            // puts an error on it and wipes the digit just typed, so the user
                            // enters points first and then retypes the digit.
                            if (editTextPoints.getText().toString().isEmpty()) {

                                editTextPoints.requestFocus();
                                editTextPoints.setError("Enter points");
                                autoCompleteTextViewBulk.getText().clear();
                            } else {
                                // Values below 5 are rejected; 5 itself passes. The digit is
                                // discarded so that the check runs again on the next entry.
                                if (Float.parseFloat(editTextPoints.getText().toString()) < 5) {
                                    editTextPoints.requestFocus();
                                    editTextPoints.setError("Points must be greater than 5");
                                    autoCompleteTextViewBulk.getText().clear();
                                } else {
                                    // First check against the wallet held in memory; if it fails,
                                    // the user sees "Insufficient Balance" and both bulk and
                                    // points fields are cleared.
                                    if ((walletBalance - Float.parseFloat(editTextPoints.getText().toString()) >= 0)) {
                                        totalBidPoints = 0;
                                        // The wallet is reloaded from the displayed text, which
                                        // starts as the Intent's wallet extra and is replaced with
                                        // the post-bid balance after a successful save.
                                        walletBalance = Float.parseFloat(textViewWallet.getText().toString());
                                        totalBidPoints = Float.parseFloat(editTextPoints.getText().toString());
                                        buttonSubmit.setEnabled(true);
                                        int loop = 0;
                                        // Adds the points of every existing row to the new entry's
                                        // points. Example: a wallet of 100, rows of 40 and 30, and
                                        // new points of 20 give a total of 90, and 100 minus 90
                                        // leaves 10, so the entry is accepted.
                                        for (bidCounter = 0; bidCounter < bids.size(); bidCounter = bidCounter + 1) {
                                            totalBidPoints = totalBidPoints + Float.parseFloat(bids.get(loop)[1]);
                                            loop = loop + 1;
                                        }
                                        // With no rows yet, the total is just the entered points,
                                        // parsed as an int.
                                        if (bids.size() <= 0) {
                                            totalBidPoints = (Integer.parseInt(editTextPoints.getText().toString()));
                                        }
                                        if (walletBalance - totalBidPoints >= 0) {
                                            if (walletBalance - Float.parseFloat(editTextPoints.getText().toString()) >= 0) {
                                                // Bulk Jodi adds a single row with bet code 4, and
                                                // only while Open is checked. Close is hidden for
                                                // subtype 12, so whether Open is checked depends on
                                                // its initial state or on the name and type checks
                                                // above.
                                                if (radioButtonOpen.isChecked()) {
                                                    if (Integer.parseInt(subGameType) == 12) {
                                                        String betcode = "4";
                                                        bids.add(new String[] { autoCompleteTextViewBulk.getText().toString(), editTextPoints.getText().toString(), betcode });
                                                    }

                                                    // Setting the same adapter again makes the recycler
                                                    // view show the rows just added to the shared list.
                                                    recyclerView.setAdapter(adapter);

                                                }
                                                // Recomputes the caption from every row. Example:
                                                // three rows of 10 points each give "SUBMIT (Bids :
                                                // 3, Amt : 30)".
                                                int amt = 0;
                                                String bid = String.valueOf(bids.size());
                                                for (int a = 0; a < bids.size(); a++) {
                                                    amt = amt + Integer.parseInt(bids.get(a)[1]);

                                                }

                                                // Clearing the bulk field lets the next digit
                                                // trigger this watcher afresh, while the points stay
                                                // in place.
                                                autoCompleteTextViewBulk.getText().clear();
                                                buttonSubmit.setText("SUBMIT (Bids : " + bid + ", Amt : " + amt + ")");
                                            } else {
                                                Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                                autoCompleteTextViewBulk.getText().clear();
                                                editTextPoints.getText().clear();
                                                editTextPoints.requestFocus();

                                            }
                                        } else {
                                            Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                            autoCompleteTextViewBulk.getText().clear();
                                            editTextPoints.getText().clear();
                                            editTextPoints.requestFocus();

                                        }
                                    } else {
                                        Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                        autoCompleteTextViewBulk.getText().clear();
                                        editTextPoints.getText().clear();
                                        editTextPoints.requestFocus();

                                    }
                                }
                            }
                        }
                    } else if (subGameType.equals("16")) {
                        if (autoCompleteTextViewBulk.getText().toString().length() == 1) {

                            if (editTextPoints.getText().toString().isEmpty()) {

                                editTextPoints.requestFocus();
                                editTextPoints.setError("Enter points");
                                autoCompleteTextViewBulk.getText().clear();
                            } else {
                                if (Float.parseFloat(editTextPoints.getText().toString()) < 5) {
                                    editTextPoints.requestFocus();
                                    editTextPoints.setError("Points must be greater than 5");
                                    autoCompleteTextViewBulk.getText().clear();
                                } else {
                                    if ((walletBalance - Float.parseFloat(editTextPoints.getText().toString()) >= 0)) {
                                        totalBidPoints = 0;
                                        walletBalance = Float.parseFloat(textViewWallet.getText().toString());
                                        totalBidPoints = Float.parseFloat(editTextPoints.getText().toString());
                                        buttonSubmit.setEnabled(true);
                                        int loop = 0;
                                        for (bidCounter = 0; bidCounter < bids.size(); bidCounter = bidCounter + 1) {
                                            totalBidPoints = totalBidPoints + Float.parseFloat(bids.get(loop)[1]);
                                            loop = loop + 1;
                                        }
                                        if (bids.size() <= 0) {
                                            totalBidPoints = (Integer.parseInt(editTextPoints.getText().toString()));
                                        }
                                        if (walletBalance - totalBidPoints >= 0) {
                                            if (walletBalance - Float.parseFloat(editTextPoints.getText().toString()) >= 0) {
                                                if (radioButtonOpen.isChecked()) {
                                                    if (Integer.parseInt(subGameType) == 16) {
                                                        String betcode = "4";
                                                        // Count Jodi: the entered digit is the target, and
                                                        // every jodi from 00 to 99 whose digit sum reduces
                                                        // to it becomes a row with bet code 4. Example:
                                                        // target 5 matches 05, 14, 23, 32, 41 and 50 (sum 5)
                                                        // and 59, 68, 77, 86 and 95 (sum 14, which reduces
                                                        // to 5), which makes 11 rows. Target 0 matches only
                                                        // "00".
                                                        int target=Integer.parseInt(autoCompleteTextViewBulk.getText().toString());
                                                        StringBuilder result = new StringBuilder();
                                                        // every jodi 00-99 whose digit sum reduces to the entered digit
                                                        for (int i = 0; i <= 99; i++) {
                                                            int digitalRoot = getDigitalRoot(i);
                                                            if (digitalRoot == target) {
                                                                if (result.length() > 0) {
                                                                    result.append(", ");
                                                                }
                                                                // %02d pads single-digit values, so 5 becomes "05"
                                                                // and matches the two-character jodi form used
                                                                // elsewhere.
                                                                bids.add(new String[] { String.format("%02d", i), editTextPoints.getText().toString(), betcode });
                                                            }
                                                        }
                                                    }

                                                    recyclerView.setAdapter(adapter);

                                                }
                                                int amt = 0;
                                                String bid = String.valueOf(bids.size());
                                                for (int a = 0; a < bids.size(); a++) {
                                                    amt = amt + Integer.parseInt(bids.get(a)[1]);

                                                }

                                                autoCompleteTextViewBulk.getText().clear();
                                                buttonSubmit.setText("SUBMIT (Bids : " + bid + ", Amt : " + amt + ")");
                                            } else {
                                                Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                                autoCompleteTextViewBulk.getText().clear();
                                                editTextPoints.getText().clear();
                                                editTextPoints.requestFocus();

                                            }
                                        } else {
                                            Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                            autoCompleteTextViewBulk.getText().clear();
                                            editTextPoints.getText().clear();
                                            editTextPoints.requestFocus();

                                        }
                                    } else {
                                        Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                        autoCompleteTextViewBulk.getText().clear();
                                        editTextPoints.getText().clear();
                                        editTextPoints.requestFocus();

                                    }
                                }
                            }
                        }
                    } else if (subGameType.equals("15")) {
                        if (autoCompleteTextViewBulk.getText().toString().length() == 1) {

                            if (editTextPoints.getText().toString().isEmpty()) {

                                editTextPoints.requestFocus();
                                editTextPoints.setError("Enter points");
                                autoCompleteTextViewBulk.getText().clear();
                            } else {
                                if (Float.parseFloat(editTextPoints.getText().toString()) < 5) {
                                    editTextPoints.requestFocus();
                                    editTextPoints.setError("Points must be greater than 5");
                                    autoCompleteTextViewBulk.getText().clear();
                                } else {
                                    if ((walletBalance - Float.parseFloat(editTextPoints.getText().toString()) >= 0)) {
                                        totalBidPoints = 0;
                                        walletBalance = Float.parseFloat(textViewWallet.getText().toString());
                                        totalBidPoints = Float.parseFloat(editTextPoints.getText().toString());
                                        buttonSubmit.setEnabled(true);
                                        int loop = 0;
                                        for (bidCounter = 0; bidCounter < bids.size(); bidCounter = bidCounter + 1) {
                                            totalBidPoints = totalBidPoints + Float.parseFloat(bids.get(loop)[1]);
                                            loop = loop + 1;
                                        }
                                        if (bids.size() <= 0) {
                                            totalBidPoints = (Integer.parseInt(editTextPoints.getText().toString()));
                                        }
                                        if (walletBalance - totalBidPoints >= 0) {
                                            if (walletBalance - Float.parseFloat(editTextPoints.getText().toString()) >= 0) {
                                                if (radioButtonOpen.isChecked()) {
                                                    // Bulk Digit stores the typed digit as a single row:
                                                    // bet code 3 when Open is checked, 8 when Close is.
                                                    if (Integer.parseInt(subGameType) == 15) {
                                                        String betcode = "3";
                                                        bids.add(new String[] { autoCompleteTextViewBulk.getText().toString(), editTextPoints.getText().toString(), betcode });
                                                    }
                                                } else if (radioButtonClose.isChecked()) {
                                                    if (Integer.parseInt(subGameType) == 15) {
                                                        String betcode = "8";
                                                        bids.add(new String[] { autoCompleteTextViewBulk.getText().toString(), editTextPoints.getText().toString(), betcode });
                                                    }
                                                }
                                                // For the bulk subtypes that have an open and a
                                                // close side, the adapter is refreshed whichever
                                                // radio button is checked, even when neither branch
                                                // added a row.
                                                recyclerView.setAdapter(adapter);


                                                int amt = 0;
                                                String bid = String.valueOf(bids.size());
                                                for (int a = 0; a < bids.size(); a++) {
                                                    amt = amt + Integer.parseInt(bids.get(a)[1]);

                                                }

                                                autoCompleteTextViewBulk.getText().clear();
                                                buttonSubmit.setText("SUBMIT (Bids : " + bid + ", Amt : " + amt + ")");
                                            } else {
                                                Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                                autoCompleteTextViewBulk.getText().clear();
                                                editTextPoints.getText().clear();
                                                editTextPoints.requestFocus();

                                            }
                                        } else {
                                            Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                            autoCompleteTextViewBulk.getText().clear();
                                            editTextPoints.getText().clear();
                                            editTextPoints.requestFocus();

                                        }
                                    } else {
                                        Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                        autoCompleteTextViewBulk.getText().clear();
                                        editTextPoints.getText().clear();
                                        editTextPoints.requestFocus();

                                    }
                                }
                            }
                        }
                    } else if (subGameType.equals("17")) {
                        if (autoCompleteTextViewBulk.getText().toString().length() == 1) {

                            if (editTextPoints.getText().toString().isEmpty()) {

                                editTextPoints.requestFocus();
                                editTextPoints.setError("Enter points");
                                autoCompleteTextViewBulk.getText().clear();
                            } else {
                                if (Float.parseFloat(editTextPoints.getText().toString()) < 5) {
                                    editTextPoints.requestFocus();
                                    editTextPoints.setError("Points must be greater than 5");
                                    autoCompleteTextViewBulk.getText().clear();
                                } else {
                                    if ((walletBalance - Float.parseFloat(editTextPoints.getText().toString()) >= 0)) {
                                        totalBidPoints = 0;
                                        walletBalance = Float.parseFloat(textViewWallet.getText().toString());
                                        totalBidPoints = Float.parseFloat(editTextPoints.getText().toString());
                                        buttonSubmit.setEnabled(true);
                                        int loop = 0;
                                        for (bidCounter = 0; bidCounter < bids.size(); bidCounter = bidCounter + 1) {
                                            totalBidPoints = totalBidPoints + Float.parseFloat(bids.get(loop)[1]);
                                            loop = loop + 1;
                                        }
                                        if (bids.size() <= 0) {
                                            totalBidPoints = (Integer.parseInt(editTextPoints.getText().toString()));
                                        }
                                        if (walletBalance - totalBidPoints >= 0) {
                                            if (walletBalance - Float.parseFloat(editTextPoints.getText().toString()) >= 0) {
                                                if (radioButtonOpen.isChecked()) {
                                                    if (Integer.parseInt(subGameType) == 17) {
                                                        // Single Pana Bulk adds every single pana whose
                                                        // digit sum ends in the entered digit, with bet code
                                                        // 5 for Open and 9 for Close. Example: "127" sums to
                                                        // 10, whose last digit is "0", so it is added when 0
                                                        // is entered; "128" sums to 11 and is added for 1.
                                                        String betcode = "5";
                                                        String mstring = autoCompleteTextViewBulk.getText().toString();
                                                        for (int i = 0; i < getSinglePana().size(); i++) {
                                                            String txt = getSinglePana().get(i);
                                                            int o = Integer.parseInt(txt.substring(0, 1));
                                                            int t = Integer.parseInt(txt.substring(1, 2));
                                                            int th = Integer.parseInt(txt.substring(2, 3));
                                                            int oo = o + t + th;
                                                            String ff = String.valueOf(oo);
                                                            // Taking the last character of the decimal sum
                                                            // reduces it modulo 10; sums range from 0 to 27, so
                                                            // "27" yields "7".
                                                            String qq = ff.substring(ff.length() - 1);
                                                            // The bulk field holds one character here, so
                                                            // contains acts as an equality test on that digit.
                                                            if (mstring.contains(qq)) {
                                                                bids.add(new String[] { txt, editTextPoints.getText().toString(), betcode });

                                                            }
                                                        }
                                                    }
                                                } else if (radioButtonClose.isChecked()) {
                                                    if (Integer.parseInt(subGameType) == 17) {
                                                        String betcode = "9";
                                                        String mstring = autoCompleteTextViewBulk.getText().toString();
                                                        for (int i = 0; i < getSinglePana().size(); i++) {
                                                            String txt = getSinglePana().get(i);
                                                            int o = Integer.parseInt(txt.substring(0, 1));
                                                            int t = Integer.parseInt(txt.substring(1, 2));
                                                            int th = Integer.parseInt(txt.substring(2, 3));
                                                            int oo = o + t + th;
                                                            String ff = String.valueOf(oo);
                                                            String qq = ff.substring(ff.length() - 1);
                                                            if (mstring.contains(qq)) {
                                                                bids.add(new String[] { txt, editTextPoints.getText().toString(), betcode });
                                                            }
                                                        }
                                                    }

                                                }

                                                recyclerView.setAdapter(adapter);


                                                int amt = 0;
                                                String bid = String.valueOf(bids.size());
                                                for (int a = 0; a < bids.size(); a++) {
                                                    amt = amt + Integer.parseInt(bids.get(a)[1]);

                                                }

                                                autoCompleteTextViewBulk.getText().clear();
                                                buttonSubmit.setText("SUBMIT (Bids : " + bid + ", Amt : " + amt + ")");
                                            } else {
                                                Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                                autoCompleteTextViewBulk.getText().clear();
                                                editTextPoints.getText().clear();
                                                editTextPoints.requestFocus();

                                            }
                                        } else {
                                            Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                            autoCompleteTextViewBulk.getText().clear();
                                            editTextPoints.getText().clear();
                                            editTextPoints.requestFocus();

                                        }
                                    } else {
                                        Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                        autoCompleteTextViewBulk.getText().clear();
                                        editTextPoints.getText().clear();
                                        editTextPoints.requestFocus();

                                    }
                                }
                            }
                        }
                    } else if (subGameType.equals("18")) {
                        if (autoCompleteTextViewBulk.getText().toString().length() == 1) {

                            if (editTextPoints.getText().toString().isEmpty()) {

                                editTextPoints.requestFocus();
                                editTextPoints.setError("Enter points");
                                autoCompleteTextViewBulk.getText().clear();
                            } else {
                                if (Float.parseFloat(editTextPoints.getText().toString()) < 5) {
                                    editTextPoints.requestFocus();
                                    editTextPoints.setError("Points must be greater than 5");
                                    autoCompleteTextViewBulk.getText().clear();
                                } else {
                                    if ((walletBalance - Float.parseFloat(editTextPoints.getText().toString()) >= 0)) {
                                        totalBidPoints = 0;
                                        walletBalance = Float.parseFloat(textViewWallet.getText().toString());
                                        totalBidPoints = Float.parseFloat(editTextPoints.getText().toString());
                                        buttonSubmit.setEnabled(true);
                                        int loop = 0;
                                        for (bidCounter = 0; bidCounter < bids.size(); bidCounter = bidCounter + 1) {
                                            totalBidPoints = totalBidPoints + Float.parseFloat(bids.get(loop)[1]);
                                            loop = loop + 1;
                                        }
                                        if (bids.size() <= 0) {
                                            totalBidPoints = (Integer.parseInt(editTextPoints.getText().toString()));
                                        }
                                        if (walletBalance - totalBidPoints >= 0) {
                                            if (walletBalance - Float.parseFloat(editTextPoints.getText().toString()) >= 0) {
                                                if (radioButtonOpen.isChecked()) {
                                                    if (Integer.parseInt(subGameType) == 18) {
                                                        // Double Pana Bulk uses the same last-digit-of-sum
                                                        // rule on the double pana list, with bet code 6 for
                                                        // Open and 10 for Close. Example: "100" sums to 1
                                                        // and is added when 1 is entered; "119" sums to 11
                                                        // and is also added for 1.
                                                        String betcode = "6";
                                                        String mstring = autoCompleteTextViewBulk.getText().toString();
                                                        for (int i = 0; i < getDoublePanna().size(); i++) {
                                                            String txt = getDoublePanna().get(i);
                                                            int o = Integer.parseInt(txt.substring(0, 1));
                                                            int t = Integer.parseInt(txt.substring(1, 2));
                                                            int th = Integer.parseInt(txt.substring(2, 3));
                                                            int oo = o + t + th;
                                                            String ff = String.valueOf(oo);
                                                            String qq = ff.substring(ff.length() - 1);

                                                            if (mstring.contains(qq)) {
                                                                bids.add(new String[] { txt, editTextPoints.getText().toString(), betcode });
                                                            }
                                                        }
                                                    }
                                                } else if (radioButtonClose.isChecked()) {
                                                    if (Integer.parseInt(subGameType) == 18) {
                                                        String betcode = "10";
                                                        String mstring = autoCompleteTextViewBulk.getText().toString();
                                                        for (int i = 0; i < getDoublePanna().size(); i++) {
                                                            String txt = getDoublePanna().get(i);
                                                            int o = Integer.parseInt(txt.substring(0, 1));
                                                            int t = Integer.parseInt(txt.substring(1, 2));
                                                            int th = Integer.parseInt(txt.substring(2, 3));
                                                            int oo = o + t + th;
                                                            String ff = String.valueOf(oo);
                                                            String qq = ff.substring(ff.length() - 1);
                                                            if (mstring.contains(qq)) {
                                                                bids.add(new String[] { txt, editTextPoints.getText().toString(), betcode });
                                                            }
                                                        }
                                                    }
                                                }

                                                recyclerView.setAdapter(adapter);


                                                int amt = 0;
                                                String bid = String.valueOf(bids.size());
                                                for (int a = 0; a < bids.size(); a++) {
                                                    amt = amt + Integer.parseInt(bids.get(a)[1]);

                                                }

                                                autoCompleteTextViewBulk.getText().clear();
                                                buttonSubmit.setText("SUBMIT (Bids : " + bid + ", Amt : " + amt + ")");
                                            } else {
                                                Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                                autoCompleteTextViewBulk.getText().clear();
                                                editTextPoints.getText().clear();
                                                editTextPoints.requestFocus();

                                            }
                                        } else {
                                            Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                            autoCompleteTextViewBulk.getText().clear();
                                            editTextPoints.getText().clear();
                                            editTextPoints.requestFocus();

                                        }
                                    } else {
                                        Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                        autoCompleteTextViewBulk.getText().clear();
                                        editTextPoints.getText().clear();
                                        editTextPoints.requestFocus();

                                    }
                                }
                            }
                        }
                    } else if (subGameType.equals("19")) {
                        if (autoCompleteTextViewBulk.getText().toString().length() == 2) {

                            if (editTextPoints.getText().toString().isEmpty()) {

                                editTextPoints.requestFocus();
                                editTextPoints.setError("Enter points");
                                autoCompleteTextViewBulk.getText().clear();
                            } else {
                                if (Float.parseFloat(editTextPoints.getText().toString()) < 5) {
                                    editTextPoints.requestFocus();
                                    editTextPoints.setError("Points must be greater than 5");
                                    autoCompleteTextViewBulk.getText().clear();
                                } else {
                                    if ((walletBalance - Float.parseFloat(editTextPoints.getText().toString()) >= 0)) {
                                        totalBidPoints = 0;
                                        walletBalance = Float.parseFloat(textViewWallet.getText().toString());
                                        totalBidPoints = Float.parseFloat(editTextPoints.getText().toString());
                                        buttonSubmit.setEnabled(true);
                                        int loop = 0;
                                        for (bidCounter = 0; bidCounter < bids.size(); bidCounter = bidCounter + 1) {
                                            totalBidPoints = totalBidPoints + Float.parseFloat(bids.get(loop)[1]);
                                            loop = loop + 1;
                                        }
                                        if (bids.size() <= 0) {
                                            totalBidPoints = (Integer.parseInt(editTextPoints.getText().toString()));
                                        }
                                        if (walletBalance - totalBidPoints >= 0) {
                                            if (walletBalance - Float.parseFloat(editTextPoints.getText().toString()) >= 0) {
                                                if (radioButtonOpen.isChecked()) {
                                                    if (Integer.parseInt(subGameType) == 19) {
                                                        // Two Digit Pana: both typed characters must appear
                                                        // in a pana for it to be added. The single, double
                                                        // and triple lists are scanned in turn, with bet
                                                        // codes 5, 6 and 7 on the open side.
                                                        String mstring = autoCompleteTextViewBulk.getText().toString();
                                                        char char1 = mstring.charAt(0);
                                                        String ff = String.valueOf(char1);
                                                        char char2 = mstring.charAt(1);
                                                        String ff1 = String.valueOf(char2);

                                                        // every pana containing both entered digits
                                                        ArrayList<String> array = new ArrayList<>();
                                                        array.clear();
                                                        array.addAll(getSinglePana());
                                                        for (String txt : array) {
                                                            // Example: "12" matches single panas such as 128 and
                                                            // 129 and double panas 112 and 122, but no triple.
                                                            // "11" matches every pana containing a 1, including
                                                            // triple 111, because both tests look for the same
                                                            // character.
                                                            if (txt.contains(ff) && txt.contains(ff1)) {
                                                                bids.add(new String[]{txt, editTextPoints.getText().toString(),
                                                                        "5"});
                                                            }
                                                        }

                                                        array.clear();
                                                        array.addAll(getDoublePanna());
                                                        for (String txt : array) {
                                                            if (txt.contains(ff) && txt.contains(ff1)) {
                                                                bids.add(new String[]{txt, editTextPoints.getText().toString(),
                                                                        "6"});
                                                            }
                                                        }

                                                        array.clear();
                                                        array.addAll(getTriplePana());
                                                        for (String txt : array) {
                                                            if (txt.contains(ff) && txt.contains(ff1)) {
                                                                bids.add(new String[]{txt, editTextPoints.getText().toString(),
                                                                        "7"});
                                                            }
                                                        }
                                                    }
                                                } else if (radioButtonClose.isChecked()) {
                                                    // The close side repeats the same three scans with
                                                    // bet codes 9, 10 and 11.
                                                    if (Integer.parseInt(subGameType) == 19) {
                                                        String mstring = autoCompleteTextViewBulk.getText().toString();
                                                        char char1 = mstring.charAt(0);
                                                        String ff = String.valueOf(char1);
                                                        char char2 = mstring.charAt(1);
                                                        String ff1 = String.valueOf(char2);

                                                        ArrayList<String> array = new ArrayList<>();
                                                        array.clear();
                                                        array.addAll(getSinglePana());
                                                        for (String txt : array) {
                                                            if (txt.contains(ff) && txt.contains(ff1)) {
                                                                bids.add(new String[]{txt, editTextPoints.getText().toString(),
                                                                        "9"});
                                                            }
                                                        }

                                                        array.clear();
                                                        array.addAll(getDoublePanna());
                                                        for (String txt : array) {
                                                            if (txt.contains(ff) && txt.contains(ff1)) {
                                                                bids.add(new String[]{txt, editTextPoints.getText().toString(),
                                                                        "10"});
                                                            }
                                                        }

                                                        array.clear();
                                                        array.addAll(getTriplePana());
                                                        for (String txt : array) {
                                                            if (txt.contains(ff) && txt.contains(ff1)) {
                                                                bids.add(new String[]{txt, editTextPoints.getText().toString(),
                                                                        "11"});
                                                            }
                                                        }
                                                    }

                                                }

                                                recyclerView.setAdapter(adapter);


                                                int amt = 0;
                                                String bid = String.valueOf(bids.size());
                                                for (int a = 0; a < bids.size(); a++) {
                                                    amt = amt + Integer.parseInt(bids.get(a)[1]);

                                                }

                                                autoCompleteTextViewBulk.getText().clear();
                                                buttonSubmit.setText("SUBMIT (Bids : " + bid + ", Amt : " + amt + ")");
                                            } else {
                                                Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                                autoCompleteTextViewBulk.getText().clear();
                                                editTextPoints.getText().clear();
                                                editTextPoints.requestFocus();

                                            }
                                        } else {
                                            Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                            autoCompleteTextViewBulk.getText().clear();
                                            editTextPoints.getText().clear();
                                            editTextPoints.requestFocus();

                                        }
                                    } else {
                                        Snackbar.make(parentLayout, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                        autoCompleteTextViewBulk.getText().clear();
                                        editTextPoints.getText().clear();
                                        editTextPoints.requestFocus();

                                    }
                                }
                            }
                        }
                    }
                }

            }
        });


        // A "jd" game type hides Open and checks Close before the subtype switch runs, so the
        // subtype cases that set radio buttons afterwards take precedence.
        if (gameType.equals("jd")) {
            radioButtonOpen.setVisibility(View.GONE);
            radioButtonClose.setChecked(true);
        }
        // Configures labels, visible inputs, length filters and suggestion lists for the subtype.
        // The cases are string literals, so subGameType must match them exactly, for example "2"
        // and not "02".
        switch (subGameType) {
            case "1":
                textViewTitle.setText(gameName+" - " + "Single Digit");
                textViewName.setText("Single Digit : ");
                // One-character filter; the number watcher then moves focus to points as soon as a
                // digit is typed.
                maxLength = 1;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                break;
            case "2":

                // Jodi is open-side only here; the close branch of the Add handler has no
                // subtype-2 case, so nothing would be added with Close checked.
                radioButtonClose.setVisibility(View.GONE);
                textViewTitle.setText(gameName+" - " + "Jodi");
                textViewName.setText("Jodi : ");
                maxLength = 2;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                // Suggestions come from getJD and appear after one typed character.
                suggestjodi();
                break;
            case "3":
                textViewTitle.setText(gameName+" - " + "Single Pana");
                textViewName.setText("Single Pana : ");
                maxLength = 3;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                suggestsingle();
                break;
            case "4":
                textViewTitle.setText(gameName+" - " + "Double Pana");
                textViewName.setText("Double Pana : ");
                maxLength = 3;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                suggestdouble();
                break;
            case "5":
                textViewTitle.setText(gameName+" - " + "Triple Pana");
                textViewName.setText("Triple Pana : ");
                maxLength = 3;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                suggesttriple();
                break;
            case "6":
                textViewTitle.setText(gameName+" - " + "SP DP TP");
                textViewName.setText("SP DP TP : ");
                // The SP, DP and TP boxes choose which pana lists the entered digit is expanded
                // into when Add is pressed.
                checkBox_sp.setVisibility(View.VISIBLE);
                checkBox_dp.setVisibility(View.VISIBLE);
                checkBox_tp.setVisibility(View.VISIBLE);
                maxLength = 1;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                suggestsingle();
                break;
            case "7":
                textViewTitle.setText(gameName+" - " + "SP Motor");
                textViewName.setText("Single Pana : ");
                maxLength = 9;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                break;
            case "8":
                textViewTitle.setText(gameName+" - " + "DP Motor");
                textViewName.setText("Double Pana : ");
                maxLength = 9;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                break;

            case "9":
                textViewTitle.setText(gameName+" - " + "Odd Even");
                // Odd Even has no typed number: the number field is hidden, so the Add handler's
                // empty-number check passes, and the row set comes from whichever card was tapped.
                textViewName.setVisibility(View.GONE);
                textViewOe.setVisibility(View.VISIBLE);
                // The preview starts on the odd digits, but selectedCard stays 0 until a card is
                // tapped, so Add without a tap shows "Please select Odd or Even".
                textViewOe.setText(" 1 3 5 7 9 ");
                cardViewe.setVisibility(View.VISIBLE);
                cardViewo.setVisibility(View.VISIBLE);
                editTextNumber.setVisibility(View.GONE);
                break;
            case "10":

                radioButtonClose.setVisibility(View.GONE);
                textViewTitle.setText(gameName+" - " + "Family Jodi");
                textViewName.setVisibility(View.GONE);
                jd_spinner.setVisibility(View.VISIBLE);
                linearLayout5.setVisibility(View.VISIBLE);
                // Add stays hidden until a real group is chosen; onItemSelected shows it for
                // positions 1 to 10.
                buttonAdd.setVisibility(View.GONE);
                editTextNumber.setVisibility(View.GONE);
                familyJodiItems.add("--- Select Bid ---");
                familyJodiItems.add("12");
                familyJodiItems.add("13");
                familyJodiItems.add("14");
                familyJodiItems.add("15");
                familyJodiItems.add("23");
                familyJodiItems.add("24");
                familyJodiItems.add("25");
                familyJodiItems.add("34");
                familyJodiItems.add("35");
                familyJodiItems.add("45");
                final ArrayAdapter<String> itlistadptr = new ArrayAdapter<String>(getApplicationContext(),
                        android.R.layout.simple_spinner_item,
                        familyJodiItems);
                itlistadptr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Registering the listener before setting the adapter lets the initial placeholder
                // selection reach onItemSelected, which keeps Add hidden.
                jd_spinner.setOnItemSelectedListener(this);
                jd_spinner.setAdapter(itlistadptr);

                break;
            case "11":
                radioButtonClose.setVisibility(View.GONE);
                textViewTitle.setText(gameName+" - " + "Red Jodi");
                textViewName.setVisibility(View.GONE);
                textViewOe.setVisibility(View.VISIBLE);
                textViewOe.setText(" Select Type ");
                cardViewe.setVisibility(View.VISIBLE);
                // Relabels both cards for this subtype; selectedCard 2 (this card) adds the ten
                // doubled jodis and selectedCard 1 adds the ten listed pairs, all with bet code 4.
                textViewo1.setText("\uD835\uDC11");
                textViewo.setText("\uD835\uDC11\uD835\uDC1E\uD835\uDC1D \uD835\uDC09\uD835\uDC28\uD835\uDC1D\uD835\uDC22");
                textViewe.setText("\uD835\uDC02\uD835\uDC2E\uD835\uDC2D \uD835\uDC09\uD835\uDC28\uD835\uDC1D\uD835\uDC22");
                textViewe1.setText("\uD835\uDC02");
                cardViewo.setVisibility(View.VISIBLE);
                editTextNumber.setVisibility(View.GONE);
                break;
            case "12":

                radioButtonClose.setVisibility(View.GONE);
                linearLayoutDigit.setVisibility(View.GONE);
                // Bulk Jodi swaps the digit row for the bulk row, and focus goes to points first
                // because the bulk watcher needs points before the digits arrive.
                linearLayout_bulk.setVisibility(View.VISIBLE);
                editTextPoints.requestFocus();
                textViewTitle.setText(gameName+" - " + "Bulk Jodi");
                textViewName.setText("Jodi : ");
                maxLength = 2;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                // Jodi suggestions are attached to the bulk field here, not to the number field,
                // since the number row is hidden.
                suggestjodiBulk();
                buttonAdd.setVisibility(View.GONE);

                break;
            case "13":
                radioButtonClose.setVisibility(View.GONE);
                textViewTitle.setText(gameName+" - " + "Cycle Jodi");
                textViewName.setText("Enter Open Ank : ");
                linearLayoutCycle.setVisibility(View.VISIBLE);
                maxLength = 10;
                editTextNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                // reject digits that are already entered
                editTextNumber.setFilters(new InputFilter[] {(source, start, end, dest, dstart, dend) -> {
                    for (int i = start; i < end; i++) {
                        char inputChar = source.charAt(i);
                        if (Character.isDigit(inputChar) && dest.toString().contains(String.valueOf(inputChar))) {
                            return "";
                        }
                    }
                    return null;
                }
                });
                autoCompleteTextViewCycle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                // The close-digit field gets the same duplicate-digit filter, so the pairs built
                // by Add come from distinct open and distinct close digits.
                autoCompleteTextViewCycle.setFilters(new InputFilter[] {(source, start, end, dest, dstart, dend) -> {
                    for (int i = start; i < end; i++) {
                        char inputChar = source.charAt(i);
                        if (Character.isDigit(inputChar) && dest.toString().contains(String.valueOf(inputChar))) {
                            return "";
                        }
                    }
                    return null;
                }
                });

                break;
            case "14":
                radioButtonClose.setVisibility(View.GONE);
                textViewTitle.setText(gameName+" - " + "Digit Based Jodi");
                textViewName.setText("Left Digit : ");
                textViewDB.setText("Right Digit : ");
                linearLayoutCycle.setVisibility(View.VISIBLE);
                maxLength = 1;
                // Both fields take one digit; Add then expands them into every jodi starting with
                // the left digit or ending with the right one.
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                autoCompleteTextViewCycle.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                break;
            case "15":

                linearLayoutDigit.setVisibility(View.GONE);
                linearLayout_bulk.setVisibility(View.VISIBLE);
                editTextPoints.requestFocus();
                textViewTitle.setText(gameName+" - " + "Bulk Digit");
                textViewNameBulk.setText("Digit : ");
                maxLength = 1;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                // Bulk Digit keeps both Open and Close visible, so the typed digit becomes a code
                // 3 or code 8 row depending on the choice.
                suggestsingle();
                buttonAdd.setVisibility(View.GONE);

                break;
            case "16":

                // Count Jodi is open-side only; its rows are generated from the digit-sum rule in
                // the bulk watcher.
                radioButtonClose.setVisibility(View.GONE);
                linearLayoutDigit.setVisibility(View.GONE);
                linearLayout_bulk.setVisibility(View.VISIBLE);
                editTextPoints.requestFocus();
                textViewTitle.setText(gameName+" - " + "Count Jodi");
                textViewName.setText("Jodi : ");
                maxLength = 1;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                buttonAdd.setVisibility(View.GONE);
                break;
            case "17":

                linearLayoutDigit.setVisibility(View.GONE);
                linearLayout_bulk.setVisibility(View.VISIBLE);
                editTextPoints.requestFocus();
                textViewTitle.setText(gameName+" - " + "Single Pana Bulk");
                textViewNameBulk.setText("Digit : ");
                maxLength = 1;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                buttonAdd.setVisibility(View.GONE);
                break;
            case "18":

                linearLayoutDigit.setVisibility(View.GONE);
                linearLayout_bulk.setVisibility(View.VISIBLE);
                editTextPoints.requestFocus();
                textViewTitle.setText(gameName+" - " + "Double Pana Bulk");
                textViewNameBulk.setText("Digit : ");
                maxLength = 1;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                buttonAdd.setVisibility(View.GONE);
                break;
            case "19":
                linearLayoutDigit.setVisibility(View.GONE);
                linearLayout_bulk.setVisibility(View.VISIBLE);
                editTextPoints.requestFocus();
                textViewTitle.setText(gameName+" - " + "Two Digit Pana");
                // Two Digit Pana reads two characters from the bulk field; the bulk watcher fires
                // when the second one is typed.
                textViewNameBulk.setText("Digits : ");
                maxLength = 2;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                buttonAdd.setVisibility(View.GONE);
                break;
            case "20":

                radioButtonClose.setVisibility(View.GONE);
                // Full Sangam hides Close and forces Open, so the Add handler uses its open-side
                // code 14 for the "open-close" pair.
                radioButtonOpen.setChecked(true);
                textViewTitle.setText(gameName+" - " + "Full Sangam");
                textViewName.setText("Open Pana : ");
                textViewDB.setText("Close Pana : ");
                linearLayoutCycle.setVisibility(View.VISIBLE);
                maxLength = 3;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                autoCompleteTextViewCycle.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                // Both fields suggest from the combined 220-pana list, matching the CheckPanaO and
                // CheckPanaC tests in the watchers.
                suggestpanao();
                suggestpanac();
                break;
            case "21":

                radioButtonClose.setVisibility(View.GONE);
                textViewTitle.setText(gameName+" - " + "Half Sangam A");
                textViewName.setText("Open Digit : ");
                textViewDB.setText("Close Pana : ");
                linearLayoutCycle.setVisibility(View.VISIBLE);
                maxLength = 3;
                // Half Sangam A limits the open field to one digit and keeps three characters for
                // the close pana.
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
                autoCompleteTextViewCycle.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                suggestpanac();
                break;
            case "22":

                // Half Sangam B hides Open and forces Close, so the Add handler's close branch
                // stores the pair with bet code 13.
                radioButtonOpen.setVisibility(View.GONE);
                radioButtonClose.setChecked(true);
                textViewTitle.setText(gameName+" - " + "Half Sangam B");
                textViewName.setText("Open Pana : ");
                textViewDB.setText("Close Digit : ");
                linearLayoutCycle.setVisibility(View.VISIBLE);
                maxLength = 3;
                editTextNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                autoCompleteTextViewCycle.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
                suggestpanao();
                break;
        }

        /*
          Add button: validates the entered number and points
          and adds the resulting bids to the list
        */
        buttonAdd.setOnClickListener(v -> {
            /* a visible number field must not be blank,
             * except for odd/even where no number is typed
             */
            if (editTextNumber.getText().toString().isEmpty() && !subGameType.equals("9") && editTextNumber.isShown()) {
                // The number check applies only while the number field is visible; subtypes that
                // hide it (9, 10, 11 and the bulk ones) go straight to the points checks.
                editTextNumber.requestFocus();
                editTextNumber.setError("Enter Number");
            } else {
                /* check whether amount is blank
                 * if blank then print error message
                 * and request focus for that field.
                 */
                if (editTextPoints.getText().toString().isEmpty()) {

                    // Points are required for every subtype, including those with no typed number.
                    editTextPoints.requestFocus();
                    editTextPoints.setError("Enter points");
                } else {
                    // Same threshold as the bulk watcher: 4.5 or 4 is rejected, and 5 or more
                    // passes.
                    if (Float.parseFloat(editTextPoints.getText().toString()) < 5) {
                        editTextPoints.requestFocus();
                        editTextPoints.setError("Points must be greater than 5");
                    } else {
                        // First test against the in-memory wallet; a failure clears both fields
                        // and shows "Insufficient Balance" anchored on the button.
                        if ((walletBalance - Float.parseFloat(editTextPoints.getText().toString()) >= 0)) {
                            totalBidPoints = 0;
                            // Reloaded from the wallet text, so after a successful save the
                            // reduced balance shown there is the one checked.
                            walletBalance = Float.parseFloat(textViewWallet.getText().toString());
                            totalBidPoints = Float.parseFloat(editTextPoints.getText().toString());
                            buttonSubmit.setEnabled(true);

                            int loop = 0;
                            // Sums the points of every existing row into the total together with
                            // the new points. Example: rows of 10 and 20 with new points of 15
                            // give 45, which is accepted against a wallet of 50.
                            for (bidCounter = 0; bidCounter < bids.size(); bidCounter = bidCounter + 1) {

                                totalBidPoints = totalBidPoints + Float.parseFloat(bids.get(loop)[1]);
                                loop = loop + 1;
                            }
                            // An empty list makes the total just the entered points.
                            if (bids.size() <= 0) {
                                totalBidPoints = (Integer.parseInt(editTextPoints.getText().toString()));
                            }
                            /* check whether the wallet amount is greater than or equal
                             * to the amount of bet
                             * if wallet amount is greater than or equal to original bet,
                             * then add bet and set button
                             * else print insufficient balance.
                             */
                            if (walletBalance - totalBidPoints >= 0) {
                                if (walletBalance - Float.parseFloat(editTextPoints.getText().toString()) >= 0) {
                                    // The open side maps subtypes 1 to 5 to bet codes 3, 4, 5, 6
                                    // and 7, each as a single row holding the typed number.
                                    if (radioButtonOpen.isChecked()) {
                                        if (Integer.parseInt(subGameType) == 1) {
                                            String betcode = "3";
                                            // adding to the list
                                            bids.add(new String[] { editTextNumber.getText().toString(), editTextPoints.getText().toString(), betcode });
                                        } else if (Integer.parseInt(subGameType) == 2) {
                                            String betcode = "4";
                                            // adding to the list
                                            bids.add(new String[] { editTextNumber.getText().toString(), editTextPoints.getText().toString(), betcode });
                                        } else if (Integer.parseInt(subGameType) == 3) {
                                            String betcode = "5";
                                            // adding to the list
                                            bids.add(new String[] { editTextNumber.getText().toString(), editTextPoints.getText().toString(), betcode });
                                        } else if (Integer.parseInt(subGameType) == 4) {
                                            String betcode = "6";
                                            // adding to the list
                                            bids.add(new String[] { editTextNumber.getText().toString(), editTextPoints.getText().toString(), betcode });

                                        } else if (Integer.parseInt(subGameType) == 5) {
                                            String betcode = "7";
                                            // adding to the list
                                            bids.add(new String[] { editTextNumber.getText().toString(), editTextPoints.getText().toString(), betcode });
                                        } else if (Integer.parseInt(subGameType) == 6) {
                                            // SP DP TP: each ticked list contributes every pana
                                            // whose digit sum ends in the entered digit, with bet
                                            // codes 5, 6 and 7. Example: digit 0 with SP ticked
                                            // includes "127" (sum 10) and "136" (sum 10).
                                            boolean cbxsp = checkBox_sp.isChecked();
                                            boolean cbxdp = checkBox_dp.isChecked();
                                            boolean cbxtp = checkBox_tp.isChecked();
                                            boolean outofbal = false;
                                            String mstring = editTextNumber.getText().toString();

                                            // Ticking SP when nothing is ticked makes Add always
                                            // produce at least the single pana rows; the flags are
                                            // read again because the box state just changed.
                                            if (!cbxsp && !cbxdp && !cbxtp) {
                                                checkBox_sp.setChecked(true);
                                            }
                                            cbxsp = checkBox_sp.isChecked();
                                            cbxdp = checkBox_dp.isChecked();
                                            cbxtp = checkBox_tp.isChecked();
                                            if (cbxsp && !outofbal) {
                                                String betcode = "5";
                                                for (int i = 0; i < getSinglePana().size(); i++) {
                                                    String txt = getSinglePana().get(i);
                                                    int o = Integer.parseInt(txt.substring(0, 1));
                                                    int t = Integer.parseInt(txt.substring(1, 2));
                                                    int th = Integer.parseInt(txt.substring(2, 3));
                                                    int oo = o + t + th;
                                                    String ff = String.valueOf(oo);
                                                    String qq = ff.substring(ff.length() - 1);

                                                    if (mstring.contains(qq)) {
                                                        bids.add(new String[] { txt, editTextPoints.getText().toString(), betcode });
                                                    }
                                                }
                                            }
                                            if (cbxdp && !outofbal) {
                                                String betcode = "6";
                                                for (int i = 0; i < getDoublePanna().size(); i++) {
                                                    String txt = getDoublePanna().get(i);
                                                    int o = Integer.parseInt(txt.substring(0, 1));
                                                    int t = Integer.parseInt(txt.substring(1, 2));
                                                    int th = Integer.parseInt(txt.substring(2, 3));
                                                    int oo = o + t + th;
                                                    String ff = String.valueOf(oo);
                                                    String qq = ff.substring(ff.length() - 1);

                                                    if (mstring.contains(qq)) {
                                                        bids.add(new String[] { txt, editTextPoints.getText().toString(), betcode });
                                                    }
                                                }
                                            }
                                            if (cbxtp && !outofbal) {
                                                String betcode = "7";
                                                for (int i = 0; i < getTriplePana().size(); i++) {
                                                    String txt = getTriplePana().get(i);
                                                    int o = Integer.parseInt(txt.substring(0, 1));
                                                    int t = Integer.parseInt(txt.substring(1, 2));
                                                    int th = Integer.parseInt(txt.substring(2, 3));
                                                    int oo = o + t + th;
                                                    String ff = String.valueOf(oo);
                                                    String qq = ff.substring(ff.length() - 1);

                                                    if (mstring.contains(qq)) {
                                                        bids.add(new String[] { txt, editTextPoints.getText().toString(), betcode });
                                                    }
                                                }
                                            }

                                        } else if (Integer.parseInt(subGameType) == 7) {
                                            // SP Motor adds every single pana whose three digits
                                            // all occur in the typed motor, with bet code 5.
                                            // Example: "1234" yields 123, 124, 134 and 234, which
                                            // makes four rows.
                                            String betcode = "5";
                                            String mstring = editTextNumber.getText().toString();
                                            if (mstring.length() < 4) {
                                                Toast.makeText(SetGamePoint.this, "Motor length must be greater than 3", Toast.LENGTH_SHORT).show();
                                                // Returning leaves the whole click handler early, so
                                                // the fields are not cleared and the caption is not
                                                // updated when the motor is too short.
                                                return;
                                            } else {

                                                // every single pana made only of the entered digits
                                                for (int i = 0; i < getSinglePana().size(); i++) {
                                                    String txt = getSinglePana().get(i);
                                                    String o = txt.substring(0, 1);
                                                    String t = txt.substring(1, 2);
                                                    String th = txt.substring(2, 3);
                                                    if (mstring.contains(o) && mstring.contains(t) && mstring.contains(th)) {
                                                        bids.add(new String[] { txt, editTextPoints.getText().toString(), betcode });
                                                    }
                                                }

                                            }
                                        } else if (Integer.parseInt(subGameType) == 8) {
                                            // DP Motor applies the same all-digits-present test to
                                            // the double pana list with bet code 6. Example: for
                                            // "1234", "112" and "344" are added but "100" is not,
                                            // because 0 is absent.
                                            String betcode = "6";
                                            String mstring = editTextNumber.getText().toString();
                                            if (mstring.length() < 4) {
                                                Toast.makeText(SetGamePoint.this, "Motor length must be greater than 3", Toast.LENGTH_SHORT).show();
                                                return;
                                            } else {

                                                for (int i = 0; i < getDoublePanna().size(); i++) {
                                                    String txt = getDoublePanna().get(i);

                                                    String o = txt.substring(0, 1);
                                                    String t = txt.substring(1, 2);
                                                    String th = txt.substring(2, 3);

                                                    if (mstring.contains(o) && mstring.contains(t) && mstring.contains(th)) {
                                                        bids.add(new String[] { txt, editTextPoints.getText().toString(), betcode });
                                                    }
                                                }

                                            }
                                        } else if (Integer.parseInt(subGameType) == 9) {
                                            // Odd Even adds five single-digit rows with bet code
                                            // 3. With no card chosen, only the toast appears, but
                                            // the fields are still cleared and the caption is
                                            // still rewritten below.
                                            String betcode = "3";
                                            if (selectedCard == 2) {
                                                bids.add(new String[] { "1", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "3", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "5", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "7", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "9", editTextPoints.getText().toString(), betcode });
                                            } else if (selectedCard == 1) {
                                                bids.add(new String[] { "0", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "2", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "4", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "6", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "8", editTextPoints.getText().toString(), betcode });
                                            } else if (selectedCard == 0) {
                                                Toast.makeText(SetGamePoint.this, "Please select Odd or Even", Toast.LENGTH_SHORT).show();
                                            }
                                        } else if (Integer.parseInt(subGameType) == 10) {
                                            // Family Jodi adds eight jodis for the chosen group
                                            // with bet code 4. Each group pairs two digits with
                                            // their partners five apart, in both orders. Example:
                                            // "12" covers {1,6}×{2,7}, giving 12, 17, 62, 67, 21,
                                            // 26, 71 and 76.
                                            String betcode = "4";
                                            if (jd_spinner.getSelectedItem().toString().equals("12")) {
                                                bids.add(new String[] { "12", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "17", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "21", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "26", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "62", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "67", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "71", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "76", editTextPoints.getText().toString(), betcode });
                                                // Resetting the spinner to the placeholder fires
                                                // onItemSelected with position 0, which hides Add
                                                // until another group is picked; the preview line is
                                                // hidden as well.
                                                jd_spinner.setSelection(0);
                                                textViewOe.setVisibility(View.GONE);
                                            } else if (jd_spinner.getSelectedItem().toString().equals("13")) {
                                                bids.add(new String[] { "13", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "18", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "31", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "36", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "63", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "68", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "81", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "86", editTextPoints.getText().toString(), betcode });
                                                jd_spinner.setSelection(0);
                                                textViewOe.setVisibility(View.GONE);
                                            } else if (jd_spinner.getSelectedItem().toString().equals("14")) {
                                                bids.add(new String[] { "14", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "19", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "41", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "46", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "64", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "69", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "91", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "96", editTextPoints.getText().toString(), betcode });
                                                jd_spinner.setSelection(0);
                                                textViewOe.setVisibility(View.GONE);
                                            } else if (jd_spinner.getSelectedItem().toString().equals("15")) {
                                                bids.add(new String[] { "01", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "06", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "10", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "15", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "51", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "56", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "60", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "65", editTextPoints.getText().toString(), betcode });
                                                jd_spinner.setSelection(0);
                                                textViewOe.setVisibility(View.GONE);
                                            } else if (jd_spinner.getSelectedItem().toString().equals("23")) {
                                                bids.add(new String[] { "23", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "28", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "32", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "37", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "73", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "78", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "82", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "87", editTextPoints.getText().toString(), betcode });
                                                jd_spinner.setSelection(0);
                                                textViewOe.setVisibility(View.GONE);
                                            } else if (jd_spinner.getSelectedItem().toString().equals("24")) {
                                                bids.add(new String[] { "24", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "29", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "42", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "47", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "74", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "79", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "92", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "97", editTextPoints.getText().toString(), betcode });
                                                jd_spinner.setSelection(0);
                                                textViewOe.setVisibility(View.GONE);
                                            } else if (jd_spinner.getSelectedItem().toString().equals("25")) {
                                                bids.add(new String[] { "02", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "07", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "20", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "25", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "52", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "57", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "70", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "75", editTextPoints.getText().toString(), betcode });
                                                jd_spinner.setSelection(0);
                                                textViewOe.setVisibility(View.GONE);
                                            } else if (jd_spinner.getSelectedItem().toString().equals("34")) {
                                                bids.add(new String[] { "34", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "39", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "43", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "48", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "84", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "89", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "93", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "98", editTextPoints.getText().toString(), betcode });
                                                jd_spinner.setSelection(0);
                                                textViewOe.setVisibility(View.GONE);
                                            } else if (jd_spinner.getSelectedItem().toString().equals("35")) {
                                                bids.add(new String[] { "03", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "08", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "30", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "35", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "53", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "58", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "80", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "85", editTextPoints.getText().toString(), betcode });
                                                jd_spinner.setSelection(0);
                                                textViewOe.setVisibility(View.GONE);
                                            } else if (jd_spinner.getSelectedItem().toString().equals("45")) {
                                                bids.add(new String[] { "04", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "09", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "40", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "45", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "54", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "59", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "90", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "95", editTextPoints.getText().toString(), betcode });
                                                jd_spinner.setSelection(0);
                                                textViewOe.setVisibility(View.GONE);
                                            }
                                        } else if (Integer.parseInt(subGameType) == 11) {
                                            // Red Jodi adds ten jodis with bet code 4, the doubled
                                            // set for selectedCard 2 or the listed pairs for
                                            // selectedCard 1. With no card chosen nothing is
                                            // added, and unlike Odd Even no message is shown.
                                            String betcode = "4";
                                            if (selectedCard == 2) {
                                                bids.add(new String[] { "11", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "22", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "33", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "44", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "55", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "66", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "77", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "88", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "99", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "00", editTextPoints.getText().toString(), betcode });
                                            } else if (selectedCard == 1) {
                                                bids.add(new String[] { "16", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "61", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "27", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "72", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "38", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "83", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "49", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "94", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "50", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "05", editTextPoints.getText().toString(), betcode });
                                            }
                                        } else if (Integer.parseInt(subGameType) == 12) {
                                            // Bulk Jodi through Add would take a single row from
                                            // the number field; Add itself is hidden for this
                                            // subtype.
                                            String betcode = "4";
                                            // adding to the list
                                            bids.add(new String[] { editTextNumber.getText().toString(), editTextPoints.getText().toString(), betcode });
                                        } else if (Integer.parseInt(subGameType) == 13) {
                                            // Cycle Jodi pairs every open digit with every close
                                            // digit, open digit first. Example: open "12" and
                                            // close "34" give 13, 14, 23 and 24. Only the close
                                            // field is cleared here; the shared tail clears the
                                            // rest.
                                            String betcode = "4";
                                            String mstring = editTextNumber.getText().toString();
                                            String nstring=autoCompleteTextViewCycle.getText().toString();
                                            // every pairing of an open digit with a close digit
                                            for (int x = 0; x < mstring.length(); x++) {
                                                for (int y = 0; y < nstring.length(); y++) {

                                                    bids.add(new String[] { mstring.substring(x, x + 1) + nstring.substring(y, y + 1), editTextPoints.getText().toString(), betcode });
                                                }
                                            }
                                            autoCompleteTextViewCycle.getText().clear();
                                        } else if (Integer.parseInt(subGameType) == 14) {
                                            String betcode = "4";
                                            String firstDigit = editTextNumber.getText().toString();
                                            String secondDigit = autoCompleteTextViewCycle.getText().toString();
                                            // An empty right digit would make Integer.parseInt
                                            // throw, so Add stops here with an error on that
                                            // field.
                                            if (secondDigit.isEmpty()) {
                                                autoCompleteTextViewCycle.requestFocus();
                                                autoCompleteTextViewCycle.setError("Enter Number");
                                                return;
                                            }
                                            // Filter numbers based on the first or second digit
                                            StringBuilder result = new StringBuilder();
                                            // Adds every jodi whose left digit equals the first
                                            // entry or whose right digit equals the second.
                                            // Example: 3 and 7 give 30 to 39 plus 07, 17 and so on
                                            // up to 97; 37 matches both tests but is added once,
                                            // so there are 19 rows.
                                            for (int i = 0; i <= 99; i++) {
                                                String numStr = String.format("%02d", i);
                                                int left = Character.getNumericValue(numStr.charAt(0));
                                                int right = Character.getNumericValue(numStr.charAt(1));

                                                if (left == Integer.parseInt(firstDigit) || right == Integer.parseInt(secondDigit)) {
                                                    if (result.length() > 0) {
                                                        result.append(", ");
                                                    }
                                                    bids.add(new String[] { numStr, editTextPoints.getText().toString(), betcode });
                                                }
                                            }
                                            autoCompleteTextViewCycle.getText().clear();
                                        } else if (Integer.parseInt(subGameType) == 20) {
                                            // Full Sangam joins the open and close panas with a
                                            // hyphen in one row, for example "123-456", with bet
                                            // code 14.
                                            String betcode = "14";
                                            String openpana = editTextNumber.getText().toString();
                                            bids.add(new String[] { openpana + "-"+autoCompleteTextViewCycle.getText().toString(), editTextPoints.getText().toString(), betcode });
                                            autoCompleteTextViewCycle.getText().clear();
                                        } else if (Integer.parseInt(subGameType) == 21) {
                                            // Half Sangam A stores "digit-pana", for example
                                            // "5-123", with bet code 12.
                                            String betcode = "12";
                                            String openpana = editTextNumber.getText().toString();
                                            bids.add(new String[] { openpana + "-"+autoCompleteTextViewCycle.getText().toString(), editTextPoints.getText().toString(), betcode });
                                            autoCompleteTextViewCycle.getText().clear();
                                        }
                                        // Refreshes the display after the open-side row changes.
                                        recyclerView.setAdapter(adapter);

                                    }
                                    else if (radioButtonClose.isChecked()) {
                                        // Close side codes: single digit 8, single pana 9, double
                                        // pana 10, triple pana 11. Subtypes without a case here
                                        // add nothing while Close is checked, although the fields
                                        // are still cleared below.
                                        if (Integer.parseInt(subGameType) == 1) {
                                            String betcode = "8";
                                            // adding to the list
                                            bids.add(new String[] { editTextNumber.getText().toString(), editTextPoints.getText().toString(), betcode });
                                        } else if (Integer.parseInt(subGameType) == 3) {
                                            String betcode = "9";
                                            // adding to the list
                                            bids.add(new String[] { editTextNumber.getText().toString(), editTextPoints.getText().toString(), betcode });
                                        } else if (Integer.parseInt(subGameType) == 4) {
                                            String betcode = "10";
                                            // adding to the list
                                            bids.add(new String[] { editTextNumber.getText().toString(), editTextPoints.getText().toString(), betcode });
                                        } else if (Integer.parseInt(subGameType) == 5) {
                                            String betcode = "11";
                                            // adding to the list
                                            bids.add(new String[] { editTextNumber.getText().toString(), editTextPoints.getText().toString(), betcode });
                                        } else if (Integer.parseInt(subGameType) == 6) {
                                            // Close-side SP DP TP uses the same digit-sum rule as
                                            // the open side, with codes 9, 10 and 11.
                                            boolean cbxsp = checkBox_sp.isChecked();
                                            boolean cbxdp = checkBox_dp.isChecked();
                                            boolean cbxtp = checkBox_tp.isChecked();
                                            boolean outofbal = false;
                                            String mstring = editTextNumber.getText().toString();

                                            if (!cbxsp && !cbxdp && !cbxtp) {
                                                checkBox_sp.setChecked(true);
                                            }
                                            cbxsp = checkBox_sp.isChecked();
                                            cbxdp = checkBox_dp.isChecked();
                                            cbxtp = checkBox_tp.isChecked();
                                            if (cbxsp && !outofbal) {
                                                String betcode = "9";
                                                for (int i = 0; i < getSinglePana().size(); i++) {
                                                    String txt = getSinglePana().get(i);
                                                    int o = Integer.parseInt(txt.substring(0, 1));
                                                    int t = Integer.parseInt(txt.substring(1, 2));
                                                    int th = Integer.parseInt(txt.substring(2, 3));
                                                    int oo = o + t + th;
                                                    String ff = String.valueOf(oo);
                                                    String qq = ff.substring(ff.length() - 1);
                                                    if (mstring.contains(qq)) {
                                                        bids.add(new String[] { txt, editTextPoints.getText().toString(), betcode });
                                                    }
                                                }
                                            }
                                            if (cbxdp && !outofbal) {

                                                String betcode = "10";
                                                for (int i = 0; i < getDoublePanna().size(); i++) {
                                                    String txt = getDoublePanna().get(i);
                                                    int o = Integer.parseInt(txt.substring(0, 1));
                                                    int t = Integer.parseInt(txt.substring(1, 2));
                                                    int th = Integer.parseInt(txt.substring(2, 3));
                                                    int oo = o + t + th;
                                                    String ff = String.valueOf(oo);
                                                    String qq = ff.substring(ff.length() - 1);
                                                    if (mstring.contains(qq)) {
                                                        bids.add(new String[] { txt, editTextPoints.getText().toString(), betcode });
                                                    }
                                                }
                                            }
                                            if (cbxtp && !outofbal) {
                                                String betcode = "11";
                                                for (int i = 0; i < getTriplePana().size(); i++) {
                                                    String txt = getTriplePana().get(i);
                                                    int o = Integer.parseInt(txt.substring(0, 1));
                                                    int t = Integer.parseInt(txt.substring(1, 2));
                                                    int th = Integer.parseInt(txt.substring(2, 3));
                                                    int oo = o + t + th;
                                                    String ff = String.valueOf(oo);
                                                    String qq = ff.substring(ff.length() - 1);
                                                    if (mstring.contains(qq)) {
                                                        bids.add(new String[] { txt, editTextPoints.getText().toString(), betcode });
                                                    }
                                                }
                                            }

                                        } else if (Integer.parseInt(subGameType) == 7) {
                                            // Close-side SP Motor uses code 9, and the same
                                            // four-digit minimum stops the handler early.
                                            String betcode = "9";
                                            String mstring = editTextNumber.getText().toString();
                                            if (mstring.length() < 4) {
                                                Toast.makeText(SetGamePoint.this, "Motor length must be greater than 3", Toast.LENGTH_SHORT).show();
                                                return;
                                            } else {

                                                for (int i = 0; i < getSinglePana().size(); i++) {
                                                    String txt = getSinglePana().get(i);
                                                    String o = txt.substring(0, 1);
                                                    String t = txt.substring(1, 2);
                                                    String th = txt.substring(2, 3);
                                                    if (mstring.contains(o) && mstring.contains(t) && mstring.contains(th)) {
                                                        bids.add(new String[] { txt, editTextPoints.getText().toString(), betcode });
                                                    }
                                                }

                                            }
                                        } else if (Integer.parseInt(subGameType) == 8) {
                                            // Close-side DP Motor uses code 10, and the same
                                            // all-digits-present test.
                                            String betcode = "10";
                                            String mstring = editTextNumber.getText().toString();
                                            if (mstring.length() < 4) {
                                                Toast.makeText(SetGamePoint.this, "Motor length must be greater than 3", Toast.LENGTH_SHORT).show();
                                                return;
                                            } else {

                                                for (int i = 0; i < getDoublePanna().size(); i++) {
                                                    String txt = getDoublePanna().get(i);

                                                    String o = txt.substring(0, 1);
                                                    String t = txt.substring(1, 2);
                                                    String th = txt.substring(2, 3);

                                                    if (mstring.contains(o) && mstring.contains(t) && mstring.contains(th)) {
                                                        bids.add(new String[] { txt, editTextPoints.getText().toString(), betcode });
                                                    }
                                                }

                                            }
                                        } else if (Integer.parseInt(subGameType) == 9) {
                                            // Close-side Odd Even uses code 8 for the five digits
                                            // of the chosen card.
                                            String betcode = "8";

                                            if (selectedCard == 2) {
                                                bids.add(new String[] { "1", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "3", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "5", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "7", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "9", editTextPoints.getText().toString(), betcode });
                                            } else if (selectedCard == 1) {
                                                bids.add(new String[] { "0", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "2", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "4", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "6", editTextPoints.getText().toString(), betcode });
                                                bids.add(new String[] { "8", editTextPoints.getText().toString(), betcode });
                                            } else if (selectedCard == 0) {
                                                Toast.makeText(SetGamePoint.this, "Please select Odd or Even", Toast.LENGTH_SHORT).show();
                                            }
                                        } else if (Integer.parseInt(subGameType) == 22) {
                                            // Half Sangam B stores "pana-digit", for example
                                            // "123-5", with bet code 13; it runs here because
                                            // subtype 22 forces Close.
                                            String betcode = "13";
                                            String openpana = editTextNumber.getText().toString();
                                            bids.add(new String[] { openpana + "-"+autoCompleteTextViewCycle.getText().toString(), editTextPoints.getText().toString(), betcode });
                                            autoCompleteTextViewCycle.getText().clear();
                                        }


                                        recyclerView.setAdapter(adapter);
                                    }
                                    // Totals every row for the caption and then clears both
                                    // fields. Unlike the bulk watcher, Add does not keep the
                                    // points, so each entry needs its points typed again.
                                    int amt = 0;
                                    String bid = String.valueOf(bids.size());
                                    for (int a = 0; a < bids.size(); a++) {
                                        amt = amt + Integer.parseInt(bids.get(a)[1]);

                                    }
                                    editTextNumber.getText().clear();
                                    editTextPoints.getText().clear();
                                    editTextNumber.requestFocus();
                                    buttonSubmit.setText("SUBMIT (Bids : " + bid + ", Amt : " + amt + ")");
                                } else {
                                    // All three failure branches give the same message and reset,
                                    // so the user cannot tell which balance test failed.
                                    Snackbar.make(v, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                    editTextNumber.getText().clear();
                                    editTextPoints.getText().clear();
                                    editTextNumber.requestFocus();

                                }
                            } else {
                                Snackbar.make(v, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                editTextNumber.getText().clear();
                                editTextPoints.getText().clear();
                                editTextNumber.requestFocus();

                            }
                        } else {
                            Snackbar.make(v, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextNumber.requestFocus();

                        }
                    }
                }
            }

        });
        /*
         * Submit button: shows a confirmation dialog for the
         * listed bids and sends them on save
         */
        buttonSubmit.setOnClickListener(v -> {
            // Disabled straight away so a quick second tap cannot open a second dialog; cancel and
            // save turn it back on.
            buttonSubmit.setEnabled(false);
            /* nothing is shown when the list is empty */
            if (bids.size() != 0) {
                // The soft keyboard is closed so it does not cover the dialog.
                hideKeyboard(this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                final View dialogView = LayoutInflater.from(this).inflate(R.layout.game_dialog, viewGroup, false);
                // Create an AlertDialog.Builder instance
                final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setView(dialogView);
                builder.setCancelable(false);
                // Create and show the dialog
                final android.app.AlertDialog alertDialog = builder.create();
                TextView textView_noofgames, textView_totamt, walt_amt, after_diduction, gm_title;

                // set properties to game dialog components
                textView_noofgames = dialogView.findViewById(R.id.no_of_game);
                textView_totamt = dialogView.findViewById(R.id.total_game_amount);
                walt_amt = dialogView.findViewById(R.id.wallet_amount);
                after_diduction = dialogView.findViewById(R.id.after_deduction);
                gm_title = dialogView.findViewById(R.id.game_title);

                // if Open Radio button is checked
                //then show "Open" game
                if (radioButtonOpen.isChecked()) {
                    // With neither button checked, ocstatus keeps its previous value, which starts
                    // as null.
                    ocstatus = "Open";
                }
                else if (radioButtonClose.isChecked()) {
                    ocstatus = "Close";
                }

                // Creating appropriate bet heading
                gm_title.setText(gameName + " " + ocstatus);

                // setting the number of total games
                textView_noofgames.setText("Total bid\n" + String.valueOf(bids.size()));

                // traversing the list and
                // setting the total amount of games
                tamt = 0;
                // Sums each row's points as an int. Example: rows of 10, 10 and 25 give 45.
                for (int x = 0; x < bids.size(); x++) {
                    tamt = tamt + Integer.parseInt(bids.get(x)[1]);
                }

                // setting the total amount of game
                textView_totamt.setText("Total amount\n" + String.valueOf(tamt));

                // getting the total wallet amount
                try {
                    walletBalance = Float.parseFloat(settings.getString("wallet", ""));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // setting the results
                // before bid and
                // after bid
                walt_amt.setText("Before Bid\n" + textViewWallet.getText());
                // The after-bid figure is the displayed wallet minus the row total; for example
                // 500 and 45 give 455.0. That float is the value written to preferences and shown
                // if the server accepts the bids.
                balanceAfterBid = Float.parseFloat(textViewWallet.getText().toString()) - tamt;
                after_diduction.setText("After Bid\n" + String.valueOf(balanceAfterBid));
                alertDialog.show();
                // Cancel keeps the rows and re-enables Submit, so the user can keep adding or
                // submit again.
                dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buttonSubmit.setEnabled(true);
                        alertDialog.dismiss();
                    }
                });
                // Save shows progress, disables itself against repeat taps, then turns the rows
                // into JSON objects and hands the array text to deleteGames.
                dialogView.findViewById(R.id.btn_save).setOnClickListener(view -> {

                    progress.show();
                    dialogView.findViewById(R.id.btn_save).setEnabled(false);

                    // Reversing in place changes the shared list itself, so the most recently
                    // added row is sent first.
                    Collections.reverse(bids); // Reverse the order

                    JSONArray jsonArray = new JSONArray();
                    try {

                        // Each row becomes an object with str1 set to a prefix plus gamePos ("ks"
                        // for Starline, "jp" for Jackpot, "kg" otherwise), str2 the number, str3
                        // the bet code, str4 the points, str5 the mobile number and str6 the
                        // session id. Example: gamePos "3" and row {"45","10","4"} give str1
                        // "kg3", str2 "45", str3 "4", str4 "10". Exact name equality decides the
                        // prefix here.
                        if (gameName.equals("Starline")) {
                            for (int x = 0; x < bids.size(); x++) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("str1", "ks" + gamePos);
                                jsonObject.put("str2", bids.get(x)[0]);
                                jsonObject.put("str3", bids.get(x)[2]);
                                jsonObject.put("str4", bids.get(x)[1]);
                                jsonObject.put("str5", mob);
                                jsonObject.put("str6", usessid);
                                jsonArray.put(jsonObject);
                            }
                            // deleteGames only enqueues the request, so the code below runs before
                            // any reply; the wallet is updated later, in the callback.
                            deleteGames(jsonArray.toString());
                        } else if (gameName.equals("Jackpot")) {
                            for (int x = 0; x < bids.size(); x++) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("str1", "jp" + gamePos);
                                jsonObject.put("str2", bids.get(x)[0]);
                                jsonObject.put("str3", bids.get(x)[2]);
                                jsonObject.put("str4", bids.get(x)[1]);
                                jsonObject.put("str5", mob);
                                jsonObject.put("str6", usessid);
                                jsonArray.put(jsonObject);
                            }
                            Toast.makeText(this, "hi", Toast.LENGTH_SHORT).show();
                            deleteGames(jsonArray.toString());
                        }
                        else {
                            for (int x = 0; x < bids.size(); x++) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("str1", "kg" + gamePos);
                                jsonObject.put("str2", bids.get(x)[0]);
                                jsonObject.put("str3", bids.get(x)[2]);
                                jsonObject.put("str4", bids.get(x)[1]);
                                jsonObject.put("str5", mob);
                                jsonObject.put("str6", usessid);
                                jsonArray.put(jsonObject);
                            }
                            deleteGames(jsonArray.toString());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // clearing all the list value
                    // adapter view
                    // and button text
                    bids.clear();
                    // The local list is emptied without waiting for the server, so a failed
                    // request leaves no rows to resend; detaching the adapter clears the visible
                    // list.
                    recyclerView.setAdapter(null);
                    buttonSubmit.setText("SUBMIT");

                    // request focus on edit text of Number
                    editTextNumber.requestFocus();
                    // Re-enables Submit and closes both dialogs; the success dialog or error
                    // snackbar arrives later from the network callback.
                    buttonSubmit.setEnabled(true);
                    alertDialog.dismiss();
                    progress.dismiss();

                });
            }
        });

    }

    /**
     * Reduces a number from 0 to 99 to a single digit by adding its two digits and, if that sum
     * has two digits, adding those. Example: 78 gives 15, then 6; 99 gives 18, then 9; 0 gives 0.
     * It treats n / 10 as one digit, so it is meant only for values below 100.
     */
    private int getDigitalRoot(int n) {
        if (n == 0) {
            return 0;
        }
        int sum = (n / 10) + (n % 10);
        if (sum >= 10) {
            return (sum / 10) + (sum % 10);
        } else {
            return sum;
        }
    }

    // method for hiding or closing keyboard
    public static void hideKeyboard(Activity activity) {
        // get the instance of Input method manager
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hand over, so a new unattached View
        // stands in; the call then hides whatever keyboard belongs to that token.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        // this is to hide keyboard
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // method for suggesting jodi to edit text
    private void suggestjodi() {
        // A threshold of 1 makes the drop-down appear after the first typed character. The list is
        // a fresh copy from getJD each time.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, getJD());
        editTextNumber.setThreshold(1);
        editTextNumber.setAdapter(adapter1);
    }

    // method for suggesting jodi to the bulk field
    private void suggestjodiBulk() {
        // Same jodi suggestions, attached to the bulk field used by Bulk Jodi.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, getJD());
        autoCompleteTextViewBulk.setThreshold(1);
        autoCompleteTextViewBulk.setAdapter(adapter1);
    }

    // method for suggesting pana to edit text
    private void suggesttriple() {
        // Suggests the ten triple panas.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, getTriplePana());
        editTextNumber.setThreshold(1);
        editTextNumber.setAdapter(adapter1);
    }

    // method for suggesting pana to edit text
    private void suggestdouble() {
        // Suggests the double pana list.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, getDoublePanna());
        editTextNumber.setThreshold(1);
        editTextNumber.setAdapter(adapter1);
    }

    // method for suggesting pana to edit text
    private void suggestsingle() {
        // Suggests the single pana list; SP DP TP and Bulk Digit also call this even though their
        // number is one digit.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, getSinglePana());
        editTextNumber.setThreshold(1);
        editTextNumber.setAdapter(adapter1);
    }

    // method to get list of jodis
    public static ArrayList<String> getJD() {
        // initialized array list object
        ArrayList<String> number_array_jd = new ArrayList<>();
        // Builds a new list of the 100 two-character strings "00" to "99" in ascending order on
        // every call; callers test membership with contains, so the leading zeros matter.
        number_array_jd.add("00");
        number_array_jd.add("01");
        number_array_jd.add("02");
        number_array_jd.add("03");
        number_array_jd.add("04");
        number_array_jd.add("05");
        number_array_jd.add("06");
        number_array_jd.add("07");
        number_array_jd.add("08");
        number_array_jd.add("09");
        number_array_jd.add("10");
        number_array_jd.add("11");
        number_array_jd.add("12");
        number_array_jd.add("13");
        number_array_jd.add("14");
        number_array_jd.add("15");
        number_array_jd.add("16");
        number_array_jd.add("17");
        number_array_jd.add("18");
        number_array_jd.add("19");
        number_array_jd.add("20");
        number_array_jd.add("21");
        number_array_jd.add("22");
        number_array_jd.add("23");
        number_array_jd.add("24");
        number_array_jd.add("25");
        number_array_jd.add("26");
        number_array_jd.add("27");
        number_array_jd.add("28");
        number_array_jd.add("29");
        number_array_jd.add("30");
        number_array_jd.add("31");
        number_array_jd.add("32");
        number_array_jd.add("33");
        number_array_jd.add("34");
        number_array_jd.add("35");
        number_array_jd.add("36");
        number_array_jd.add("37");
        number_array_jd.add("38");
        number_array_jd.add("39");
        number_array_jd.add("40");
        number_array_jd.add("41");
        number_array_jd.add("42");
        number_array_jd.add("43");
        number_array_jd.add("44");
        number_array_jd.add("45");
        number_array_jd.add("46");
        number_array_jd.add("47");
        number_array_jd.add("48");
        number_array_jd.add("49");
        number_array_jd.add("50");
        number_array_jd.add("51");
        number_array_jd.add("52");
        number_array_jd.add("53");
        number_array_jd.add("54");
        number_array_jd.add("55");
        number_array_jd.add("56");
        number_array_jd.add("57");
        number_array_jd.add("58");
        number_array_jd.add("59");
        number_array_jd.add("60");
        number_array_jd.add("61");
        number_array_jd.add("62");
        number_array_jd.add("63");
        number_array_jd.add("64");
        number_array_jd.add("65");
        number_array_jd.add("66");
        number_array_jd.add("67");
        number_array_jd.add("68");
        number_array_jd.add("69");
        number_array_jd.add("70");
        number_array_jd.add("71");
        number_array_jd.add("72");
        number_array_jd.add("73");
        number_array_jd.add("74");
        number_array_jd.add("75");
        number_array_jd.add("76");
        number_array_jd.add("77");
        number_array_jd.add("78");
        number_array_jd.add("79");
        number_array_jd.add("80");
        number_array_jd.add("81");
        number_array_jd.add("82");
        number_array_jd.add("83");
        number_array_jd.add("84");
        number_array_jd.add("85");
        number_array_jd.add("86");
        number_array_jd.add("87");
        number_array_jd.add("88");
        number_array_jd.add("89");
        number_array_jd.add("90");
        number_array_jd.add("91");
        number_array_jd.add("92");
        number_array_jd.add("93");
        number_array_jd.add("94");
        number_array_jd.add("95");
        number_array_jd.add("96");
        number_array_jd.add("97");
        number_array_jd.add("98");
        number_array_jd.add("99");
        return number_array_jd;
    }

    /**
     * Returns a new list of 120 three-digit strings whose three digits are all different, written
     * with the digits ascending and 0 placed last, as in "120" and "890". The add handlers and
     * bulk watcher scan this list for the digit-sum, motor and two-digit rules, and CheckSingle
     * tests membership against it.
     */
    public static ArrayList<String> getSinglePana() {

        // initialized array list object
        ArrayList<String> number_array_SinglePana = new ArrayList<>();
        number_array_SinglePana.add("128");
        number_array_SinglePana.add("129");
        number_array_SinglePana.add("120");
        number_array_SinglePana.add("130");
        number_array_SinglePana.add("140");
        number_array_SinglePana.add("123");
        number_array_SinglePana.add("124");
        number_array_SinglePana.add("125");
        number_array_SinglePana.add("126");
        number_array_SinglePana.add("127");
        number_array_SinglePana.add("137");
        number_array_SinglePana.add("138");
        number_array_SinglePana.add("139");
        number_array_SinglePana.add("149");
        number_array_SinglePana.add("159");
        number_array_SinglePana.add("150");
        number_array_SinglePana.add("160");
        number_array_SinglePana.add("134");
        number_array_SinglePana.add("135");
        number_array_SinglePana.add("136");
        number_array_SinglePana.add("146");
        number_array_SinglePana.add("147");
        number_array_SinglePana.add("148");
        number_array_SinglePana.add("158");
        number_array_SinglePana.add("168");
        number_array_SinglePana.add("169");
        number_array_SinglePana.add("179");
        number_array_SinglePana.add("170");
        number_array_SinglePana.add("180");
        number_array_SinglePana.add("145");
        number_array_SinglePana.add("236");
        number_array_SinglePana.add("156");
        number_array_SinglePana.add("157");
        number_array_SinglePana.add("167");
        number_array_SinglePana.add("230");
        number_array_SinglePana.add("178");
        number_array_SinglePana.add("250");
        number_array_SinglePana.add("189");
        number_array_SinglePana.add("234");
        number_array_SinglePana.add("190");
        number_array_SinglePana.add("245");
        number_array_SinglePana.add("237");
        number_array_SinglePana.add("238");
        number_array_SinglePana.add("239");
        number_array_SinglePana.add("249");
        number_array_SinglePana.add("240");
        number_array_SinglePana.add("269");
        number_array_SinglePana.add("260");
        number_array_SinglePana.add("270");
        number_array_SinglePana.add("235");
        number_array_SinglePana.add("290");
        number_array_SinglePana.add("246");
        number_array_SinglePana.add("247");
        number_array_SinglePana.add("248");
        number_array_SinglePana.add("258");
        number_array_SinglePana.add("259");
        number_array_SinglePana.add("278");
        number_array_SinglePana.add("279");
        number_array_SinglePana.add("289");
        number_array_SinglePana.add("280");
        number_array_SinglePana.add("380");
        number_array_SinglePana.add("345");
        number_array_SinglePana.add("256");
        number_array_SinglePana.add("257");
        number_array_SinglePana.add("267");
        number_array_SinglePana.add("268");
        number_array_SinglePana.add("340");
        number_array_SinglePana.add("350");
        number_array_SinglePana.add("370");
        number_array_SinglePana.add("470");
        number_array_SinglePana.add("390");
        number_array_SinglePana.add("346");
        number_array_SinglePana.add("347");
        number_array_SinglePana.add("348");
        number_array_SinglePana.add("349");
        number_array_SinglePana.add("359");
        number_array_SinglePana.add("360");
        number_array_SinglePana.add("369");
        number_array_SinglePana.add("379");
        number_array_SinglePana.add("389");
        number_array_SinglePana.add("489");
        number_array_SinglePana.add("480");
        number_array_SinglePana.add("490");
        number_array_SinglePana.add("356");
        number_array_SinglePana.add("357");
        number_array_SinglePana.add("358");
        number_array_SinglePana.add("368");
        number_array_SinglePana.add("378");
        number_array_SinglePana.add("450");
        number_array_SinglePana.add("460");
        number_array_SinglePana.add("560");
        number_array_SinglePana.add("570");
        number_array_SinglePana.add("580");
        number_array_SinglePana.add("590");
        number_array_SinglePana.add("456");
        number_array_SinglePana.add("367");
        number_array_SinglePana.add("458");
        number_array_SinglePana.add("459");
        number_array_SinglePana.add("469");
        number_array_SinglePana.add("479");
        number_array_SinglePana.add("579");
        number_array_SinglePana.add("589");
        number_array_SinglePana.add("670");
        number_array_SinglePana.add("680");
        number_array_SinglePana.add("690");
        number_array_SinglePana.add("457");
        number_array_SinglePana.add("467");
        number_array_SinglePana.add("468");
        number_array_SinglePana.add("478");
        number_array_SinglePana.add("569");
        number_array_SinglePana.add("678");
        number_array_SinglePana.add("679");
        number_array_SinglePana.add("689");
        number_array_SinglePana.add("789");
        number_array_SinglePana.add("780");
        number_array_SinglePana.add("790");
        number_array_SinglePana.add("890");
        number_array_SinglePana.add("567");
        number_array_SinglePana.add("568");
        number_array_SinglePana.add("578");
        return number_array_SinglePana;
    }

    /**
     * Returns a new list of 90 three-digit strings in which exactly two digits are equal, written
     * with the same digit order as the single list, so 0 comes last, as in "100" and "550". It
     * feeds the DP rules, CheckDouble and the double suggestions.
     */
    public static ArrayList<String> getDoublePanna() {
        // initialized array list object
        ArrayList<String> number_array_three = new ArrayList<>();
        number_array_three.add("100");
        number_array_three.add("110");
        number_array_three.add("166");
        number_array_three.add("112");
        number_array_three.add("113");
        number_array_three.add("114");
        number_array_three.add("115");
        number_array_three.add("117");
        number_array_three.add("116");
        number_array_three.add("118");
        number_array_three.add("119");
        number_array_three.add("200");
        number_array_three.add("229");
        number_array_three.add("220");
        number_array_three.add("122");
        number_array_three.add("277");
        number_array_three.add("133");
        number_array_three.add("224");
        number_array_three.add("144");
        number_array_three.add("226");
        number_array_three.add("155");
        number_array_three.add("228");
        number_array_three.add("300");
        number_array_three.add("266");
        number_array_three.add("177");
        number_array_three.add("330");
        number_array_three.add("188");
        number_array_three.add("233");
        number_array_three.add("199");
        number_array_three.add("244");
        number_array_three.add("227");
        number_array_three.add("255");
        number_array_three.add("337");
        number_array_three.add("338");
        number_array_three.add("339");
        number_array_three.add("448");
        number_array_three.add("223");
        number_array_three.add("288");
        number_array_three.add("225");
        number_array_three.add("299");
        number_array_three.add("335");
        number_array_three.add("336");
        number_array_three.add("355");
        number_array_three.add("400");
        number_array_three.add("366");
        number_array_three.add("466");
        number_array_three.add("377");
        number_array_three.add("440");
        number_array_three.add("388");
        number_array_three.add("334");
        number_array_three.add("344");
        number_array_three.add("499");
        number_array_three.add("445");
        number_array_three.add("446");
        number_array_three.add("447");
        number_array_three.add("556");
        number_array_three.add("449");
        number_array_three.add("477");
        number_array_three.add("559");
        number_array_three.add("488");
        number_array_three.add("399");
        number_array_three.add("660");
        number_array_three.add("599");
        number_array_three.add("455");
        number_array_three.add("500");
        number_array_three.add("600");
        number_array_three.add("557");
        number_array_three.add("558");
        number_array_three.add("577");
        number_array_three.add("550");
        number_array_three.add("588");
        number_array_three.add("688");
        number_array_three.add("779");
        number_array_three.add("699");
        number_array_three.add("799");
        number_array_three.add("880");
        number_array_three.add("566");
        number_array_three.add("800");
        number_array_three.add("667");
        number_array_three.add("668");
        number_array_three.add("669");
        number_array_three.add("778");
        number_array_three.add("788");
        number_array_three.add("770");
        number_array_three.add("889");
        number_array_three.add("899");
        number_array_three.add("700");
        number_array_three.add("990");
        number_array_three.add("900");
        number_array_three.add("677");
        return number_array_three;
    }

    /**
     * Returns a new list of the ten strings made of one digit repeated three times, from "000" to
     * "999" in the order listed; it feeds the TP rules, CheckTriple and the triple suggestions.
     */
    public static ArrayList<String> getTriplePana() {
        // initialized array list object
        ArrayList<String> number_array_threePana = new ArrayList<>();
        number_array_threePana.add("777");
        number_array_threePana.add("444");
        number_array_threePana.add("111");
        number_array_threePana.add("888");
        number_array_threePana.add("555");
        number_array_threePana.add("222");
        number_array_threePana.add("999");
        number_array_threePana.add("666");
        number_array_threePana.add("333");
        number_array_threePana.add("000");
        return number_array_threePana;
    }

    /**
     * Returns a new list of 220 strings: the 120 single panas, then the 90 double panas, then the
     * 10 triple panas, in the same order as their own methods. The Sangam fields validate and
     * suggest against this combined list.
     */
    public static ArrayList<String> getPana() {
        // initialized array list object
        ArrayList<String> number_array_Pana = new ArrayList<>();
        number_array_Pana.add("128");
        number_array_Pana.add("129");
        number_array_Pana.add("120");
        number_array_Pana.add("130");
        number_array_Pana.add("140");
        number_array_Pana.add("123");
        number_array_Pana.add("124");
        number_array_Pana.add("125");
        number_array_Pana.add("126");
        number_array_Pana.add("127");
        number_array_Pana.add("137");
        number_array_Pana.add("138");
        number_array_Pana.add("139");
        number_array_Pana.add("149");
        number_array_Pana.add("159");
        number_array_Pana.add("150");
        number_array_Pana.add("160");
        number_array_Pana.add("134");
        number_array_Pana.add("135");
        number_array_Pana.add("136");
        number_array_Pana.add("146");
        number_array_Pana.add("147");
        number_array_Pana.add("148");
        number_array_Pana.add("158");
        number_array_Pana.add("168");
        number_array_Pana.add("169");
        number_array_Pana.add("179");
        number_array_Pana.add("170");
        number_array_Pana.add("180");
        number_array_Pana.add("145");
        number_array_Pana.add("236");
        number_array_Pana.add("156");
        number_array_Pana.add("157");
        number_array_Pana.add("167");
        number_array_Pana.add("230");
        number_array_Pana.add("178");
        number_array_Pana.add("250");
        number_array_Pana.add("189");
        number_array_Pana.add("234");
        number_array_Pana.add("190");
        number_array_Pana.add("245");
        number_array_Pana.add("237");
        number_array_Pana.add("238");
        number_array_Pana.add("239");
        number_array_Pana.add("249");
        number_array_Pana.add("240");
        number_array_Pana.add("269");
        number_array_Pana.add("260");
        number_array_Pana.add("270");
        number_array_Pana.add("235");
        number_array_Pana.add("290");
        number_array_Pana.add("246");
        number_array_Pana.add("247");
        number_array_Pana.add("248");
        number_array_Pana.add("258");
        number_array_Pana.add("259");
        number_array_Pana.add("278");
        number_array_Pana.add("279");
        number_array_Pana.add("289");
        number_array_Pana.add("280");
        number_array_Pana.add("380");
        number_array_Pana.add("345");
        number_array_Pana.add("256");
        number_array_Pana.add("257");
        number_array_Pana.add("267");
        number_array_Pana.add("268");
        number_array_Pana.add("340");
        number_array_Pana.add("350");
        number_array_Pana.add("370");
        number_array_Pana.add("470");
        number_array_Pana.add("390");
        number_array_Pana.add("346");
        number_array_Pana.add("347");
        number_array_Pana.add("348");
        number_array_Pana.add("349");
        number_array_Pana.add("359");
        number_array_Pana.add("360");
        number_array_Pana.add("369");
        number_array_Pana.add("379");
        number_array_Pana.add("389");
        number_array_Pana.add("489");
        number_array_Pana.add("480");
        number_array_Pana.add("490");
        number_array_Pana.add("356");
        number_array_Pana.add("357");
        number_array_Pana.add("358");
        number_array_Pana.add("368");
        number_array_Pana.add("378");
        number_array_Pana.add("450");
        number_array_Pana.add("460");
        number_array_Pana.add("560");
        number_array_Pana.add("570");
        number_array_Pana.add("580");
        number_array_Pana.add("590");
        number_array_Pana.add("456");
        number_array_Pana.add("367");
        number_array_Pana.add("458");
        number_array_Pana.add("459");
        number_array_Pana.add("469");
        number_array_Pana.add("479");
        number_array_Pana.add("579");
        number_array_Pana.add("589");
        number_array_Pana.add("670");
        number_array_Pana.add("680");
        number_array_Pana.add("690");
        number_array_Pana.add("457");
        number_array_Pana.add("467");
        number_array_Pana.add("468");
        number_array_Pana.add("478");
        number_array_Pana.add("569");
        number_array_Pana.add("678");
        number_array_Pana.add("679");
        number_array_Pana.add("689");
        number_array_Pana.add("789");
        number_array_Pana.add("780");
        number_array_Pana.add("790");
        number_array_Pana.add("890");
        number_array_Pana.add("567");
        number_array_Pana.add("568");
        number_array_Pana.add("578");
        number_array_Pana.add("100");
        number_array_Pana.add("110");
        number_array_Pana.add("166");
        number_array_Pana.add("112");
        number_array_Pana.add("113");
        number_array_Pana.add("114");
        number_array_Pana.add("115");
        number_array_Pana.add("117");
        number_array_Pana.add("116");
        number_array_Pana.add("118");
        number_array_Pana.add("119");
        number_array_Pana.add("200");
        number_array_Pana.add("229");
        number_array_Pana.add("220");
        number_array_Pana.add("122");
        number_array_Pana.add("277");
        number_array_Pana.add("133");
        number_array_Pana.add("224");
        number_array_Pana.add("144");
        number_array_Pana.add("226");
        number_array_Pana.add("155");
        number_array_Pana.add("228");
        number_array_Pana.add("300");
        number_array_Pana.add("266");
        number_array_Pana.add("177");
        number_array_Pana.add("330");
        number_array_Pana.add("188");
        number_array_Pana.add("233");
        number_array_Pana.add("199");
        number_array_Pana.add("244");
        number_array_Pana.add("227");
        number_array_Pana.add("255");
        number_array_Pana.add("337");
        number_array_Pana.add("338");
        number_array_Pana.add("339");
        number_array_Pana.add("448");
        number_array_Pana.add("223");
        number_array_Pana.add("288");
        number_array_Pana.add("225");
        number_array_Pana.add("299");
        number_array_Pana.add("335");
        number_array_Pana.add("336");
        number_array_Pana.add("355");
        number_array_Pana.add("400");
        number_array_Pana.add("366");
        number_array_Pana.add("466");
        number_array_Pana.add("377");
        number_array_Pana.add("440");
        number_array_Pana.add("388");
        number_array_Pana.add("334");
        number_array_Pana.add("344");
        number_array_Pana.add("499");
        number_array_Pana.add("445");
        number_array_Pana.add("446");
        number_array_Pana.add("447");
        number_array_Pana.add("556");
        number_array_Pana.add("449");
        number_array_Pana.add("477");
        number_array_Pana.add("559");
        number_array_Pana.add("488");
        number_array_Pana.add("399");
        number_array_Pana.add("660");
        number_array_Pana.add("599");
        number_array_Pana.add("455");
        number_array_Pana.add("500");
        number_array_Pana.add("600");
        number_array_Pana.add("557");
        number_array_Pana.add("558");
        number_array_Pana.add("577");
        number_array_Pana.add("550");
        number_array_Pana.add("588");
        number_array_Pana.add("688");
        number_array_Pana.add("779");
        number_array_Pana.add("699");
        number_array_Pana.add("799");
        number_array_Pana.add("880");
        number_array_Pana.add("566");
        number_array_Pana.add("800");
        number_array_Pana.add("667");
        number_array_Pana.add("668");
        number_array_Pana.add("669");
        number_array_Pana.add("778");
        number_array_Pana.add("788");
        number_array_Pana.add("770");
        number_array_Pana.add("889");
        number_array_Pana.add("899");
        number_array_Pana.add("700");
        number_array_Pana.add("990");
        number_array_Pana.add("900");
        number_array_Pana.add("677");
        number_array_Pana.add("777");
        number_array_Pana.add("444");
        number_array_Pana.add("111");
        number_array_Pana.add("888");
        number_array_Pana.add("555");
        number_array_Pana.add("222");
        number_array_Pana.add("999");
        number_array_Pana.add("666");
        number_array_Pana.add("333");
        number_array_Pana.add("000");
        return number_array_Pana;
    }

    // method for suggesting pana to edit text
    private void suggestpanao() {
        // Suggests any pana for the open field used by Full Sangam and Half Sangam B.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, getPana());
        editTextNumber.setThreshold(1);
        editTextNumber.setAdapter(adapter1);
    }

    // method for suggesting pana to the close field
    private void suggestpanac() {
        // Suggests any pana for the close field used by Full Sangam and Half Sangam A.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, getPana());
        autoCompleteTextViewCycle.setThreshold(1);
        autoCompleteTextViewCycle.setAdapter(adapter1);
    }

    /**
     * Shows a non-cancelable success dialog carrying the server message, closed only by its
     * continue button. The icon and its halo start at scale 0 and grow to full size over 500 ms
     * with an overshoot that briefly exceeds full size; the halo starts 100 ms later and
     * overshoots less. The scales are set after show(), so they apply to views that are already in
     * the dialog.
     */
    public static void showSuccessDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_success_layout, null);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setView(view);
        builder.setCancelable(false);

        final android.app.AlertDialog dialog = builder.create();
        // The window is checked before use; when it exists, a transparent background lets the
        // inflated layout's own shape show.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ImageView icon = view.findViewById(R.id.success_icon);
        View halo = view.findViewById(R.id.icon_halo);
        Button btnContinue = view.findViewById(R.id.btn_continue);
        TextView textViewSuccess = view.findViewById(R.id.tv_success);
        // Prepending "" turns a null message into the text "null" instead of passing null to
        // setText.
        textViewSuccess.setText("" + msg);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        // --- Animations ---
        // Start small
        icon.setScaleX(0f);
        icon.setScaleY(0f);
        halo.setScaleX(0f);
        halo.setScaleY(0f);

        // Pop icon and halo in animations
        icon.animate().scaleX(1f).scaleY(1f).setDuration(500).setInterpolator(new OvershootInterpolator(2.0f)).start();
        halo.animate().scaleX(1f).scaleY(1f).setStartDelay(100).setDuration(500).setInterpolator(new OvershootInterpolator(1.5f)).start();
    }

    /**
     * Sends the JSON array text of bids through the shared API client's gamesDelete call
     * asynchronously. A missing body shows "Server error". A status of "true" stores and displays
     * balanceAfterBid and opens the success dialog, and "false" shows the server's message. Any
     * other status produces no feedback.
     */
    public void deleteGames(String jsonObject) {
        Call<PlayKgGames> call = UrlFile.getInstance().getMyApi().gamesDelete(jsonObject);
        call.enqueue(new Callback<PlayKgGames>() {
            @Override
            public void onResponse(Call<PlayKgGames> call, Response<PlayKgGames> response) {
                // Retrofit leaves the body null for non-success HTTP codes and empty replies,
                // which the first branch reports as a server error.
                PlayKgGames user = response.body();
                if (user == null) {
                    Snackbar.make(parentLayout, "Server error", Snackbar.LENGTH_SHORT).show();
                } else if (user.getStatus().equals("true")) {
                    // balanceAfterBid is the value computed when the confirmation dialog opened;
                    // its float text, such as "455.0", is what later Float.parseFloat calls read
                    // back.
                    editor.putString("wallet", String.valueOf(balanceAfterBid));
                    // commit writes synchronously, so the new balance is stored before the wallet
                    // text and success dialog are updated.
                    editor.commit();
                    textViewWallet.setText("" + balanceAfterBid);
                    showSuccessDialog(SetGamePoint.this, user.getMessage());
                } else if (user.getStatus().equals("false")) {
                    Snackbar.make(parentLayout, user.getMessage(), Snackbar.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<PlayKgGames> call, Throwable t) {
                // Network and parsing failures show the exception message; the rows were already
                // cleared when save was pressed.
                Snackbar.make(parentLayout, t.getMessage(), Snackbar.LENGTH_SHORT).show();

            }
        });
    }

    // method to check triple pana
    private boolean CheckTriple() {
        // Whole-string membership test, so partial input such as "11" is not a triple; the watcher
        // clears only once the entry reaches full length.
        ArrayList<String> ls = getTriplePana();
        // return status by checking availability
        return ls.contains(editTextNumber.getText().toString());
    }

    // method to check double pana
    private boolean CheckDouble() {
        // True only for an exact double pana string, for example "112", not "121".
        ArrayList<String> ls = getDoublePanna();
        // return status by checking availability
        return ls.contains(editTextNumber.getText().toString());
    }

    // method to check single pana
    private boolean CheckSingle() {
        // True only for an exact single pana in its listed digit order, for example "123" but not
        // "321".
        ArrayList<String> ls = getSinglePana();
        // return status by checking availability
        return ls.contains(editTextNumber.getText().toString());
    }

    // method to check jodi
    private boolean CheckJodi() {
        // True for any two-character string from "00" to "99"; one digit or a non-digit fails.
        ArrayList<String> ls = getJD();
        // return status by checking availability
        return ls.contains(editTextNumber.getText().toString());
    }

    // method to check pana open
    private boolean CheckPanaO() {
        // Tests the open field against all 220 panas for the Sangam subtypes.
        ArrayList<String> ls = getPana();
        // return status by checking availability
        return ls.contains(editTextNumber.getText().toString());
    }

    // method to check pana close
    private boolean CheckPanaC() {
        // Tests the close field rather than the number field, for Full Sangam and Half Sangam A.
        ArrayList<String> ls = getPana();
        // return status by checking availability
        return ls.contains(autoCompleteTextViewCycle.getText().toString());
    }

    /**
     * Adapter row clicks are accepted but ignored.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Maps the Family Jodi spinner position to its group. Position 0, the placeholder, hides Add.
     * Positions 1 to 10 show the group's eight jodis in the preview line and reveal Add. The
     * preview text matches the rows added for the same group key, for example position 4, key
     * "15", lists 01, 06, 10, 15, 51, 56, 60 and 65.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        /*Spinner selection for family jodi */
        if (position == 0) {
            buttonAdd.setVisibility(View.GONE);
        } else if (position == 1) {
            textViewOe.setVisibility(View.VISIBLE);
            textViewOe.setLetterSpacing(0.1F);
            textViewOe.setText(" 12, 17, 21, 26, 62, 67, 71, 76 ");
            buttonAdd.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            textViewOe.setVisibility(View.VISIBLE);
            textViewOe.setLetterSpacing(0.1F);
            textViewOe.setText(" 13, 18, 31, 36, 63, 68, 81, 86 ");
            buttonAdd.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            textViewOe.setVisibility(View.VISIBLE);
            textViewOe.setLetterSpacing(0.1F);
            textViewOe.setText(" 14, 19, 41, 46, 64, 69, 91, 96 ");
            buttonAdd.setVisibility(View.VISIBLE);
        } else if (position == 4) {
            textViewOe.setVisibility(View.VISIBLE);
            textViewOe.setLetterSpacing(0.1F);
            textViewOe.setText(" 01, 06, 10, 15, 51, 56, 60, 65 ");
            buttonAdd.setVisibility(View.VISIBLE);
        } else if (position == 5) {
            textViewOe.setVisibility(View.VISIBLE);
            textViewOe.setLetterSpacing(0.1F);
            textViewOe.setText(" 23, 28, 32, 37, 73, 78, 82, 87 ");
            buttonAdd.setVisibility(View.VISIBLE);
        } else if (position == 6) {
            textViewOe.setVisibility(View.VISIBLE);
            textViewOe.setLetterSpacing(0.1F);
            textViewOe.setText(" 24, 29, 42, 47, 74, 79, 92, 97 ");
            buttonAdd.setVisibility(View.VISIBLE);
        } else if (position == 7) {
            textViewOe.setVisibility(View.VISIBLE);
            textViewOe.setLetterSpacing(0.1F);
            textViewOe.setText(" 02, 07, 20, 25, 52, 57, 70, 75 ");
            buttonAdd.setVisibility(View.VISIBLE);
        } else if (position == 8) {
            textViewOe.setVisibility(View.VISIBLE);
            textViewOe.setLetterSpacing(0.1F);
            textViewOe.setText(" 34, 39, 43, 48, 84, 89, 93, 98 ");
            buttonAdd.setVisibility(View.VISIBLE);
        } else if (position == 9) {
            textViewOe.setVisibility(View.VISIBLE);
            textViewOe.setLetterSpacing(0.1F);
            textViewOe.setText(" 03, 08, 30, 35, 53, 58, 80, 85 ");
            buttonAdd.setVisibility(View.VISIBLE);
        } else if (position == 10) {
            textViewOe.setVisibility(View.VISIBLE);
            textViewOe.setLetterSpacing(0.1F);
            textViewOe.setText(" 04, 09, 40, 45, 54, 59, 90, 95 ");
            buttonAdd.setVisibility(View.VISIBLE);
        }

    }

    /**
     * No selection leaves the current preview and Add visibility unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


}
