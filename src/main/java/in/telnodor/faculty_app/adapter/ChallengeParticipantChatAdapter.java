/*
 * Shows chat messages in a RecyclerView, inflating every row from one layout and styling it in
 * onBindViewHolder by comparing the message id with the signed-in user id. Own messages get end
 * gravity, a light green bubble and no name; the others get start gravity, a grey bubble and the
 * sender's name. The timestamp is formatted per row. setData swaps in a copy of the new list and
 * redraws every row.
 */
package in.telnodor.faculty_app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.model.ChalParticipantChatPojo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Chat messages, your own on the right and the others' on the left with the sender's name, each
 * with its time.
 */
public class ChallengeParticipantChatAdapter extends RecyclerView.Adapter<ChallengeParticipantChatAdapter.ViewHolder> {

    Context context;
    ArrayList<ChalParticipantChatPojo> messages;
    String myUserId;

    public ChallengeParticipantChatAdapter(Context context, ArrayList<ChalParticipantChatPojo> messages, String myUserId) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.messages = messages == null ? new ArrayList<>() : messages;
        this.myUserId = myUserId;
    }

    public void setData(ArrayList<ChalParticipantChatPojo> messages) {
        // The list is copied, so later edits to the caller's list do not show until setData is
        // called again.
        this.messages = new ArrayList<>(messages);
        notifyDataSetChanged();
    }

    public List<ChalParticipantChatPojo> getData() {
        // Returns the adapter's own list, so edits made through it show only after a notify call.
        return messages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.chal_user_chat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChalParticipantChatPojo message = messages.get(position);
        // myUserId must be non-null, since equals is called on it.
        boolean isMine = myUserId.equals(message.getId());
        // Every view property is set in both branches because rows are recycled; otherwise a row
        // could keep the look of the message it showed before.
        holder.llChatItem.setGravity(isMine ? Gravity.END : Gravity.START);
        holder.llChatBubble.setBackgroundColor(Color.parseColor(isMine ? "#DCEDC8" : "#EEEEEE"));
        holder.tvChatName.setVisibility(isMine ? View.GONE : View.VISIBLE);
        holder.tvChatName.setText(message.getName());
        holder.tvChatMsg.setText(message.getMsg());
        // Starts empty so that a bad timestamp clears the time a recycled row showed before.
        String time = "";
        try {
            // ts is read as epoch milliseconds and shown on a 12-hour clock in the device time
            // zone; 13:05 shows as "01:05 PM". Locale.US keeps AM/PM in English, and a non-numeric
            // ts leaves the time empty.
            time = new SimpleDateFormat("hh:mm a", Locale.US).format(new Date(Long.parseLong(message.getTs())));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        holder.tvChatTime.setText(time);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llChatItem, llChatBubble;
        TextView tvChatName, tvChatMsg, tvChatTime;

        public ViewHolder(View itemView) {
            super(itemView);
            llChatItem = itemView.findViewById(R.id.ll_chat_item);
            llChatBubble = itemView.findViewById(R.id.ll_chat_bubble);
            tvChatName = itemView.findViewById(R.id.tv_chat_name);
            tvChatMsg = itemView.findViewById(R.id.tv_chat_msg);
            tvChatTime = itemView.findViewById(R.id.tv_chat_time);
        }
    }
}
