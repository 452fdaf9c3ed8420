/*
 * Runs one of two deferred actions, chosen by kind. Kind 0 binds a chat message at an index in a
 * ChatListAdapter. Any other kind handles a failed showcase request on an AppInitializer: if
 * showcase JSON is cached it is tracked and parsed, and otherwise the ApiException is passed to
 * the initializer's upload callback.
 */
package app.listeners;

import android.text.TextUtils;

import com.belrito.base.adapter.ChatListAdapter;

import io.swagger.client.ApiException;

import java.lang.reflect.Type;
import java.util.List;

import app.checkout.AppInitializer;
import app.model.ChatMessage;
import app.showcase.ShowcaseCallback;
import app.ui.AnalyticsManager;
import app.ui.UploadCallback;
import app.checkout.ShowcaseItemListType;

public final class ShowcaseRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * For kind 0, the position at which the message is bound; for other kinds, the index passed to
     * the error callback.
     */
    public final int index;

    public ShowcaseRunnable(Object target, Object payload, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ChatListAdapter) this.target).bindItem((ChatMessage) this.payload, this.index);
                return;
            default:
                final AppInitializer productSyncTask = (AppInitializer) this.target;
                ApiException apiException = (ApiException) this.payload;
                int index = this.index;
                // The cached showcase JSON is stored in preferences under "multiShowcaseJson"; a
                // null or empty value means no cache.
                String string = productSyncTask.prefs.getString("multiShowcaseJson", null);
                if (!TextUtils.isEmpty(string)) {
                    AnalyticsManager.getInstance().trackShowcase("showcase");
                    // The cached JSON is parsed into a list with the initializer's Gson and the
                    // type from ShowcaseItemListType, after a "showcase" track call.
                    Type type = new ShowcaseItemListType(productSyncTask).getType();
                    List list = (List) productSyncTask.gson().fromJson(string, type);
                } else {
                    UploadCallback uploadCallback = productSyncTask.callback;
                    // With no cache and no callback set, the error is not reported anywhere.
                    if (uploadCallback != null) {
                        uploadCallback.onError(productSyncTask, apiException, index, new ShowcaseCallback(productSyncTask));
                    }
                }
                return;
        }
    }
}
