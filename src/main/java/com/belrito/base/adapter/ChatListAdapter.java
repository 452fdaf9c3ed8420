/*
 * Lists chat threads, one row each, titled with the thread's visitor id and showing its last
 * message's text and date. A tap opens ChatScreen with the row's adapter position as "chatIndex",
 * so the row order must match the application's thread list that ChatScreen indexes. bindItem lets
 * callers update a visible row's last message without a full redraw. Long presses record the row
 * in a static field shared by all holders.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.chat.ChatScreen;

import java.util.List;

import app.model.ChatMessage;
import model.ChatThread;

/**
 * The visitor's conversations, each shown by its last message; a row opens its chat.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {
    public final Activity activity;
    public final List<ChatThread> chats;
    /**
     * Set when the adapter is attached; until then bindItem does nothing.
     */
    public RecyclerView recyclerView;

    public ChatListAdapter(Activity activity, List<ChatThread> chats) {
        this.activity = activity;
        this.chats = chats;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_chat_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        List<ChatMessage> messages = chats.get(position).messages;
        holder.title.setText(chats.get(position).visitorId);
        // Only a thread with at least one message binds the text and date lines; the last element
        // is taken as the latest.
        if (messages != null && !messages.isEmpty()) {
            holder.bind(messages.get(messages.size() - 1));
        }
    }

    /** Shows message as the last message of the row at index (if the row is on screen). */
    public void bindItem(ChatMessage message, int index) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so off-screen rows
        // are skipped and get their last message on their next bind.
        ViewHolder holder = recyclerView == null ? null : (ViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
        if (holder != null) {
            holder.bind(message);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /** The row last long-pressed. */
        public static int position = -1;
        final TextView title;
        final TextView text;
        final TextView date;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.chat_row_title);
            text = view.findViewById(R.id.chat_row_text);
            date = view.findViewById(R.id.chat_row_date);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        void bind(ChatMessage message) {
            // Falls back in order: text, then product title, then the photo label if there is an
            // image, then the link URL. For example, a message with no text and product title
            // "Scarf" shows "Scarf".
            text.setText(message.text != null ? message.text : message.productTitle != null ? message.productTitle
                    : message.imageUrl != null ? text.getContext().getString(R.string.chat_text_photo) : message.linkUrl);
            date.setText(message.createDate);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(view.getContext(), ChatScreen.class);
            // getAdapterPosition is read at tap time, so it matches the row's current place in the
            // list.
            intent.putExtra("chatIndex", getAdapterPosition());
            view.getContext().startActivity(intent);
        }

        @Override
        public boolean onLongClick(View view) {
            position = getAdapterPosition();
            // Returning false leaves the long press unconsumed, so other long-press handling on
            // the view can still run.
            return false;
        }
    }
}
