/*
 * Shows game rates on card_rate rows, taking the game name from element 1 and a numeric rate from
 * element 2 of each string array.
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

public class AdapterRateKg extends RecyclerView.Adapter<AdapterRateKg.ViewHolder> {
    private final Context context;
    View view;
    private final LayoutInflater mInflater;
    private final List<String[]> mData;

    public AdapterRateKg(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context =context;
    }
    @NonNull
    @Override
    public AdapterRateKg.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view= mInflater.inflate(R.layout.card_rate,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterRateKg.ViewHolder holder, int position) {
        holder.textViewTitle.setText(mData.get(position)[1]);
        // The rate is scaled by ten and printed with no decimals, so 9.5 shows as 10 - 95; a
        // non-numeric element 2 throws NumberFormatException while binding.
        holder.textViewRate.setText("10 - "+ String.format("%.0f",Float.parseFloat(mData.get(position)[2])*10));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView textViewTitle;
        TextView textViewRate;
        ViewHolder(View itemView) {
            super(itemView);
            this.textViewTitle=itemView.findViewById(R.id.textViewgname);
            this.textViewRate= itemView.findViewById(R.id.textViewgrate);
        }
    }
}
