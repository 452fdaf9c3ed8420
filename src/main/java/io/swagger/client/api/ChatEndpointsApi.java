package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chats between visitors and the shop.
 */
public class ChatEndpointsApi {
    public final ApiClient apiClient;

    public ChatEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * GET /api/chats: the chats matching every given filter; a null filter matches any chat. A
     * signed-in customer's token (null for a guest) goes as customerAccessToken.
     */
    public void getChatsAsync(String customerToken, String itemId, String status, String type, String updateDate, String visitorId,
                  ApiCallback<List<Chat>> callback) throws ApiException {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("customerAccessToken", customerToken);
        query.put("itemId", itemId);
        query.put("status", status);
        query.put("type", type);
        query.put("updateDate", updateDate);
        query.put("visitorId", visitorId);
        apiClient.executeAsync("GET", "/api/chats", query, null, new TypeToken<List<Chat>>() {}.getType(), callback);
    }

    /**
     * POST /api/chat: opens a chat; the answer is the chat with its id.
     */
    public void createChatAsync(Chat body, ApiCallback<Chat> callback) throws ApiException {
        if (body == null) {
            throw new ApiException("Missing the required parameter 'body'", 0, null, null);
        }
        apiClient.executeAsync("POST", "/api/chat", null, body, Chat.class, callback);
    }

    /**
     * POST /api/chat/{chatId}/message: adds a message to the chat; the answer is the stored message.
     */
    public void addMessageAsync(String chatId, Message body, ApiCallback<Message> callback) throws ApiException {
        if (chatId == null || body == null) {
            throw new ApiException("Missing the required parameter 'chatId' or 'body'", 0, null, null);
        }
        apiClient.executeAsync("POST", "/api/chat/" + apiClient.escape(chatId) + "/message", null, body, Message.class, callback);
    }
}
