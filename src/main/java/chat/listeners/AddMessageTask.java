/*
 * Appends a chat message to the thread the chat screen is showing, picked by the screen's index
 * into the application's list of threads. It then tells the adapter that a row was added at the
 * end and posts a follow-up task to the screen's handler.
 */
package chat.listeners;

import com.google.android.exoplayer2.ui.w_2;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.chat.ChatPresenter;
import com.belrito.base.activity.chat.ChatScreen;

import app.model.ChatMessage;
import model.ChatThread;

public final class AddMessageTask implements Runnable {
    public final ChatPresenter presenter;
    public final ChatMessage item;

    public AddMessageTask(ChatPresenter presenter, ChatMessage item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void run() {
        ChatPresenter presenter = this.presenter;
        ChatMessage item = this.item;
        ChatScreen.MessageAdapter adapter = presenter.screen.adapter;
        ((ChatThread) BelritoApplication.instance.getChatThreads().get(adapter.chatScreen.chatIndex)).messages.add(item);
        adapter.notifyItemInserted(adapter.items.size() - 1);
        ChatScreen screen = presenter.screen;
        // Handler.post queues the task to run on a later pass of the handler's looper, after this
        // insert.
        screen.handler.post(new w_2(screen, 3));
    }
}
