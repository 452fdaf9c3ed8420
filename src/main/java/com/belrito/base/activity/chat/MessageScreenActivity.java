package com.belrito.base.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.BelritoBaseActivity;

import java.util.Collections;
import java.util.UUID;

import app.handlers.ActivityActionClickListener;
import app.handlers.ActivityActionRunnable;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import chat.listeners.AuthApiCallback;
import chat.listeners.ChatApiCallback;
import chat.listeners.MessageErrorTask;
import io.realm.Realm;
import io.swagger.client.ApiException;
import io.swagger.client.api.AuthEndpointsApi;
import io.swagger.client.api.ChatEndpointsApi;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;

/**
 * The form that starts a chat with the shop: e-mail (guests only), subject and message; extras
 * "subject" and "content" fill it in, "type" says where it was opened from.
 */
public class MessageScreenActivity extends BelritoBaseActivity {
    public ProgressBar progressBar;
    public Button sendButton;
    public String messageText;
    public EditText messageInput;
    public EditText emailInput;
    public TextView emailError;
    public EditText subjectInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_screen);
        ((TextView) findViewById(R.id.chat_title)).setText(R.string.chat_button_title_new_message);
        findViewById(R.id.chat_back).setOnClickListener(v -> onBackPressed());
        progressBar = findViewById(R.id.message_progress);
        sendButton = findViewById(R.id.message_send);
        messageInput = findViewById(R.id.message_input);
        emailInput = findViewById(R.id.message_email);
        emailError = findViewById(R.id.message_email_error);
        subjectInput = findViewById(R.id.message_subject);
        emailInput.setText(BelritoApplication.instance.preferences.getString("email", ""));
        emailInput.setVisibility(BelritoApplication.instance.loggedIn ? View.GONE : View.VISIBLE);
        subjectInput.setText(getIntent().getStringExtra("subject"));
        messageInput.setText(getIntent().getStringExtra("content"));
        sendButton.setOnClickListener(new ActivityActionClickListener(this, 2));
    }

    /** The guest's e-mail is stored: it is not asked again. */
    public void onEmailSaved() {
        emailInput.setVisibility(View.GONE);
        emailError.setVisibility(View.GONE);
    }

    /**
     * Sends the checked form: the button waits and the progress shows until the answer. The app
     * signs in to its backend (AuthApiCallback), then the chat is made with the message
     * (createChat, ChatApiCallback).
     */
    public void sendMessage() {
        progressBar.setVisibility(View.VISIBLE);
        sendButton.setEnabled(false);
        AuthenticateDto request = new AuthenticateDto().setApiKey(BelritoApplication.instance.apiClient.getApiKey())
                .setDeviceId(AppNavigationUtils.getDeviceId());
        String requestId = UUID.randomUUID().toString();
        try {
            new AuthEndpointsApi(BelritoApplication.instance.apiClient).authenticateAsync(request,
                    new AuthApiCallback(this, request, requestId));
        } catch (ApiException e) {
            runOnUiThread(new MessageErrorTask(this, e.getCode()));
        }
    }

    /** Opens the chat with the subject and the message as its first message. */
    public void createChat() {
        BelritoApplication app = BelritoApplication.instance;
        String visitor = app.loggedIn && OrderReviewPrefs.getCustomer(Realm.getDefaultInstance()) != null
                ? OrderReviewPrefs.getCustomer(Realm.getDefaultInstance()).getEmail() : app.preferences.getString("email", "");
        Message message = new Message().setType(Message.TypeEnum.TEXT).setDeviceId(AppNavigationUtils.getDeviceId())
                .setVisitorId(visitor).setText(subjectInput.getText().toString().trim() + "\n" + messageText.trim());
        Chat chat = new Chat().setDeviceId(AppNavigationUtils.getDeviceId()).setVisitorId(visitor)
                .setMessages(Collections.singletonList(message));
        ChatEndpointsApi api = new ChatEndpointsApi(app.apiClient);
        api.apiClient.setAccessToken(app.accessToken);
        try {
            api.createChatAsync(chat, new ChatApiCallback(this, chat, null));
        } catch (ApiException e) {
            new MessageErrorTask(this, e.getCode()).run();
        }
    }

    /** The chat is made: the conversations open in its place. */
    public void chatCreated() {
        progressBar.setVisibility(View.GONE);
        AppNavigationUtils.openConversationList(this);
        new ActivityActionRunnable(this, 1).run();
    }
}
