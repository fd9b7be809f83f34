/*
 * Lists games on kg_card rows from string arrays read by index, filling the title, result, open
 * and close times and a running or closed status line, and hiding the play control on every row.
 */
package com.seltelix.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelix.user.R;

import java.util.List;

public class AdptDKgGames extends RecyclerView.Adapter<AdptDKgGames.ViewHolder> {
    private final Context context;
    View view;
    private final LayoutInflater mInflater;
    private final List<String[]> mData;

    public AdptDKgGames(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context=context;
    }
    @NonNull
    @Override
    public AdptDKgGames.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view= mInflater.inflate(R.layout.kg_card,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdptDKgGames.ViewHolder holder, int position) {
        // Hyphens go only between elements 4 and 5 and between 7 and 6, so 4=A, 5=B, 7=C, 6=D
        // gives A-BC-D.
        holder.textViewTitle.setText(mData.get(position)[4]+"-"+mData.get(position)[5]+mData.get(position)[7]+"-"+mData.get(position)[6]);
        holder.textViewopenTime.setText("Open: "+mData.get(position)[2]);
        holder.textViewcloseTime.setText("Close: "+mData.get(position)[3]);
        holder.textViewTime.setText(mData.get(position)[1]);
        holder.textViewTime.setTextColor(context.getColor(R.color.black));
        holder.textViewPlay.setVisibility(View.GONE);
        // Element 0 is the status code: 1 and 2 both give the running text and colour, 0 the
        // closed ones; any other value sets neither, so a recycled holder keeps what an earlier
        // row left.
        if("1".equals(mData.get(position)[0])){
            holder.textViewStatus.setText("Game is running for today");
            holder.textViewStatus.setTextColor(context.getColor(R.color.ruuning));
        }else if("2".equals(mData.get(position)[0])) {
            holder.textViewStatus.setText("Game is running for today");
            holder.textViewStatus.setTextColor(context.getColor(R.color.ruuning));
        }else if("0".equals(mData.get(position)[0])){
            holder.textViewStatus.setText("Game is closed for today");
            holder.textViewStatus.setTextColor(context.getColor(R.color.closed));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        CardView cardViewKg;
        TextView textViewTitle;
        TextView textViewTime;
        TextView textViewPlay;
        TextView textViewInfo;
        TextView textViewStatus;
        TextView textViewopenTime;
        TextView textViewcloseTime;
        ViewHolder(View itemView) {
            super(itemView);
            this.textViewTitle=itemView.findViewById(R.id.title_gn);
            this.textViewTime= itemView.findViewById(R.id.game_result);
            this.textViewPlay = itemView.findViewById(R.id.playnow);
            this.textViewInfo=itemView.findViewById(R.id.tv_info1);
            this.textViewStatus = itemView.findViewById(R.id.game_status);
            this.textViewopenTime = itemView.findViewById(R.id.openTime);
            this.textViewcloseTime = itemView.findViewById(R.id.closeTime);
            cardViewKg = itemView.findViewById(R.id.game_cardkg);
        }
    }
}
