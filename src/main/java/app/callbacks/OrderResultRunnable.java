package app.callbacks;

import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.fragment.CommonOrderFragment;

import java.util.List;

/**
 * On the UI thread, the order list gets its rows: the orders of the result (their titles
 * translated) when it carries them, else the order group's own orders.
 */
public final class OrderResultRunnable implements Runnable {
    public final OrderResultCallback owner;
    public final boolean success;
    public final Object[] result;
    public final ca.o_2.c8_2 orderGroup;

    public OrderResultRunnable(OrderResultCallback owner, boolean success, Object[] result, ca.o_2.c8_2 orderGroup) {
        this.owner = owner;
        this.success = success;
        this.result = result;
        this.orderGroup = orderGroup;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        CommonOrderFragment fragment = owner.fragment;
        List<ca.o_2.d8_2> orders = success && result != null && result.length > 0 ? (List<ca.o_2.d8_2>) result[0] : orderGroup.getItems();
        fragment.recyclerView.setAdapter(new OrderShopifyAdapter(orders, fragment.getActivity(), fragment.emptyView));
    }
}
