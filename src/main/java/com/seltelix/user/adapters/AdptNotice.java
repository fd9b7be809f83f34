/*
 * Shows notice rows in a RecyclerView, each inflated from notice_card. The title joins entries 2
 * and 3 of a row with a space, and the note shows entry 1. Entry 0 is never displayed. The
 * caller's list is kept rather than copied, so the row count follows its current size.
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

public class AdptNotice extends RecyclerView.Adapter<AdptNotice.ViewHolder> {
    private final Context context;
    /**
     * Holds only the item view inflated most recently; each onCreateViewHolder call overwrites it.
     */
    View view;
    private final LayoutInflater mInflater;
    private final List<String[]> mData;

    public AdptNotice(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    @NonNull
    @Override
    public AdptNotice.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.notice_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdptNotice.ViewHolder holder, int position) {
        // row: {id, msg, dates, times}
        holder.textViewTitle.setText(mData.get(position)[2] + " " + mData.get(position)[3]);
        // For the row {"7", "Holiday", "a", "b"}, the title reads "a b" and the note reads
        // "Holiday". A row with fewer than four entries throws ArrayIndexOutOfBoundsException.
        holder.textViewNote.setText(mData.get(position)[1]);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        TextView textViewNote;
        /**
         * Looks up the title and note views once per inflated item, so binding only sets their
         * text.
         */
        ViewHolder(View itemView) {
            super(itemView);
            this.textViewTitle = itemView.findViewById(R.id.title_notetv);
            this.textViewNote = itemView.findViewById(R.id.note);
        }
    }
}
