/*
 * Handles the reply to the chat-list API call. On success it converts every Chat and its messages
 * into ChatThread and ChatMessage objects, swaps the whole list into the application's chats
 * field, posts a ChatUpdateEvent and reports true to the stored callback. On failure it logs the
 * error with the customer token, the endpoint and a visitor id, then reports false.
 */
package app.ui;

import com.belrito.BelritoApplication;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.checkout.ResultCallback;
import app.checkout.ShopifyErrorLogger;
import app.events.ChatUpdateEvent;
import app.handlers.MiscUtils;
import app.handlers.StringUrlUtils;
import model.ChatThread;
import app.model.ChatMessage;
import app.model.Customer;

public class ChatListCallback implements ApiCallback {
    public final String customerToken;
    public final String endpoint;
    public final ResultCallback callback;

    public ChatListCallback(String customerToken, String endpoint, ResultCallback callback) {
        this.customerToken = customerToken;
        this.endpoint = endpoint;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException exception, int statusCode, Map responseHeaders) {
        String visitorId;
        // The visitor id is the stored customer's email. With no stored customer it falls back to
        // the email kept in shared preferences, or an empty string if none was saved.
        Customer customer = OrderReviewPrefs.getCustomer(io.realm.Realm.getDefaultInstance());
        if (customer == null) {
            visitorId = BelritoApplication.instance.sharedPreferences.getString("email", "");
        } else {
            visitorId = customer.getEmail();
        }
        // Only deviceId (here the customer token) and visitorId are filled in; the other fields are
        // written as the literal text null.
        ShopifyErrorLogger.logError(MiscUtils.appendThreeStrings(StringUrlUtils.newBuilder("deviceId:"), this.customerToken,
                ", itemId:null, status:null, type:null, updateDate:null, visitorId:", visitorId), exception,
                "ExampleShop", "/api/chats", this.endpoint);
        // A failure reports false with no further arguments.
        this.callback.onResult(false);
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        // A null result changes nothing: the chat list keeps its old value and the callback is not
        // called.
        if (result != null) {
            BelritoApplication application = BelritoApplication.instance;
            ArrayList<ChatThread> chatList = new ArrayList<>();
            // The result must be a List of Chat; anything else throws ClassCastException here
            // before any state is changed.
            for (Chat chat : (List<Chat>) result) {
                ChatThread realmChat = new ChatThread();
                realmChat.id = chat.getId();
                realmChat.visitorId = chat.getVisitorId();
                if (chat.getCreateDate() != null) {
                    chat.getCreateDate().toString();
                }
                List<Message> messageList = chat.getMessages();
                ArrayList<ChatMessage> realmMessageList = new ArrayList<>();
                // Each chat must carry a non-null message list, because the loop reads it
                // directly.
                for (Message message : messageList) {
                    ChatMessage realmMessage = new ChatMessage();
                    if (message.getCreateDate() != null) {
                        // A missing create date becomes an empty string rather than null, so
                        // readers of createDate can rely on a non-null value.
                        realmMessage.createDate = message.getCreateDate().toString();
                    } else {
                        realmMessage.createDate = "";
                    }
                    realmMessage.id = message.getId();
                    realmMessage.chatId = message.getChatId();
                    realmMessage.text = message.getText();
                    realmMessage.deviceId = message.getDeviceId();
                    // The message type is stored as its enum value text, or as an empty string
                    // when absent.
                    realmMessage.type = message.getType() != null
                            ? message.getType().getValue()
                            : "";
                    realmMessage.imageUrl = message.getImageUrl();
                    realmMessage.productId = message.getProductId();
                    realmMessage.productTitle = message.getProductTitle();
                    realmMessage.productImage = message.getProductImage();
                    realmMessage.productPrice = message.getProductPrice();
                    realmMessage.senderName = message.getSenderName();
                    realmMessage.status = message.getStatus();
                    realmMessage.updateDate = AppNavigationUtils.formatValue(message.getUpdateDate());
                    realmMessage.visitorId = message.getVisitorId();
                    realmMessageList.add(realmMessage);
                }
                realmChat.messages = realmMessageList;
                if (chat.getStatus() != null) {
                    chat.getStatus().getValue();
                }
                realmChat.deviceId = chat.getDeviceId();
                chatList.add(realmChat);
            }
            // The list replaces the previous one outright; nothing is merged. The event is posted
            // only after the assignment, so subscribers that read chats see the new list. The
            // callback then gets true and an empty string.
            application.chats = chatList;
            org.greenrobot.eventbus.EventBus.getDefault().post(new ChatUpdateEvent("update"));
            this.callback.onResult(true, "");
        }
    }

    @Override
    public void b(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void d(long bytesRead, long contentLength, boolean done) {
    }
}
