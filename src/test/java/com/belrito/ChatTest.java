/*
 * Drives the chat screens in Robolectric: sending into an existing thread, starting a new chat
 * from the message form, and a signed-in customer reaching that form through the account menu.
 * Each test launches the app first. It then builds each next activity from the intent the previous
 * one started, so the screens run in the order a user would take them. Results are checked against
 * the shared application's chat data and the texts visible in each window.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.belrito.base.activity.chat.ChatListScreen;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.theme5.activity.Theme5MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.ChatMessage;
import model.ChatThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void sentMessageIsStoredByTheBackendAndShownInTheChat() throws Exception {
        AppStart.launch();
        BelritoApplication app = BelritoApplication.instance;
        // A new thread with an empty message list is appended to the application's chats, so the
        // sent message is the only one the screen can show.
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

        // One adapter item and one stored message: sending both lists the message and records it
        // on the thread, carrying the thread's id and a SENT status.
        assertEquals(1, screen.adapter.getItemCount());
        ChatMessage stored = thread.messages.get(0);
        assertEquals("c1", stored.chatId);
        assertEquals("SENT", stored.status);
        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(screen.getWindow().getDecorView(), texts);
        assertTrue(texts.contains("Is the dress lined?"));
    }

    @Test
    public void newMessageRefusesAnEmptyTextThenStartsAChatOnTheBackend() throws Exception {
        AppStart.launch();
        MessageScreenActivity screen = Robolectric.buildActivity(MessageScreenActivity.class,
                new Intent().putExtra("type", "main")).setup().get();
        screen.emailInput.setText("anna@example.com");
        screen.subjectInput.setText("Sizes");
        // Email and subject are filled but the message is empty, so this click must raise the
        // please-fill alert instead of sending.
        screen.sendButton.performClick();
        assertNotNull(AppStart.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                screen.getString(R.string.application_alert_message_please_fill)));

        screen.messageInput.setText("Is the wool coat warm?");
        screen.sendButton.performClick();
        AppStart.settle();
        // After a valid send the form starts the chat list, and the list is built from that intent
        // to read the result.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatListScreen.class.getName(), next.getComponent().getClassName());
        ChatListScreen list = Robolectric.buildActivity(ChatListScreen.class, next).setup().get();
        AppStart.settle();

        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(list.getWindow().getDecorView(), texts);
        // A row of the list shows the subject and the first message joined by a newline.
        assertTrue(texts.toString(), texts.contains("Sizes\nIs the wool coat warm?"));
        // the new chat and the sample chat of the same visitor
        assertTrue(texts.toString(), java.util.Collections.frequency(texts, "anna@example.com") >= 2);
    }

    @Test
    public void signedInCustomerSeesHerNewChatInMessages() throws Exception {
        AppStart.launch();
        AppStart.logInSampleCustomer();
        Theme5MainActivity main = Robolectric.buildActivity(Theme5MainActivity.class).setup().get();
        // Opening the account menu puts the profile fragment in the container, and its chat row
        // leads to the chat list.
        main.showMenuScreen("MY_ACCOUNT", "m7", "My account", null, null);
        AppStart.settle();
        ((CommonProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).chatRow.performClick();
        ActivityController<ChatListScreen> list = Robolectric.buildActivity(ChatListScreen.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup();
        list.get().findViewById(R.id.chat_new_message).performClick();
        MessageScreenActivity screen = Robolectric.buildActivity(MessageScreenActivity.class,
                Shadows.shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // No email is typed here, unlike the anonymous form; the signed-in customer is taken as
        // the sender.
        screen.subjectInput.setText("Sizes");
        screen.messageInput.setText("Does the linen shirt run large?");
        screen.sendButton.performClick();
        AppStart.settle();
        ChatListScreen shown = Robolectric.buildActivity(ChatListScreen.class,
                Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        AppStart.settle();
        assertNotNull(AppStart.withText(shown.getWindow().getDecorView(), "Sizes\nDoes the linen shirt run large?"));
        // back on the list opened from Account, the chats load again
        list.pause().resume();
        AppStart.settle();
        // The sample customer's address must appear in the reloaded list of the first controller,
        // not only in the list built after sending.
        assertNotNull(AppStart.withText(list.get().getWindow().getDecorView(), "jane.doe@example.com"));
    }
}
