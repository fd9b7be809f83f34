/*
 * Draws a results chart in which each RecyclerView row is a date range followed by one cell per
 * GameResult in that row. On each bind, the row's day container is cleared and refilled with newly
 * inflated cells, each given equal width. Both panel values in a cell are stacked one character
 * per line, and the pair shown between them is built from the two single digits. Cells whose
 * digits match are drawn in red. A zoom flag, set from outside, picks between two text sizes.
 */
package com.seltelix.user.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelix.user.R;
import com.seltelix.user.api.response.ChartRow;
import com.seltelix.user.api.response.GameResult;

import java.util.List;

public class ChartAdapter  extends RecyclerView.Adapter<ChartAdapter.RowViewHolder> {

    private List<ChartRow> rowList;
    /**
     * Read only while binding; setZoomMode triggers no redraw, so the caller must notify the
     * adapter for visible rows to change size.
     */
    boolean isZoomed;
    public ChartAdapter(List<ChartRow> rowList) {
        this.rowList = rowList;
    }
    public void setZoomMode(boolean zoomed) {
        this.isZoomed = zoomed;
    }
    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chart_row, parent, false);
        return new RowViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        ChartRow row = rowList.get(position);

        holder.tvDateRange.setText(row.dateRange);
        // Recycled holders still contain the previous row's cells; without clearing, cells would
        // pile up.
        holder.daysContainer.removeAllViews();

        for (GameResult day : row.weekDays) {

            View cell = LayoutInflater.from(holder.itemView.getContext())
                    .inflate(R.layout.item_chart_cell, holder.daysContainer, false);

            TextView tvOpan = cell.findViewById(R.id.tvOpan);
            TextView tvPair = cell.findViewById(R.id.tvPair);
            TextView tvCpan = cell.findViewById(R.id.tvCpan);


            tvOpan.setText(formatVertical(day.opan));


            // 22sp when zoomed, 15sp otherwise, for panels and pair alike.
            float panelSize = isZoomed ? 22f : 15f;
            float pairSize  = isZoomed ? 22f : 15f;
            tvOpan.setTextSize(TypedValue.COMPLEX_UNIT_SP, panelSize);
            tvPair.setTextSize(TypedValue.COMPLEX_UNIT_SP, pairSize);
            tvCpan.setTextSize(TypedValue.COMPLEX_UNIT_SP, panelSize);


            // String concatenation, e.g. "4" and "7" show "47".
            tvPair.setText(day.odigi+ day.cdigi);

            // Red only for matching digits other than "*", e.g. "5"/"5" is red but "*"/"*" stays
            // black; odigi must not be null.
            if (day.odigi.equals(day.cdigi) && !day.odigi.equals("*")) {
                tvOpan.setTextColor(Color.RED);
                tvCpan.setTextColor(Color.RED);
                tvPair.setTextColor(Color.RED);
            }else{
                tvOpan.setTextColor(Color.BLACK);
                tvCpan.setTextColor(Color.BLACK);
                tvPair.setTextColor(Color.BLACK);
            }


            // vertical text
            tvCpan.setText(formatVertical(day.cpan));
            // Zero width with weight 1 splits the container's width equally among the row's cells.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            cell.setLayoutParams(params);
            holder.daysContainer.addView(cell);
        }
    }

    /**
     * Stacks the first three characters, e.g. "123" becomes "1\n2\n3". Longer values keep the
     * first three. Null, "*", "***" or anything shorter than three characters becomes three
     * stacked stars.
     */
    private String formatVertical(String value) {

        if (value == null || value.equals("*") || value.equals("***")) {
            return "*\n*\n*";
        }

        if (value.length() < 3) {
            return "*\n*\n*";
        }

        return value.charAt(0) + "\n" + value.charAt(1) + "\n" + value.charAt(2);
    }
    @Override
    public int getItemCount() {
        return rowList.size();
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {

        TextView tvDateRange;
        LinearLayout daysContainer;

        public RowViewHolder(@NonNull View itemView) {
            super(itemView);

            tvDateRange = itemView.findViewById(R.id.tvDateRange);
            daysContainer = itemView.findViewById(R.id.daysContainer);
        }
    }
}
