/*
 * Builds rows of a game list from string arrays and asks the server for each row's current state
 * twice: when the row is bound, to colour it, and on every play tap, to decide whether to open the
 * game. Both requests send element 0 to timesNowKg and branch on the response status "true" or
 * "false", then on its date code: "1" and "2" mean running, "0" closed and "3" a declared holiday.
 * A bind-time answer only restyles the row, while a tap-time answer either starts the game
 * selection or reports why it cannot.
 */
package com.seltelix.user.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.seltelix.user.ChartActivity;
import com.seltelix.user.InfoBottomSheet;
import com.seltelix.user.R;
import com.seltelix.user.SelectKgGameActivity;
import com.seltelix.user.api.files.UrlFile;
import com.seltelix.user.api.response.TimesNowKg;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Row arrays are read by fixed index: 0 is the id sent to the server, 1 is shown in the time view
 * and passed on as the name, 2 and 3 are open and close times, and 4 to 7 make up the title, so
 * each array needs at least eight elements.
 */
public class AdptKgGames extends RecyclerView.Adapter<AdptKgGames.ViewHolder>{
    private final LayoutInflater mInflater;
    private final List<String[]> mData;
    private final Context context;
    /**
     * Reassigned on each onCreateViewHolder call and used as the anchor for the bind-time
     * snackbars, so those messages attach to the most recently inflated row rather than to the row
     * whose request answered.
     */
    View view;


    // data is passed into the constructor
    public AdptKgGames(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.kg_card, parent, false);
        return new ViewHolder(view);
    }
    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
       // One request is sent every time a row is bound, including each rebind while scrolling.
       // Retrofit delivers callbacks on the main thread after this method returns, so the
       // synchronous setup below runs first and the response then overrides it.
       Call<TimesNowKg> call1 = UrlFile.getInstance().getMyApi().timesNowKg(mData.get(position)[0]);
        call1.enqueue(new Callback<TimesNowKg>() {
            @Override
            public void onResponse(Call<TimesNowKg> call, Response<TimesNowKg> response) {
                // A recycled holder may be rebound to another row before an older response
                // arrives; comparing its current adapter position with the captured one drops such
                // late answers so they do not restyle the wrong row.
                if (holder.getAdapterPosition() != position) return;
                TimesNowKg  user = response.body();
                // Retrofit gives a null body for a non-success HTTP code, which ends here as a
                // plain "Error" snackbar.
                if (user == null) {
                    Snackbar.make(view, "Error", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // A status other than "true" or "false", or a date code outside "0" to "3", leaves
                // the row as bound.
                if (user.getStatus().equals("true")) {
                    if (user.getDate().equals("1")) {
                        holder.textViewStatus.setText("Game is running for today");
                        holder.textViewPlay.setBackground(context.getDrawable(R.drawable.button_rounded));
                        holder.textViewPlay.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.play_on), null, null, null);
                        holder.textViewStatus.setTextColor(context.getColor(R.color.ruuning));
                        holder.textViewBar.setBackgroundColor(context.getColor(R.color.smokewhite));
                        holder.textViewPlay.setTextColor(context.getColor(R.color.green));
                    }
                    else if (user.getDate().equals("2")) {
                        holder.textViewStatus.setText("Game is running for today");
                        holder.textViewPlay.setBackground(context.getDrawable(R.drawable.button_rounded));
                        holder.textViewPlay.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.play_on), null, null, null);
                        holder.textViewStatus.setTextColor(context.getColor(R.color.ruuning));
                        holder.textViewBar.setBackgroundColor(context.getColor(R.color.smokewhite));
                        holder.textViewPlay.setTextColor(context.getColor(R.color.green));
                    }
                    else if (user.getDate().equals("0")) {
                        holder.textViewStatus.setText("Game is closed for today");
                        holder.textViewPlay.setBackground(context.getDrawable(R.drawable.button_rounded));
                        holder.textViewPlay.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.play_off), null, null, null);
                        holder.textViewStatus.setTextColor(context.getColor(R.color.red));
                        holder.textViewBar.setBackgroundColor(context.getColor(R.color.lightred));
                        holder.textViewPlay.setTextColor(context.getColor(R.color.red));
                    }
                    else if (user.getDate().equals("3")) {
                        holder.textViewopenTime.setText("");
                        holder.textViewcloseTime.setText("");
                        holder.textViewStatus.setText("Declared holiday for today");
                        holder.textViewPlay.setBackground(context.getDrawable(R.drawable.button_rounded));
                        holder.textViewPlay.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.play_off), null, null, null);
                        holder.textViewStatus.setTextColor(context.getColor(R.color.holiday));
                        holder.textViewPlay.setTextColor(context.getColor(R.color.red));
                    }
                }
                else if(user.getStatus().equals("false")){
                    Snackbar snackbar1 = Snackbar
                            .make(view, user.getMessage(), Snackbar. LENGTH_SHORT );
                    snackbar1.show();
                }

            }

            // Network and conversion failures land here; the message is logged and appended
            // straight after "Error", so a "timeout" message shows as "Errortimeout".
            @Override
            public void onFailure(Call<TimesNowKg> call, Throwable t) {
                Log.e("error",String.valueOf(t.getMessage()));
                Snackbar snackbar1 = Snackbar
                        .make(view, "Error" + t.getMessage(), Snackbar. LENGTH_SHORT );
                snackbar1.show();
            }
        });
        // The title joins elements 4, 5, 7 and 6 in that order with a dash after the first and
        // third; values "A", "B", "C", "D" at indexes 4 to 7 give "A-BD-C".
        holder.textViewTitle.setText(mData.get(position)[4] +"-"+mData.get(position)[5]+ mData.get(position)[7] +"-" + mData.get(position)[6]);
            holder.textViewopenTime.setText("Open Time:\n" + mData.get(position)[2]);
            holder.textViewcloseTime.setText("Close Time:\n" + mData.get(position)[3]);
            holder.textViewTime.setText(mData.get(position)[1]);
            holder.textViewTime.setTextColor(context.getColor(R.color.black));
        // Each tap asks the server again rather than trusting the bind-time styling, so opening
        // the game depends on the state at the moment of the tap. This callback has no position
        // check and acts on the holder and position captured at bind.
        holder.textViewPlay.setOnClickListener(v -> {
            Call<TimesNowKg> call = UrlFile.getInstance().getMyApi().timesNowKg(mData.get(position)[0]);
            call.enqueue(new Callback<TimesNowKg>() {
                @Override
                public void onResponse(Call<TimesNowKg> call, Response<TimesNowKg> response) {
                    TimesNowKg user = response.body();
                    if (user == null) {
                        Snackbar.make(v, "Error", Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    if (user.getStatus().equals("true")) {
                    if (user.getDate().equals("1")) {
                        holder.textViewStatus.setText("Game is running for today");
                        holder.textViewStatus.setTextColor(context.getColor(R.color.lightblue));
                        holder.textViewBar.setBackgroundColor(context.getColor(R.color.ruuning));
                        holder.textViewPlay.setBackground(context.getDrawable(R.drawable.button_rounded));
                        holder.textViewPlay.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.play_on), null, null, null);
                        holder.textViewPlay.setTextColor(context.getColor(R.color.green));
                            // Code "1" opens the game selection with "gmtype" "normal" and code
                            // "2" with "jd"; both pass element 0 as "gmpos" and element 1 as
                            // "gmnm", and FLAG_ACTIVITY_NEW_TASK lets the launch start from a
                            // non-Activity context.
                            Intent intent = new Intent(context, SelectKgGameActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("gmpos", mData.get(position)[0]);
                            intent.putExtra("gmnm", mData.get(position)[1]);
                            intent.putExtra("gmtype", "normal");
                            context.startActivity(intent);
                    } else if (user.getDate().equals("2")) {
                        holder.textViewStatus.setText("Game is running for today");
                        holder.textViewStatus.setTextColor(context.getColor(R.color.lightblue));
                        holder.textViewBar.setBackgroundColor(context.getColor(R.color.ruuning));
                        holder.textViewPlay.setBackground(context.getDrawable(R.drawable.button_rounded));
                        holder.textViewPlay.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.play_on), null, null, null);
                        holder.textViewPlay.setTextColor(context.getColor(R.color.green));
                            Intent intent = new Intent(context, SelectKgGameActivity.class);
                            intent.putExtra("gmpos", mData.get(position)[0]);
                            intent.putExtra("gmnm", mData.get(position)[1]);
                            intent.putExtra("gmtype", "jd");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                    }
                    else if (user.getDate().equals("0")) {
                        // A closed game shows a snackbar, switches the row to the closed look and
                        // opens a bottom sheet whose amount and status slots carry the open and
                        // close times from elements 2 and 3, titled with element 1.
                        Snackbar snackbar1 = Snackbar
                                .make(v, "Game is closed for today", Snackbar. LENGTH_SHORT );
                        snackbar1.show();
                        holder.textViewStatus.setText("Game is closed for today");
                        holder.textViewStatus.setTextColor(context.getColor(R.color.red));
                        holder.textViewPlay.setBackground(context.getDrawable(R.drawable.button_rounded));
                        holder.textViewPlay.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.play_off), null, null, null);
                        holder.textViewPlay.setTextColor(context.getColor(R.color.red));
                        holder.textViewBar.setBackgroundColor(context.getColor(R.color.lightred));
                        // Create the InfoBottomSheet instance
                        InfoBottomSheet infoBottomSheet = new InfoBottomSheet();

                        // Set arguments
                        Bundle args = new Bundle();
                        args.putString("arg_amount", "Open Time : " + mData.get(position)[2]);
                        args.putString("arg_status", "Close Time : " + mData.get(position)[3]);
                        args.putString("arg_title", "" + mData.get(position)[1]);
                        infoBottomSheet.setArguments(args);

                        // Show the bottom sheet
                        AppCompatActivity activity = (AppCompatActivity) v.getContext();
                        // The cast requires the tapped view to live in an AppCompatActivity, whose
                        // fragment manager hosts the sheet; any other context throws
                        // ClassCastException.
                        infoBottomSheet.show(activity.getSupportFragmentManager(), "InfoBottomSheet");                    }
                    else if (user.getDate().equals("3")) {
                        // A holiday only shows a snackbar here, with no restyling and no sheet.
                        Snackbar snackbar1 = Snackbar
                            .make(v, "Declared holiday for today", Snackbar. LENGTH_SHORT );
                        snackbar1.show();
                    }

                }
                  else  if(user.getStatus().equals("false")){
                        // With status "false" the server's own message is shown as it arrives.
                        Snackbar snackbar1 = Snackbar
                                .make(v, user.getMessage(), Snackbar. LENGTH_SHORT );
                        snackbar1.show();
                    }

                }
                @Override
                public void onFailure(Call<TimesNowKg> call, Throwable t) {
                    Log.e("error",String.valueOf(t.getMessage()));
                    Snackbar snackbar1 = Snackbar
                            .make(v, "Error" + t.getMessage(), Snackbar. LENGTH_SHORT );
                    snackbar1.show();
                }
            });
        });
        if (mData.get(position)[0] == "1") {
            holder.textViewStatus.setText("Game is running for today");
            holder.textViewStatus.setTextColor(context.getColor(R.color.ruuning));
            holder.textViewBar.setBackgroundColor(context.getColor(R.color.ruuning));
            holder.textViewPlay.setBackground(context.getDrawable(R.drawable.button_rounded));
            holder.textViewPlay.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.play_on), null, null, null);
            holder.textViewPlay.setTextColor(context.getColor(R.color.green));
        }
        else if (mData.get(position)[0] == "2") {
            holder.textViewStatus.setText("Game is running for today");
            holder.textViewStatus.setTextColor(context.getColor(R.color.ruuning));
            holder.textViewBar.setBackgroundColor(context.getColor(R.color.ruuning));
            holder.textViewPlay.setBackground(context.getDrawable(R.drawable.button_rounded));
            holder.textViewPlay.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.play_on), null, null, null);
            holder.textViewPlay.setTextColor(context.getColor(R.color.green));
        }
        else if (mData.get(position)[0] == "0") {
            holder.textViewStatus.setText("Game is closed for today");
            holder.textViewStatus.setTextColor(context.getColor(R.color.red));
            holder.textViewBar.setBackgroundColor(context.getColor(R.color.lightred));
            holder.textViewPlay.setBackground(context.getDrawable(R.drawable.button_rounded));
            holder.textViewPlay.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.play_off), null, null, null);
            holder.textViewPlay.setTextColor(context.getColor(R.color.red));

        }
        // Opens this row's chart with element 0 as "oid" and element 1 as "name"; no
        // FLAG_ACTIVITY_NEW_TASK is added here, so this launch relies on context being an
        // Activity.
        holder.textViewInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChartActivity.class);
                intent.putExtra("oid",mData.get(position)[0]);
                intent.putExtra("name",mData.get(position)[1]);
                context.startActivity(intent);
            }
        });
        }
    // total number of rows
    @Override
    public int getItemCount() {
        // Counts the constructor's list; every row counted here costs one server request each time
        // it is bound.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        TextView textViewTime;
        TextView textViewPlay;
        TextView textViewInfo;
        TextView textViewStatus;
        TextView textViewopenTime;
        TextView textViewcloseTime;
        CardView cardViewKg;
        TextView textViewBar;
        /**
         * Views are looked up once when the holder is made and reused on every rebind, so each
         * bind must set every view it changes.
         */
        ViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.title_gn);
            textViewTime = itemView.findViewById(R.id.game_result);
            textViewPlay = itemView.findViewById(R.id.playnow);
            textViewInfo = itemView.findViewById(R.id.tv_info1);
            textViewStatus = itemView.findViewById(R.id.game_status);
            textViewopenTime = itemView.findViewById(R.id.openTime);
            textViewcloseTime = itemView.findViewById(R.id.closeTime);
            cardViewKg = itemView.findViewById(R.id.game_cardkg);
            textViewBar = itemView.findViewById(R.id.tv_bar);
        }
    }

}
