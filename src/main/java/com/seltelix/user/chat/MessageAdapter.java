/*
 * Shows chat messages as list rows, using a sent layout when a message's sender id equals the user
 * id given to the constructor and a received layout otherwise. getItemViewType and getView apply
 * the same sender test, so a recycled row always already has the layout its message needs. Each
 * row then shows text, an image or a fixed voice label according to the message type.
 */
package com.seltelix.user.chat;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltelix.user.R;
import com.seltelix.user.api.response.Message;

import java.util.List;

public class MessageAdapter extends ArrayAdapter<Message> {

    private final int VIEW_TYPE_SENT = 0;
    private final int VIEW_TYPE_RECEIVED = 1;

    /**
     * The current user's id, compared with each message's sender id to pick its row kind.
     */
    private final int userId;

    public MessageAdapter(Context context, List<Message> messages, int userId) {
        super(context, 0, messages);
        this.userId = userId;
    }

    // Sent and received rows use different layouts, so recycled views must come from the same kind
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the layout choice in getView, or a recycled row could carry the wrong
        // bubble layout.
        return getItem(position).getSenderId() == userId ? VIEW_TYPE_SENT : VIEW_TYPE_RECEIVED;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Message message = getItem(position);
        if (convertView == null) {
            // A row is only inflated when none is recycled, and a recycled row is already the
            // right kind, so the layout choice here is needed only on first use.
            convertView = LayoutInflater.from(getContext()).inflate(message.getSenderId() == userId ? R.layout.item_message_sent : R.layout.item_message_received, parent, false);
        }
        TextView textView=convertView.findViewById(R.id.message_text);
        ImageView imageView=convertView.findViewById(R.id.message_image);
        // A null message type throws here; a type other than the three below leaves the row's
        // visibility and text as inflated or recycled.
        if(message.getMessageType().equals("text")){
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setText(message.getMessageContent());
        }else if(message.getMessageType().equals("image")){
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // For image messages the content holds a URI string.
            imageView.setImageURI(Uri.parse(message.getMessageContent()));
        }else if(message.getMessageType().equals("voice")){
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // Voice messages show this fixed label instead of their content.
            textView.setText("Voice message");
        }
        return convertView;
    }
}
