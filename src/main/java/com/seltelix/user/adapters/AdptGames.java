/*
 * Builds the rows of a game list from string arrays, one array per row, and turns taps on a row
 * into navigation. Binding reads element 4 as a status code to colour the row, and the info link
 * opens a chart chosen by the type code in element 5. Each play tap passes through gates in a
 * fixed order: the device time zone, the automatic time setting, the status code, then a
 * comparison of the row's time with the current clock. Only a row that passes them all opens a
 * game screen; a failed status or time check shows a bottom sheet and snackbar saying the game is
 * closed.
 */
package com.seltelix.user.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.seltelix.user.InfoBottomSheet;
import com.seltelix.user.R;
import com.seltelix.user.SelectJackpotActivity;
import com.seltelix.user.SelectKsGameActivity;
import com.seltelix.user.StarlineChartActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Row arrays are read by fixed index: 0 is passed on as "gmpos", 1 and 2 are shown as text, 4
 * holds the status, and 5 holds the type "ks" or "ab". A shorter array throws when bound or
 * tapped.
 */
public class AdptGames extends RecyclerView.Adapter<AdptGames.ViewHolder>{
    private final LayoutInflater mInflater;
    private final List<String[]> mData;
    private final Context context;
    /**
     * Reassigned on every onCreateViewHolder call, so it refers to the most recently inflated row,
     * not to any particular bound row.
     */
    View view;


    // data is passed into the constructor
    public AdptGames(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.card_popup, parent, false);
        return new ViewHolder(view);
    }


    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        // Starting these as null means that if parsing fails, finalDate stays null and a play tap
        // takes the closed branch instead of opening a game.
        SimpleDateFormat simpleDateFormat = null;
        Date date = null;
        // Read once at bind time; the play listener uses this captured value, so a changed status
        // in mData takes effect only after the row is bound again.
        String gameStatus = mData.get(position)[4];
        // Only the type codes "ks" and "ab" open the chart, with "gm" set to "ks" and "jp"
        // respectively; any other code makes the tap do nothing.
        holder.textViewInfo.setOnClickListener(v -> {
                if(mData.get(position)[5].equals("ks")) {
                    Intent intent = new Intent(context, StarlineChartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("gm", "ks");
                    context.startActivity(intent);
                }
                else if (mData.get(position)[5].equals("ab")) {
                    Intent intent = new Intent(context, StarlineChartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("gm", "jp");
                    context.startActivity(intent);
                }
        });


        holder.textViewTitle.setText(mData.get(position)[2]);
        holder.textViewTime.setText(mData.get(position)[1]);
        try {
            // Element 2 is parsed in 12-hour English form, so "03:30 PM" becomes 15:30 on the
            // epoch date, and this 24-hour pattern later renders it back as "15:30" for the
            // comparison.
            simpleDateFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            date = format.parse(mData.get(position)[2]);

        }catch (Exception e){
            // A parse failure is only logged; the row still binds normally with date left null.
            e.printStackTrace();
        }
        holder.textViewTime.setTextColor(context.getColor(R.color.lightblue));
        holder.textViewTitle.setTextColor(context.getColor(R.color.black));

        // Lambdas may capture only effectively final locals, and both variables above are
        // reassigned inside the try, so these copies carry their values into the play listener.
        final SimpleDateFormat displayFormat = simpleDateFormat;
        final Date finalDate = date;
        holder.textViewPlay.setOnClickListener(v -> {
            // Built fresh on each tap, giving for example "14:05 PM" at 2:05 in the afternoon.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm a", Locale.getDefault());
            String currentTime = simpleDateFormat1.format(new Date());
            String timezn;
            TimeZone tz;
            tz = TimeZone.getDefault();
            timezn = tz.getID();
            // Region is judged by the default time-zone ID, and only these three IDs pass; any
            // other ID shows a snackbar and ends the tap.
            if (!timezn.equals("Asia/Kolkata") && !timezn.equals("Asia/Calcutta") && !timezn.equals("Asia/Mumbai")) {
                Snackbar snackbar1 = Snackbar
                        .make(v, "Game is not available in your region", Snackbar. LENGTH_SHORT );
                snackbar1.show(); }
            else{
                try {
                    // With automatic time off, the dialog offers the system date settings and the
                    // return ends the tap, so a manually set clock never reaches the time
                    // comparison. If the setting cannot be read, the exception is logged and the
                    // tap continues.
                    if (Settings.Global.getInt(context.getContentResolver(),
                            Settings.Global.AUTO_TIME) != 1) {
                        new AlertDialog.Builder(context).setTitle("Warning...").setMessage("Please update automatic date and time settings.")
                                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                                    }
                                }).setNegativeButton("No", null).show();
                        return;
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                // Only "1" and "0" are handled; any other status makes the tap do nothing after
                // the checks above.
                if (gameStatus.equals("1")) {
                        // The comparison is between strings, character by character. Row "15:30"
                        // against "14:05 PM" is positive and the game opens; against "16:10 PM" it
                        // is negative and the row reports closed. At "15:30 PM" the row text is a
                        // prefix, compareTo returns -3, and the game also counts as closed.
                        if (finalDate != null && displayFormat.format(finalDate).compareTo(currentTime) >= 0) {
                            // Both launches pass element 0 as "gmpos" and "gmtype" "normal"; a
                            // type other than "ab" or "ks" opens nothing.
                            if (mData.get(position)[5].equals("ab")) {
                                Intent intent = new Intent(context, SelectJackpotActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("gmpos", mData.get(position)[0]);
                                intent.putExtra("gmnm", "Jackpot");
                                intent.putExtra("gmtype", "normal");
                                context.startActivity(intent);

                            } else if (mData.get(position)[5].equals("ks")) {
                                Intent intent = new Intent(context, SelectKsGameActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("gmpos", mData.get(position)[0]);
                                intent.putExtra("gmnm", "Starline");
                                intent.putExtra("gmtype", "normal");
                                context.startActivity(intent);
                            }
                        } else {
                            // This off look stays on the holder until a later bind with status "1"
                            // or "0" restyles it.
                            holder.textViewPlay.setBackground(context.getDrawable(R.drawable.play_off));
                            holder.textViewPlay.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.outline_play_arrow_24), null, null, null);
                            // Create the InfoBottomSheet instance
                            InfoBottomSheet infoBottomSheet = new InfoBottomSheet();

                            // Set arguments
                            Bundle args = new Bundle();
                            // Amount and status go in empty, so the sheet carries only the title
                            // from element 2.
                            args.putString("arg_amount", "");
                            args.putString("arg_status", "");
                            args.putString("arg_title", ""+mData.get(position)[2]);
                            infoBottomSheet.setArguments(args);

                            // Show the bottom sheet
                            AppCompatActivity activity = (AppCompatActivity) v.getContext();
                            // The cast requires the tapped view to live in an AppCompatActivity,
                            // whose fragment manager hosts the sheet; any other context throws
                            // ClassCastException.
                            infoBottomSheet.show(activity.getSupportFragmentManager(), "InfoBottomSheet");
                            Snackbar snackbar1 = Snackbar
                                    .make(v, "1Game is closed for today", Snackbar. LENGTH_SHORT );
                            snackbar1.show();
                        }
                    }
                    else if (gameStatus.equals("0")) {
                    holder.textViewPlay.setBackground(context.getDrawable(R.drawable.button_rounded));
                    holder.textViewPlay.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.play_off), null,  null,  null);
                    // Create the InfoBottomSheet instance
                    InfoBottomSheet infoBottomSheet = new InfoBottomSheet();

                    // Set arguments
                    Bundle args = new Bundle();
                    args.putString("arg_amount", "");
                    args.putString("arg_status", "");
                    args.putString("arg_title", ""+mData.get(position)[2]);
                    infoBottomSheet.setArguments(args);

                    // Show the bottom sheet
                    AppCompatActivity activity = (AppCompatActivity) v.getContext();
                    infoBottomSheet.show(activity.getSupportFragmentManager(), "InfoBottomSheet");
                    Snackbar snackbar1 = Snackbar
                            .make(v, "Game is closed for today", Snackbar. LENGTH_SHORT );
                    snackbar1.show();
                    }
                }
            });
        // Styling is reapplied on every bind because holders are recycled; a status other than "1"
        // or "0" leaves the status text and button look as the holder last had them.
        if (gameStatus.equals("1")) {
            holder.textViewStatus.setText("Game is running for today");
            holder.textViewStatus.setTextColor(context.getColor(R.color.ruuning));
            holder.textViewPlay.setBackground(context.getDrawable(R.drawable.button_rounded));
            holder.textViewPlay.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.play_on), null, null, null);
            holder.textViewBar.setBackgroundColor(context.getColor(R.color.lightgreen));
            holder.textViewPlay.setTextColor(context.getColor(R.color.green));
        }
        else if (gameStatus.equals("0")) {
            holder.textViewStatus.setText("Game is closed for today");
            holder.textViewStatus.setTextColor(context.getColor(R.color.closed));
            holder.textViewPlay.setBackground(context.getDrawable(R.drawable.button_rounded));
            holder.textViewPlay.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.play_off), null, null, null);
            holder.textViewBar.setBackgroundColor(context.getColor(R.color.lightred));
            holder.textViewPlay.setTextColor(context.getColor(R.color.red));
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        TextView textViewTime;
        TextView textViewPlay;
        TextView textViewInfo;
        TextView textViewStatus;
        TextView textViewBar;

        ViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.title_gn);
            textViewTime = itemView.findViewById(R.id.game_result);
            textViewPlay = itemView.findViewById(R.id.playnow);
            textViewInfo = itemView.findViewById(R.id.tv_info1);
            textViewStatus = itemView.findViewById(R.id.game_status);
            textViewBar = itemView.findViewById(R.id.tv_bar);


        }
    }


}
