/*
 * Shows pending bids in a RecyclerView, built from string-array rows, and lets the user delete
 * rows before submitting. In each row, columns 0 and 1 fill two text fields, and column 2, a
 * numeric bet code, picks an Open or Close label. A delete removes the row from the list passed to
 * the constructor, recomputes the bid count and points total, and rewrites the button passed in.
 * The adapter therefore shares that list and button with whoever created it. Row clicks go to an
 * optional ItemClickListener.
 */
package com.seltelix.user.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltelix.user.R;

import java.util.List;

public class AdptPlayGames extends RecyclerView.Adapter<AdptPlayGames.ViewHolder> {

    /**
     * The caller's own list, not a copy, so deletions here also change the caller's data; each
     * array needs at least three entries, with entries 1 and 2 parseable as integers.
     */
    private final List<String[]> mData;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    View view;
    private final Context context;
    /**
     * Its label is rewritten after every delete to show the remaining bid count and total.
     */
    private final Button btn_submit;

    public AdptPlayGames(final Context context, final List<String[]> data, final Button btn_submit) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        this.btn_submit = btn_submit;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        view = mInflater.inflate(R.layout.addedgame, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Parsed in each branch below; a non-numeric code throws NumberFormatException during
        // binding.
        String betCode = mData.get(position)[2];

        holder.buttonDelete.setOnClickListener(view -> {

            // Read at click time instead of using the bound position, because earlier deletions
            // shift rows without rebinding this listener.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            mData.remove(pos);
            String bidCount = String.valueOf(mData.size());
            // Summed from column 1 of the remaining rows, e.g. points 10 and 20 give "SUBMIT (bids
            // : 2, amt : 30)".
            int totalPoints=0;
            for (int a=0; a<mData.size(); a++){

                totalPoints=totalPoints+Integer.parseInt(mData.get(a)[1]);
            }
            if (mData.size()==0) {
                btn_submit.setText("SUBMIT");
            }else {
                btn_submit.setText("SUBMIT (bids : "+bidCount+", amt : "+totalPoints+")");
            }

            notifyItemRemoved(pos);
            // Rebinds rows from the deleted position onward so their displayed data matches the
            // shifted list.
            notifyItemRangeChanged(pos, mData.size());

        });

        holder.textView_digit.setText(mData.get(position)[0]+"");
        holder.textView_number.setText(mData.get(position)[1]+"");

        // Codes 3 to 7 show Open and 8 to 11 show Close; any other code sets no label.
        if (Integer.parseInt(betCode) == 3) {
            holder.textView_name.setText("Open");
        } else if (Integer.parseInt(betCode) == 4) {
            holder.textView_name.setText("Open");
        } else if (Integer.parseInt(betCode) == 5) {
            holder.textView_name.setText("Open");
        } else if (Integer.parseInt(betCode) == 6) {
            holder.textView_name.setText("Open");
        } else if (Integer.parseInt(betCode) == 7) {
            holder.textView_name.setText("Open");
        } else if (Integer.parseInt(betCode) == 8) {
            holder.textView_name.setText("Close");
        } else if (Integer.parseInt(betCode) == 9) {
            holder.textView_name.setText("Close");
        } else if (Integer.parseInt(betCode) == 10) {
            holder.textView_name.setText("Close");
        } else if (Integer.parseInt(betCode) == 11) {
            holder.textView_name.setText("Close");
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView_digit;
        TextView textView_number;
        TextView textView_name;
        ImageButton buttonDelete;

        ViewHolder(final View itemView) {

            super(itemView);
            textView_digit = itemView.findViewById(R.id.option_number);
            textView_number = itemView.findViewById(R.id.option_points);
            textView_name = itemView.findViewById(R.id.option_types);

            buttonDelete = itemView.findViewById(R.id.delete_data);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            // Does nothing until setClickListener has been called; passes the holder's current
            // adapter position.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Returns only column 0 of the row at that index.
     */
    public String getItem(final int id) {

        return mData.get(id)[0];
    }

    public void setClickListener(final ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
