/*
 * Opens the chat message's image in the full-screen photo activity, passing its URL under
 * "photoUrl" and "chat" under "from".
 */
package chat.listeners;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.Theme2ShowPhotoActivity;
import com.belrito.base.activity.chat.ChatScreen;

import app.model.ChatMessage;

public final class PhotoClickListener implements View.OnClickListener {
	public final ChatScreen.MessageAdapter adapter;

	public final ChatMessage item;

	public PhotoClickListener(ChatScreen.MessageAdapter adapter, ChatMessage item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ChatScreen.MessageAdapter adapter = this.adapter;
		ChatMessage item = this.item;
		Intent intent = new Intent(adapter.context, Theme2ShowPhotoActivity.class);
		// A null imageUrl is passed on unchanged, since no check is made before the extra is put.
		intent.putExtra("photoUrl", item.imageUrl);
		intent.putExtra("from", "chat");
		adapter.chatScreen.startActivity(intent);
		// Passing zero for both animations turns off the window transition into the photo screen.
		adapter.chatScreen.overridePendingTransition(0, 0);
	}
}
