/*
 * Sends the open chat's text messages to the backend and turns each stored reply into a
 * ChatMessage for the screen. sendMessage picks the thread at screen.chatIndex and builds a TEXT
 * Message carrying the thread id, the visitor id and this device's id. It then starts an async
 * addMessage call with this object as the callback. onSuccess copies the returned fields and posts
 * an AddMessageTask to the screen's UI thread. Failures, both thrown and reported, are only
 * printed; by then ChatScreen has already emptied its input.
 */
package com.belrito.base.activity.chat;

import com.belrito.BelritoApplication;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ChatEndpointsApi;
import io.swagger.client.model.Message;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.model.ChatMessage;
import app.ui.AppNavigationUtils;
import chat.listeners.AddMessageTask;
import model.ChatThread;

/**
 * Sends the visitor's messages of the open chat to the backend; a stored message is appended to
 * the screen's list by AddMessageTask on the UI thread.
 */
public class ChatPresenter implements ApiCallback<Message> {
    public final ChatScreen screen;

    public ChatPresenter(ChatScreen screen) {
        this.screen = screen;
    }

    public void sendMessage(String text) {
        BelritoApplication application = BelritoApplication.instance;
        // chatIndex must still be a valid position in the application's current thread list; it is
        // the row position the chat was opened from.
        ChatThread thread = application.getChatThreads().get(screen.chatIndex);
        Message message = new Message().setChatId(thread.id).setText(text).setType(Message.TypeEnum.TEXT)
                .setDeviceId(AppNavigationUtils.getDeviceId()).setVisitorId(thread.visitorId);
        ChatEndpointsApi api = new ChatEndpointsApi(application.apiClient);
        // The header goes into the default map of the apiClient shared with every other API built
        // on it, so each send replaces the previous value with a new random UUID.
        api.apiClient.defaultHeaderMap.put("x-shopney-request-id", UUID.randomUUID().toString());
        // The token is read at send time, so a token refreshed elsewhere is picked up on the next
        // message.
        api.apiClient.setAccessToken(application.accessToken);
        try {
            api.addMessageAsync(thread.id, message, this);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Message result, int statusCode, Map<String, List<String>> responseHeaders) {
        ChatMessage item = new ChatMessage();
        item.id = result.getId();
        item.chatId = result.getChatId();
        item.text = result.getText();
        // A missing type becomes "" rather than null, so later code can read item.type without a
        // null check.
        item.type = result.getType() != null ? result.getType().getValue() : "";
        item.deviceId = result.getDeviceId();
        item.visitorId = result.getVisitorId();
        item.senderName = result.getSenderName();
        item.status = result.getStatus();
        // A missing create date becomes "", which MessageAdapter.show treats as empty and so hides
        // the date line for that message.
        item.createDate = result.getCreateDate() != null ? result.getCreateDate() : "";
        item.updateDate = AppNavigationUtils.formatValue(result.getUpdateDate());
        // The list change is posted with runOnUiThread so the adapter and its RecyclerView are
        // touched only on the UI thread.
        screen.runOnUiThread(new AddMessageTask(this, item));
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        // A failed send is only logged.
        e.printStackTrace();
    }

    @Override
    public void b(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void d(long bytesRead, long contentLength, boolean done) {
    }
}
