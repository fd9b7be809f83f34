/*
 * Binds bid history rows to card_bid from string arrays read by fixed index: 0 points, 1 date, 2
 * time, 3 start of the game line, 4 the bid, 5 a hyphenated type, 6 and 7 the balances before and
 * after.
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

public class AdapterBidHistory extends RecyclerView.Adapter<AdapterBidHistory.ViewHolder> {
    private final Context context;
    View view;
    private final LayoutInflater mInflater;
    private final List<String[]> mData;

    public AdapterBidHistory(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context=context;
    }
    @NonNull
    @Override
    public AdapterBidHistory.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The view field ends up holding only the most recently inflated row.
    view= mInflater.inflate(R.layout.card_bid,parent,false);
    return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull AdapterBidHistory.ViewHolder holder, int position) {
        // Element 5 must contain a hyphen: A-B shows A as the type and appends B to element 3 in
        // the game line. With no hyphen, gtype[1] throws ArrayIndexOutOfBoundsException; text
        // after a second hyphen is not shown.
        String[] gtype=mData.get(position)[5].split("-");
        holder.textViewType.setText(gtype[0]+"");
        holder.textViewDate.setText("Date: "+mData.get(position)[1]);
        holder.textViewTime.setText("Time: "+mData.get(position)[2]);
        holder.textViewBid.setText("Bid\n"+mData.get(position)[4]);
        holder.textViewPoint.setText("Points\n"+mData.get(position)[0]);
        holder.textViewBefore.setText("Balance before: "+mData.get(position)[6]);
        holder.textViewAfter.setText("Balance after: "+mData.get(position)[7]);
        holder.textViewGTime.setText(mData.get(position)[3]+" - "+gtype[1]);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView textViewGTime;
        TextView textViewType;
        TextView textViewDate;
        TextView textViewTime;
        TextView textViewBid;
        TextView textViewPoint;
        TextView textViewBefore;
        TextView textViewAfter;
        ViewHolder(View itemView) {
            super(itemView);
            this.textViewGTime=itemView.findViewById(R.id.tv_cbgmnm);
            this.textViewType= itemView.findViewById(R.id.tv_cbgtype);
            this.textViewDate= itemView.findViewById(R.id.tv_cbdate);
            this.textViewTime= itemView.findViewById(R.id.tv_cbtime);
            this.textViewBid= itemView.findViewById(R.id.tv_cbgdigit);
            this.textViewPoint= itemView.findViewById(R.id.tv_cbgpoints);
            this.textViewBefore= itemView.findViewById(R.id.tv_cbbefore);
            this.textViewAfter= itemView.findViewById(R.id.tv_cbafter);
        }
    }
}
