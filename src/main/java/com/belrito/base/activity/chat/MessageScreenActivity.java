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
    }

    /** The guest's e-mail is stored: it is not asked again. */
    public void onEmailSaved() {
        emailInput.setVisibility(View.GONE);
        emailError.setVisibility(View.GONE);
    }

    /**
     * Sends the checked form: the button waits and the progress shows until the answer. The send
     * button (app.handlers.ActivityActionClickListener kind 2), the token (chat.listeners.
     * AuthApiCallback) and the new chat (chat.listeners.ChatApiCallback) join here once they build:
     * all wait for app.ui.DialogHelper.
     */
    public void sendMessage() {
        progressBar.setVisibility(View.VISIBLE);
        sendButton.setEnabled(false);
    }
}
