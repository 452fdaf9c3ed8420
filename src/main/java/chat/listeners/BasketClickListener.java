/*
 * One listener class serves two unrelated clicks, chosen by type. The fields first and second are
 * untyped and are cast on each click, so passing the wrong pair for a type fails with
 * ClassCastException when the view is clicked, not when the listener is built.
 */
package chat.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.chat.ChatScreen;

import app.model.ChatMessage;

import app.ui.DialogHelper;

public final class BasketClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public BasketClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
			// Adds the product to the basket and opens the basket.
			ChatScreen.MessageAdapter adapter = (ChatScreen.MessageAdapter) first;
			ChatMessage item = (ChatMessage) second;
			BelritoApplication.instance.addToBasket(item.productId, true);
			// The basket is checked after the add: with at least one item the basket screen opens,
			// and with zero items a discount alert is shown instead.
			if (BelritoApplication.instance.getBasketItems().size() > 0) {
				Intent i = new Intent(adapter.context, CommonBasketActivity.class);
				adapter.chatScreen.startActivity(i);
			} else {
				new DialogHelper(adapter.context).showDiscountAlert();
			}
			
			break;
            default:
            // Closes the dialog and runs the callback shortly after.
            DialogHelper builder = (DialogHelper) first;
            Runnable callback = (Runnable) second;
            builder.alertBuilder.dialog.dismiss();
            // The 500 ms delay uses a Handler created with no arguments, which binds to the looper
            // of the clicking thread.
            new Handler().postDelayed(new tasks.CallbackTask(callback, 5), 500L);
			
			break;
        }
    }
}
