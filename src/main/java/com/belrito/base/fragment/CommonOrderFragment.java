package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import app.checkout.ShopifyErrorLogger;
import app.handlers.OrderCallbackHolder;
import app.ui.AppNavigationUtils;
import kotlin.Unit;

/**
 * The signed-in customer's orders, newest first: each row opens the order, its button orders the
 * same lines again. With no orders (or no customer) the empty view shows.
 */
public class CommonOrderFragment extends BaseFragment {
    /** The fields of an order the list, the detail and the reorder read. */
    static final String ORDER_FIELDS = "edges{node{id,name,orderNumber,processedAt,financialStatus,fulfillmentStatus,statusUrl,currencyCode,"
            + "subtotalPrice{amount,currencyCode},totalShippingPrice{amount,currencyCode},totalTax{amount,currencyCode},totalPrice{amount,currencyCode},"
            + "successfulFulfillments{trackingCompany,trackingInfo{number,url}},"
            + "lineItems(first:250){edges{node{title,quantity,originalTotalPrice{amount,currencyCode},"
            + "variant{id,title,price{amount,currencyCode},compareAtPrice{amount,currencyCode},product{id}}}}}}}";

    public View loadingView;
    public View emptyView;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_order, container, false);
        loadingView = view.findViewById(R.id.order_loading);
        emptyView = view.findViewById(R.id.order_empty);
        recyclerView = view.findViewById(R.id.order_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadOrders();
        return view;
    }

    /** Reads the customer's orders with the stored customer token. */
    public void loadOrders() {
        String token = AppNavigationUtils.getCustomerToken();
        if (token == null) {
            showEmpty();
            return;
        }
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), root -> root.d(token, customer -> {
            customer.b("orders(first:50,reverse:true){");
            customer.a.append(ORDER_FIELDS).append('}');
        }));
        // the result goes through the order holder: rows (their titles translated where the
        // translation is on), the empty view, or the error
        OrderCallbackHolder holder = new OrderCallbackHolder(this);
        ((da.f_2) BelritoApplication.instance.client().c(query)).e(result -> {
            if (result instanceof ca.b_2.b_3 && ((ca.b_2.b_3) result).a.b != null) {
                ca.o_2.q3_2 customer = ((ca.o_2.ea_2) ((ca.b_2.b_3) result).a.b).getCustomer();
                ca.o_2.c8_2 orders = customer == null ? null : (ca.o_2.c8_2) customer.e("orders");
                if (orders == null) {
                    holder.onResult(false);
                } else {
                    holder.onResult(true, orders);
                }
            } else {
                ShopifyErrorLogger.logError(query, result, "Shopify", "getOrders", null);
                holder.onResult(false);
            }
            return Unit.INSTANCE;
        });
    }

    public void showEmpty() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
