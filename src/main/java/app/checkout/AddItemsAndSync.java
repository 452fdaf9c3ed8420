/*
 * Runs as a task that appends line items mapped from a query result to a shared list, then passes
 * the whole list to OrderReviewPrefs.syncItems and reports the sync outcome to a BoolCallback.
 */
package app.checkout;

import androidx.annotation.Nullable;

import app.ui.BoolCallback;
import app.ui.OrderReviewPrefs;
import app.ui.ProductMapper;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;

public class AddItemsAndSync implements Runnable {

    public final ca.b_2 result;
    public final ArrayList items;
    public final BoolCallback listener;

    public AddItemsAndSync(ca.b_2 response, ArrayList arrayList, BoolCallback boolCallback) {
        this.result = response;
        this.items = arrayList;
        this.listener = boolCallback;
    }

    @Override
    public void run() {
        // The stored result must be a b_3 whose payload is an ea_2, or the cast throws
        // ClassCastException.
        List<ca.o_2.x7_2> nodes = ((ca.o_2.ea_2) ((ca.b_2.b_3) this.result).a.b).r();
        // The list is changed in place, so the caller's own list also holds the mapped items
        // before the sync starts.
        this.items.addAll(ProductMapper.mapLineItems(nodes, BelritoApplication.instance.storeConfig));
        ArrayList arrayList = this.items;
        io.realm.Realm.getDefaultInstance();
        OrderReviewPrefs.syncItems(arrayList, new ResultCallback() {
            @Override
            public void onResult(boolean success, @Nullable Object... args) {
                AddItemsAndSync.this.listener.onDone(success);
            }
        });
    }
}
