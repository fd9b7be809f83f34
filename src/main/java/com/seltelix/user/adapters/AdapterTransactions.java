/*
 * Binds transaction records to card_trans rows, each a string array of at least eight elements
 * read by fixed index, with no parsing of the values.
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

public class AdapterTransactions extends RecyclerView.Adapter<AdapterTransactions.ViewHolder> {
    private final Context context;
    View view;
    private final LayoutInflater mInflater;
    private final List<String[]> mData;

    public AdapterTransactions(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context=context;
    }
    @NonNull
    @Override
    public AdapterTransactions.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view= mInflater.inflate(R.layout.card_trans,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterTransactions.ViewHolder holder, int position) {
        // Element 0 is the amount, prefixed with the rupee sign; 1 and 2 are the balances before
        // and after, 3 the date and 5 the order id.
        holder.textViewPoint.setText("\u20b9"+mData.get(position)[0]);
        holder.textViewDate.setText("Date:- "+mData.get(position)[3]);
        holder.textViewOrderId.setText("ORDER ID\n"+mData.get(position)[5]);
        // Elements 6 and 7 are joined with a tab in the view found as tv_tctxnby.
        holder.textViewType.setText(mData.get(position)[6]+"\t"+mData.get(position)[7]);
        holder.textViewBefore.setText("Balance before: "+mData.get(position)[1]);
        holder.textViewAfter.setText("Balance after: "+mData.get(position)[2]);
        // The view held as textViewStatus shows element 4, labelled as the time.
        holder.textViewStatus.setText("Time:- "+mData.get(position)[4]);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView textViewOrderId;
        TextView textViewType;
        TextView textViewDate;
        TextView textViewPoint;
        TextView textViewBefore;
        TextView textViewAfter;
        TextView textViewStatus;
        ViewHolder(View itemView) {
            super(itemView);
            this.textViewOrderId=itemView.findViewById(R.id.tv_tctxnid);
            this.textViewType= itemView.findViewById(R.id.tv_tctxnby);
            this.textViewDate= itemView.findViewById(R.id.tv_ct_dnt);
            this.textViewPoint= itemView.findViewById(R.id.tv_tcamount);
            this.textViewBefore= itemView.findViewById(R.id.tv_tcbbefore);
            this.textViewAfter= itemView.findViewById(R.id.tv_tcbafter);
            this.textViewStatus= itemView.findViewById(R.id.tv_tcstatus);
        }
    }
}
