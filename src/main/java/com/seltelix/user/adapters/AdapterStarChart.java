/*
 * Shows a list of two-string rows in a RecyclerView, each inflated from card_chart: the first
 * string of a row fills the time text view and the second fills the result text view. The adapter
 * keeps the caller's list rather than a copy, so later changes to it appear once the caller
 * notifies the adapter.
 */
package com.seltelix.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelix.user.R;

import java.util.List;

public class AdapterStarChart extends RecyclerView.Adapter<AdapterStarChart.ViewHolder> {
    private final Context context;
    /**
     * Holds only the item view inflated most recently; each onCreateViewHolder call overwrites it.
     */
    View view;
    private final LayoutInflater mInflater;
    private final List<String[]> mData;

    public AdapterStarChart(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    @NonNull
    @Override
    public AdapterStarChart.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.card_chart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterStarChart.ViewHolder holder, int position) {
        // row: {slot time, result}
        holder.textViewTime.setText(mData.get(position)[0]);
        // Each row must have at least two entries, or this index throws
        // ArrayIndexOutOfBoundsException.
        holder.textViewResult.setText(mData.get(position)[1]);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no cards.
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTime;
        TextView textViewResult;
        /**
         * Looks up the two text views once per inflated item, so binding only sets their text.
         */
        ViewHolder(View itemView) {
            super(itemView);
            this.textViewTime = itemView.findViewById(R.id.tv_starChartTime);
            this.textViewResult = itemView.findViewById(R.id.tv_starChartRes);
        }
    }
}
