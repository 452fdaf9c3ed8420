/*
 * On a product message click, shows a loading dialog and then starts a product lookup by the
 * message's productId. The lookup callback receives the adapter, the dialog and the id, and the
 * dialog is left open here until something else dismisses it.
 */
package chat.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.activity.chat.ProductLookupCallback;

import app.model.ChatMessage;

import app.checkout.AppInitializer;

import app.ui.AppNavigationUtils;


public final class ProductClickListener implements View.OnClickListener {
	public final ChatScreen.MessageAdapter adapter;

	public final ChatMessage item;

	public ProductClickListener(ChatScreen.MessageAdapter adapter, ChatMessage item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ChatScreen.MessageAdapter adapter = this.adapter;
		ChatMessage item = this.item;
		String productHandle = item.productId;
		AlertDialog loadingDialog = AppNavigationUtils.createLoadingDialog(adapter.context);
		// The dialog is shown before the fetch starts, so it stays visible for the whole wait.
		loadingDialog.show();
		AppInitializer.fetchProduct(new fa.e_2(productHandle), new ProductLookupCallback(adapter, loadingDialog, productHandle));
	}
}
