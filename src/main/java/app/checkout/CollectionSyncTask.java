package app.checkout;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import com.belrito.BelritoApplication;

import app.callbacks.CollectionSyncCallback;
import app.ui.AppNavigationUtils;
import kotlin.Unit;

/** A collection by its handle (the last part of its link): its id and title. */
public final class CollectionSyncTask {
    private CollectionSyncTask() {
    }

    public static void fetchCollection(String handle, CollectionSyncCallback callback) {
        fetchCollection(handle, callback::onCollection);
    }

    /** The collection's node, or null when the shop has none under the handle, goes to found on the main thread. */
    public static void fetchCollection(String handle, ValueCallback<fa.a_2> found) {
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), root -> {
            root.a.append("collection(handle:");
            fa.g_2.a(root.a, handle);
            root.a.append("){id,title}");
        });
        ((da.f_2) BelritoApplication.instance.client().c(query)).e(result -> {
            fa.a_2 collection = AppInitializer.hasUsableData((ca.b_2) result)
                    ? (fa.a_2) ((ca.b_2.b_3) result).a.b.e("collection") : null;
            new Handler(Looper.getMainLooper()).post(() -> found.onReceiveValue(collection));
            return Unit.INSTANCE;
        });
    }
}
