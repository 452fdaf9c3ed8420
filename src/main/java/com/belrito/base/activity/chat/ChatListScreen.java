/*
 * Lists the visitor's chat threads as held by BelritoApplication and opens the new-message form
 * from its button. onResume first draws the threads already held, then starts a reload whose
 * callback redraws the list on the UI thread. Each redraw builds a fresh ChatListAdapter over
 * whatever getChatThreads returns at that moment, and the empty view follows that adapter's row
 * count.
 */
package com.belrito.base.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.ChatListAdapter;

import app.checkout.ResultCallback;
import app.work.MultiTaskRunnable;

/**
 * The visitor's conversations with the shop (the app's chats); a row opens the chat, the button
 * starts a new one on the message screen.
 */
public class ChatListScreen extends BelritoBaseActivity {
    public RecyclerView recyclerView;
    public ChatListAdapter adapter;
    /**
     * Shown only while the list has no rows; refresh sets it on every redraw.
     */
    public TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        ((TextView) findViewById(R.id.chat_title)).setText(R.string.chat_title_conversations);
        findViewById(R.id.chat_back).setOnClickListener(new app.handlers.ToolbarClickHandler(this, 3));
        recyclerView = findViewById(R.id.chat_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.chat_empty);
        // The "type" extra "main" tells MessageScreenActivity which screen opened the form.
        findViewById(R.id.chat_new_message).setOnClickListener(v -> {
            Intent intent = new Intent(this, MessageScreenActivity.class);
            intent.putExtra("type", "main");
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drawing the held threads first fills the screen at once instead of leaving it blank
        // until the reload answers.
        refresh();
        // the visitor's chats are loaded anew with the backend's token
        new MultiTaskRunnable(BelritoApplication.instance.accessToken,
                (ResultCallback) (success, args) -> runOnUiThread(this::refresh), 2).run();
    }

    /** Shows the chats as last loaded. */
    @Override
    public void refresh() {
        // A new adapter is made rather than notifying the old one, so the rows always reflect the
        // list getChatThreads returns now, even if that is a different list object.
        adapter = new ChatListAdapter(this, BelritoApplication.instance.getChatThreads());
        recyclerView.setAdapter(adapter);
        // For example, zero threads shows the empty view, and three threads hides it.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
