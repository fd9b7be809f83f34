/*
 * Main screen after login: a navigation drawer that swaps content fragments into R.id.frame, plus
 * footer Share and Logout buttons and custom Back handling. displaySelectedScreen is the single
 * entry for changing screens; it picks the fragment and title and records in onback whether the
 * games screen is showing. The Back callback reads onback to either reload the activity or ask to
 * exit. A share text is fetched from the server when the activity is created and retried until it
 * succeeds, and the Share button sends whatever text has arrived by then.
 */
package com.seltelix.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.Withdraw;
import com.seltelix.user.fragments.AboutUsFragment;
import com.seltelix.user.fragments.BankFragment;
import com.seltelix.user.fragments.BidHistoryFragment;
import com.seltelix.user.fragments.GamesFragment;
import com.seltelix.user.fragments.NoticeFragment;
import com.seltelix.user.fragments.ProfileFragment;
import com.seltelix.user.fragments.RateFragment;
import com.seltelix.user.fragments.TransactionsFragment;
import com.seltelix.user.fragments.WinnersFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    NavigationView navigationView;
    DrawerLayout drawer;
    /**
     * Drawer menu reference; it is stored here and not read again in this class.
     */
    Menu nav_Menu;
    SharedPreferences settings;
    TextView  textViewWallet, textViewNotif;
    /**
     * Mobile number from the preferences file; it is read in onCreate but not used by any method
     * here.
     */
    String mob = "";
    Button buttonLogout, buttonShare;
    /**
     * "0" while the games screen shows and "1" for any other screen; set by displaySelectedScreen
     * and read by the Back callback.
     */
    String onback = "0";
    /**
     * Share text from the server with each apostrophe turned into a line break; stays empty until
     * getShare returns a "true" status.
     */
    String msg = "";
    /**
     * Kept so the Back callback is registered only once, even though displaySelectedScreen runs on
     * every navigation.
     */
    OnBackPressedCallback backCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Must come before title_change and displaySelectedScreen, which both call
        // getSupportActionBar and would get null otherwise.
        setSupportActionBar(toolbar);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        title_change(getString(R.string.app_name));
        textViewNotif = findViewById(R.id.notif);

        navigationView.setBackgroundColor(getResources().getColor(R.color.white));
        navigationView.setItemTextColor(ColorStateList.valueOf(getResources().getColor(R.color.black)));

        drawer = findViewById(R.id.drawer_layout);
        // This listener unchecks every menu item, checks the tapped one and closes the drawer.
        navigationView.setNavigationItemSelectedListener(item -> {
            int size = navigationView.getMenu().size();

            for (int i = 0; i < size; i++) {
                navigationView.getMenu().getItem(i).setChecked(false);
            }

            item.setChecked(true);
            drawer.closeDrawers();
            return true;
        });


        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        toggle.syncState();
        // Registers the activity itself as the item listener, so taps go to
        // onNavigationItemSelected and then to displaySelectedScreen.
        navigationView.setNavigationItemSelectedListener(this);

        navigationView = findViewById(R.id.nav_view);

        //get menu from navigationView
        nav_Menu = navigationView.getMenu();

        // Shows the games screen first. It runs after drawer is assigned because
        // displaySelectedScreen calls drawer.closeDrawer.
        displaySelectedScreen(R.id.nav_games);



        // Reads the app's default-style preferences file, named after the package with a
        // "_preferences" suffix.
        String preferencesName = getPackageName() + "_preferences";
        settings = getApplicationContext().getSharedPreferences(preferencesName, MODE_PRIVATE);
        mob = settings.getString("umob", "");


        textViewWallet = findViewById(R.id.all_wallet);

        // Tapping the notice label opens the notice board by the same path as the drawer item.
        textViewNotif.setOnClickListener(v->{displaySelectedScreen(R.id.nav_enotice);});


        Call<Withdraw> call = UrlFile.getInstance().getMyApi().getShare();
        call.enqueue(new Callback<Withdraw>() {
            @Override
            public void onResponse(Call<Withdraw> call, Response<Withdraw> response) {
                if (response.code() != 200) {
                    // Any non-200 reply schedules a retry in 3 seconds. A Retrofit Call runs only
                    // once, so a clone is enqueued with this same callback. The isDestroyed check
                    // stops the loop once the activity is gone.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> { if (!isDestroyed()) call.clone().enqueue(this); }, 3000);
                } else {
                    Withdraw profile = response.body();
                    if (profile.getStatus().equals("true")) {
                        String replace = "'";
                        // The server text uses apostrophes as line breaks; for example "Play
                        // now'Join us" becomes two lines.
                        msg = profile.getMessage().replaceAll(replace, "\n");
                    } else if (profile.getStatus().equals("false")) {
                        Toast.makeText(getApplicationContext(), profile.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Withdraw> call, Throwable t) {
                // Network failures retry on the same 3-second schedule, and each failed attempt
                // also shows a toast.
                new Handler(Looper.getMainLooper()).postDelayed(() -> { if (!isDestroyed()) call.clone().enqueue(this); }, 3000);
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar has no overflow items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    /**
     * Drawer item taps arrive here and go through displaySelectedScreen.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        displaySelectedScreen(item.getItemId());
        return true;
    }


    /**
     * Builds the fragment for a drawer id, sets the title, rebinds the footer buttons, commits the
     * swap and closes the drawer. An unknown id leaves the current fragment in place but still
     * updates onback and closes the drawer.
     */
    private void displaySelectedScreen(int itemId) {
        Fragment fragment = null;
        // Only the games id counts as the home screen; every other id, known or not, sets onback
        // to "1".
        if (itemId == R.id.nav_games) {
            onback = "0";
        } else {
            onback = "1";
        }

        if (itemId == R.id.nav_games) {
            getSupportActionBar().setTitle(getString(R.string.app_name));
            fragment = new GamesFragment();
        } else if (itemId == R.id.nav_profile) {
            getSupportActionBar().setTitle("Profile");
            fragment = new ProfileFragment();
        } else if (itemId == R.id.nav_history) {
            getSupportActionBar().setTitle("History");
            fragment = new BidHistoryFragment();
        } else if (itemId == R.id.nav_winners) {
            getSupportActionBar().setTitle("Winners");
            fragment = new WinnersFragment();
        }
        else if (itemId == R.id.nav_transaction) {
            // This branch sets no title, so the previous title stays.
            fragment = new TransactionsFragment();
        } else if (itemId == R.id.nav_bank) {
            getSupportActionBar().setTitle("How to play?");
            fragment = new BankFragment();
        } else if (itemId == R.id.nav_about) {
            getSupportActionBar().setTitle("Withdraw Points");
            fragment = new AboutUsFragment();
        } else if (itemId == R.id.nav_rate) {
            getSupportActionBar().setTitle("Add Points");
            fragment = new RateFragment();

        } else if (itemId == R.id.nav_enotice) {
            getSupportActionBar().setTitle("Notice Board");
            fragment = new NoticeFragment();

        }


        // The footer buttons are looked up and given new listeners on every call; each new
        // listener replaces the one before.
        buttonShare = findViewById(R.id.btn_share_footer);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // Sends the text held at tap time, so if getShare has not returned yet the
                    // share body is empty.
                    String shareMessage = msg;
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });


        buttonLogout = findViewById(R.id.btn_logout_footer);
        buttonLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Login and closes every activity in this task.
                startActivity(new Intent(getApplicationContext(), Login.class));
                finishAffinity();
            }
        });


        if (fragment != null) {
            // replace removes the current fragment in the frame. There is no addToBackStack, so
            // Back is never popped by the fragment manager and always reaches the callback below.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame, fragment);
            ft.commit();
        }

        drawer.closeDrawer(GravityCompat.START);


        // Registered once, tied to this activity's lifecycle, and enabled from the start.
        if (backCallback == null) getOnBackPressedDispatcher().addCallback(this, backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Away from the games screen, Back starts a fresh DrawerActivity, which opens on
                // games, and finishes this one.
                if (onback.equals("1")) {
                    startActivity(new Intent(getApplicationContext(), DrawerActivity.class));
                    finish();
                    onback = "0";
                } else if (onback.equals("0")) {


                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(DrawerActivity.this).inflate(R.layout.first_popup, viewGroup, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(DrawerActivity.this);

                    //setting the view of the builder to our custom view that we already inflated
                    builder.setView(dialogView);
                    // The dialog's own setCancelable(true) below comes later and applies, so Back
                    // or an outside tap can still dismiss it.
                    builder.setCancelable(false);

                    //finally creating the alert dialog and displaying it
                    AlertDialog alertDialog = builder.create();
                    // A transparent window background lets the rounded background set on the
                    // custom view show at its edges.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    dialogView.setBackground(ContextCompat.getDrawable(DrawerActivity.this, R.drawable.dome));
                    TextView cardtextView_title = dialogView.findViewById(R.id.card_title);
                    cardtextView_title.setTextSize(20);
                    TextView textView_otime = dialogView.findViewById(R.id.card_otime);
                    TextView textView_ctime = dialogView.findViewById(R.id.card_ctime);
                    // The popup layout's title and two time labels are reused as the question and
                    // the No/YES buttons.
                    cardtextView_title.setText("Do you want to exit?");
                    textView_otime.setText("No");
                    textView_otime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    textView_ctime.setText("YES");
                    textView_ctime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Exits the app by closing every activity in this task.
                            finishAffinity();

                        }
                    });

                    alertDialog.show();


                }
             }
        });


    }

    /**
     * Puts a bold, all-caps, white TextView with the app name in the action bar as a custom view,
     * aligned to the start, with the home-as-up option on. The text comes from R.string.app_name,
     * not from strCurrentUser.
     */
    public void title_change(String strCurrentUser) {

        TextView textView = new TextView(this);
        textView.setText(R.string.app_name);
        textView.setTextSize(23);
        textView.setTextColor(getColor(R.color.white));
        textView.setAllCaps(true);
        textView.setTypeface(null, Typeface.BOLD);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(textView);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        // The second setDisplayOptions call overrides the first, so both custom view and
        // home-as-up end up enabled.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        getSupportActionBar().setCustomView(textView, layoutParams);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Removes the gap between the navigation icon and the custom title view.
            toolbar.setContentInsetStartWithNavigation(0);
        }
    }

}
