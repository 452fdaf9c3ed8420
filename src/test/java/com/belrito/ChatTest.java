package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.belrito.base.activity.chat.ChatScreen;

import java.util.ArrayList;
import java.util.List;

import app.model.ChatMessage;
import model.ChatThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void sentMessageIsStoredByTheBackendAndShownInTheChat() throws Exception {
        AppStart.launch();
        BelritoApplication app = BelritoApplication.instance;
        AppStart.authenticateBackend();
        ChatThread thread = new ChatThread();
        thread.id = "c1";
        thread.visitorId = "anna@example.com";
        thread.messages = new ArrayList<>();
        app.chats.add(thread);

        ChatScreen screen = Robolectric.buildActivity(ChatScreen.class,
                new Intent().putExtra("chatIndex", app.chats.size() - 1)).setup().get();
        ((EditText) screen.findViewById(R.id.chat_input)).setText("Is the dress lined?");
        screen.actionButton.performClick();
        AppStart.settle();

        assertEquals(1, screen.adapter.getItemCount());
        ChatMessage stored = thread.messages.get(0);
        assertEquals("c1", stored.chatId);
        assertEquals("SENT", stored.status);
        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(screen.getWindow().getDecorView(), texts);
        assertTrue(texts.contains("Is the dress lined?"));
    }
}
