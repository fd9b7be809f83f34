/*
 * Binds win records, each a string array, into card_win rows of a RecyclerView. Each bind formats
 * one array into seven labels, with rupee prefixes on the amount and balances. The ViewHolder
 * looks up the seven TextViews once, and binding only sets their text, so the adapter holds no
 * state beyond the given list.
 */
package com.seltelix.user.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltelix.user.R;

import java.util.List;

public class AdptWinns extends RecyclerView.Adapter<AdptWinns.ViewHolder> {

    /**
     * Column use: 0 amount, 1 balance before, 2 balance after, 3 date, 4 time, 5 and 6 joined with
     * " - ", and 7 a type label; every array needs at least eight entries.
     */
    private final List<String[]> mData;
    private final LayoutInflater mInflater;
    View view;
    private final Context context;

    public AdptWinns(final Context context, final List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        view = mInflater.inflate(R.layout.card_win, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // With columns 5 and 6 set to "A" and "B", this shows "A - B".
        holder.textViewGTime.setText(mData.get(position)[5] + " - " + mData.get(position)[6]);
        holder.textViewType.setText(mData.get(position)[7] + "");

        holder.textViewDate.setText("Date: " + mData.get(position)[3]);
        holder.textViewTime.setText("Time: " + mData.get(position)[4]);

        // Values are shown as received; no number formatting is applied.
        holder.textViewPoint.setText("₹ " + mData.get(position)[0]);

        holder.textViewBefore.setText("Balance before: ₹" + mData.get(position)[1]);
        holder.textViewAfter.setText("Balance after: ₹" + mData.get(position)[2]);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the views so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewGTime;
        TextView textViewType;
        TextView textViewDate;
        TextView textViewTime;
        TextView textViewPoint;
        TextView textViewBefore;
        TextView textViewAfter;

        ViewHolder(final View itemView) {

            super(itemView);
            textViewGTime = itemView.findViewById(R.id.tv_cwgmnmn);
            textViewType = itemView.findViewById(R.id.tv_cwPlayBid);
            textViewDate = itemView.findViewById(R.id.tv_cwDate);
            textViewTime = itemView.findViewById(R.id.tv_cwTime);

            textViewPoint = itemView.findViewById(R.id.tv_cwAmount);
            textViewBefore = itemView.findViewById(R.id.tv_cwBefore);
            textViewAfter = itemView.findViewById(R.id.tv_cwAfter);
        }
    }

}
