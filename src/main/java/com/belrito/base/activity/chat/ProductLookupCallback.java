package com.belrito.base.activity.chat;

import android.app.AlertDialog;

import app.ui.BooleanCallback;
import chat.listeners.ProductOpenTask;

/** The product of a chat message is looked up; the answer opens it or warns (ProductOpenTask, on the UI thread). */
public class ProductLookupCallback implements BooleanCallback {
    public final ChatScreen.MessageAdapter adapter;
    public final AlertDialog dialog;
    public final String productId;

    public ProductLookupCallback(ChatScreen.MessageAdapter adapter, AlertDialog dialog, String productId) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.productId = productId;
    }

    @Override
    public void onComplete(boolean success) {
        adapter.chatScreen.runOnUiThread(new ProductOpenTask(this, dialog, success, productId));
    }
}
