package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.belrito.base.activity.chat.ChatScreen;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.AuthEndpointsApi;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
        CountDownLatch authenticated = new CountDownLatch(1);
        new AuthEndpointsApi(app.apiClient).authenticateAsync(new AuthenticateDto().setApiKey("belrito-sample-key")
                .setDeviceId("sample-device"), new ApiCallback<AuthenticateResponseDto>() {
            public void onSuccess(AuthenticateResponseDto result, int code, Map<String, List<String>> headers) {
                app.accessToken = result.b();
                authenticated.countDown();
            }
            public void onFailure(ApiException e, int code, Map<String, List<String>> headers) {
            }
            public void b(long written, long length, boolean done) {
            }
            public void d(long read, long length, boolean done) {
            }
        });
        assertTrue(authenticated.await(10, TimeUnit.SECONDS));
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
