package com.belrito.base.service;

import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.ScanActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.UUID;

import app.checkout.AuthenticateCallback;
import app.ui.AppNavigationUtils;
import app.ui.NotificationHelper;
import io.swagger.client.ApiException;
import io.swagger.client.api.AuthEndpointsApi;
import io.swagger.client.model.AuthenticateDto;

/**
 * The app's push service: a received message is shown as a notification that opens the app with
 * the message's data as extras; a new push token signs the device in to the app's backend.
 */
public class FirebaseMessageService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String body = message.getNotification() != null ? message.getNotification().getBody() : data.get("body");
        Intent intent = new Intent(this, ScanActivity.class);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        int id = message.getMessageId() != null ? message.getMessageId().hashCode() : (int) System.currentTimeMillis();
        new NotificationHelper(this).showNotification(id, body, intent, data.get("deepLink"));
    }

    @Override
    public void onNewToken(String token) {
        signIn(this);
    }

    /** The device signs in to the app's backend with the app's API key (AuthenticateCallback keeps the token). */
    public static void signIn(FirebaseMessageService service) {
        BelritoApplication app = BelritoApplication.instance;
        AuthenticateDto request = new AuthenticateDto().setApiKey(app.apiClient.getApiKey()).setDeviceId(AppNavigationUtils.getDeviceId());
        try {
            new AuthEndpointsApi(app.apiClient).authenticateAsync(request,
                    new AuthenticateCallback(service, request, UUID.randomUUID().toString()));
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
