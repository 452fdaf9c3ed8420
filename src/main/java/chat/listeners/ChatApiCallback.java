/*
 * Receives the result of the chat request made from the message screen and moves to the UI thread
 * for both outcomes. On failure it logs the chat, the exception, the "/api/chat" endpoint and the
 * chat id, then runs the shared message error handling with the status code. On success the
 * returned chat is not read, and a task bound to the activity runs instead. The two other
 * callbacks that take byte counts have empty bodies.
 */
package chat.listeners;

import com.belrito.base.activity.chat.MessageScreenActivity;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.Chat;

import java.util.List;
import java.util.Map;

import app.checkout.ShopifyErrorLogger;

public class ChatApiCallback
        implements ApiCallback<Chat> {
    public final MessageScreenActivity activity;

    public final Chat chat;

    public final String chatId;

    public ChatApiCallback(MessageScreenActivity activity,
                           Chat chat, String chatId) {
        this.activity = activity;
        this.chat = chat;
        this.chatId = chatId;
    }

    @Override
    public void onFailure(ApiException exception, int statusCode,
                  Map<String, List<String>> responseHeaders) {
        ShopifyErrorLogger.logError(chat, exception, "Shopney", "/api/chat", chatId);
        final MessageScreenActivity activity = this.activity;
        activity.runOnUiThread(new MessageErrorTask(activity, statusCode));
    }

    @Override
    public void b(long bytes,
                  long contentLength, boolean done) {
    }

    @Override
    public void onSuccess(Chat result, int statusCode,
                  Map<String, List<String>> responseHeaders) {
        final MessageScreenActivity activity = this.activity;
        activity.runOnUiThread(new androidx.core.widget.d_2(activity, 4));
    }

    @Override
    public void d(long bytes,
                  long contentLength, boolean done) {
    }
}
