/*
 * A click listener whose behaviour is chosen by type, with first and second cast on each click.
 * Type 0 takes a message adapter and a chat message and opens the message's link in the in-app URL
 * screen under the "url" extra. Any other type takes a dialog helper and a Runnable, the same way
 * as BasketClickListener.
 */
package chat.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.activity.chat.ChatScreen;

import app.model.ChatMessage;

import app.ui.DialogHelper;

import tasks.CallbackTask;

public final class LinkClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public LinkClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
			// Opens the link attached to a chat message.
			ChatScreen.MessageAdapter adapter = (ChatScreen.MessageAdapter) first;
			ChatMessage item = (ChatMessage) second;
			String url = item.linkUrl;
			// A message without a link does nothing when clicked: no screen opens and no feedback
			// is shown.
			if (url != null) {
				Intent intent = new Intent(adapter.context, CommonShowcaseUrlActivity.class);
				intent.putExtra("url", url);
				adapter.chatScreen.startActivity(intent);
			}
			break;
            default:
            // Closes the dialog and runs the callback shortly after.
            DialogHelper builder = (DialogHelper) first;
            Runnable callback = (Runnable) second;
            builder.alertBuilder.dialog.dismiss();
            // The 500 ms delay runs on a handler bound to the looper of the clicking thread.
            new Handler().postDelayed(new CallbackTask(callback, 5), 500L);
			
			break;
        }
    }
}
