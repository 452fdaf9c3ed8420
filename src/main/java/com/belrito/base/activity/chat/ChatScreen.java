/*
 * Shows one conversation, chosen by the "chatIndex" extra, and sends new messages through
 * ChatPresenter. The adapter is built over the thread's own messages list, so it reflects whatever
 * that list holds whenever it is redrawn. The list is laid out from the bottom so the newest
 * message sits beside the input. A tap on send passes the trimmed, non-empty text to the
 * presenter, which reads chatIndex back from this screen to find the thread.
 */
package com.belrito.base.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.BelritoBaseActivity;

import java.util.List;

import app.model.ChatMessage;
import chat.listeners.LinkClickListener;
import chat.listeners.PhotoClickListener;
import chat.listeners.ProductClickListener;
import model.ChatThread;

/**
 * One conversation (the chat at "chatIndex" of the app's chats): its messages, with products,
 * links and photos, and a field to write the next message.
 */
public class ChatScreen extends BelritoBaseActivity {
    public MessageAdapter adapter;
    /**
     * Position in BelritoApplication's chat threads; ChatPresenter uses the same value to choose
     * the thread it sends to.
     */
    public int chatIndex;
    public Handler handler;
    public Activity activity;
    public RecyclerView recyclerView;
    public EditText input;
    public View actionButton;
    public ChatPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        activity = this;
        handler = getHandler();
        // A missing extra means 0, the first thread; with no threads at all, the get below throws.
        chatIndex = getIntent().getIntExtra("chatIndex", 0);
        ChatThread thread = BelritoApplication.instance.getChatThreads().get(chatIndex);
        ((TextView) findViewById(R.id.chat_title)).setText(R.string.chat_title_chat);
        findViewById(R.id.chat_back).setOnClickListener(v -> onBackPressed());
        recyclerView = findViewById(R.id.chat_messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation at the bottom next to the input and
        // starts a long one at its latest message.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given thread.messages itself, so its item count is that list's size at
        // each redraw.
        adapter = new MessageAdapter(this, this, thread.messages);
        recyclerView.setAdapter(adapter);
        presenter = new ChatPresenter(this);
        input = findViewById(R.id.chat_input);
        actionButton = findViewById(R.id.chat_send);
        actionButton.setOnClickListener(v -> {
            // Trimming means input of only spaces becomes "" and sends nothing; the field is
            // cleared before the send call, so a failed send does not restore the text.
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                input.setText("");
                presenter.sendMessage(text);
            }
        });
    }

    /**
     * The messages of the chat: the visitor's on the right, the shop's on the left with the
     * sender; a product message shows the product and its add-to-cart button.
     */
    public static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
        public final Context context;
        public final ChatScreen chatScreen;
        public final List<ChatMessage> items;

        public MessageAdapter(Context context, ChatScreen chatScreen, List<ChatMessage> items) {
            this.context = context;
            this.chatScreen = chatScreen;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ChatMessage item = items.get(position);
            // Any message carrying a device id is drawn as the visitor's own: aligned to the end
            // and with no sender line.
            boolean own = item.deviceId != null;
            ((LinearLayout) holder.itemView).setGravity(own ? Gravity.END : Gravity.START);
            // Passing null for the visitor's own messages makes show hide the sender view.
            show(holder.sender, own ? null : item.senderName);
            show(holder.text, item.text);
            show(holder.link, item.linkUrl);
            show(holder.date, item.createDate);
            // The photo and product blocks appear only when the message has an image URL or a
            // product id.
            holder.photo.setVisibility(item.imageUrl != null ? View.VISIBLE : View.GONE);
            holder.product.setVisibility(item.productId != null ? View.VISIBLE : View.GONE);
            // Title and price are set even when the product block is hidden, because holders are
            // reused and this overwrites the previous row's values.
            holder.productTitle.setText(item.productTitle);
            holder.productPrice.setText(item.productPrice);
            // New listeners are made on every bind so each holds the item now in this row, not the
            // one it held before recycling.
            holder.product.setOnClickListener(new ProductClickListener(this, item));
            holder.link.setOnClickListener(new LinkClickListener(this, item, 0));
            holder.photo.setOnClickListener(new PhotoClickListener(this, item));
        }

        /**
         * Hides the view for null or "" and shows it otherwise; for example, createDate "" hides
         * the date line.
         */
        private static void show(TextView view, String text) {
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            view.setText(text);
        }

        /**
         * The row's views are looked up once when the row is inflated and then reused across
         * binds.
         */
        public static class Holder extends RecyclerView.ViewHolder {
            final TextView sender;
            final TextView text;
            final TextView photo;
            final View product;
            final TextView productTitle;
            final TextView productPrice;
            final View basketButton;
            final TextView link;
            final TextView date;

            Holder(View view) {
                super(view);
                sender = view.findViewById(R.id.message_sender);
                text = view.findViewById(R.id.message_text);
                photo = view.findViewById(R.id.message_photo);
                product = view.findViewById(R.id.message_product);
                productTitle = view.findViewById(R.id.message_product_title);
                productPrice = view.findViewById(R.id.message_product_price);
                basketButton = view.findViewById(R.id.message_basket);
                link = view.findViewById(R.id.message_link);
                date = view.findViewById(R.id.message_date);
            }
        }
    }
}
