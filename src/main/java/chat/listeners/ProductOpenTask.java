/*
 * Finishes a product lookup started from a chat message. It always dismisses the loading dialog
 * first. Then it either opens the product detail screen for the id or, when the product was not
 * found, shows a warning alert with an OK button. The detail screen receives the id both on its
 * own and as a one-element list.
 */
package chat.listeners;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.activity.chat.ProductLookupCallback;

import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;

import resources.AppStringIds;

public final class ProductOpenTask implements Runnable {
    public final ProductLookupCallback callback;
    public final AlertDialog dialog;
    public final boolean found;
    public final String productId;

    public ProductOpenTask(ProductLookupCallback callback, AlertDialog dialog, boolean found,
                    String productId) {
        this.callback = callback;
        this.dialog = dialog;
        this.found = found;
        this.productId = productId;
    }

    @Override
    public void run() {
        ProductLookupCallback callback = this.callback;
        AlertDialog dialog = this.dialog;
        boolean found = this.found;
        String id = this.productId;
        dialog.dismiss();
        if (found) {
            // The detail screen class is looked up at run time by the "productDetail" key rather
            // than named here.
            Class cls = AppNavigationUtils.getActivityClass("productDetail", true);
            Intent intent = new Intent(callback.adapter.context, cls);
            // For example, id "abc" gives a productIdList of {"abc"}, so the list holds only this
            // product.
            String[] array = new String[]{id};
            intent.putExtra("productId", id);
            intent.putExtra("productIdList", array);
            callback.adapter.chatScreen.startActivity(intent);
        } else {
            ChatScreen.MessageAdapter adapter = callback.adapter;
            new DialogHelper(adapter.context).showWarningAlert(adapter.chatScreen.getString(AppStringIds.chat_application_alert_message_no_product), callback.adapter.chatScreen.getString(AppStringIds.button_title_ok), null, false);
        }
    }
}
