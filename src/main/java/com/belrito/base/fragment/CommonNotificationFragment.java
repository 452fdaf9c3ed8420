/*
 * Pages through the device's notifications from the backend, ten at a time, and shows them in a
 * vertical list. loadNotifications is the only entry point for a request; it is called on view
 * creation and whenever the list is scrolled to its bottom. The page, hasMore and isLoading flags
 * guard it, and the reply goes to a NotificationResultCallback built on this fragment. A row's tap
 * marks the notification read and follows each link or product entry in its data. The permission
 * prompt is also offered once the view is created.
 */
package com.belrito.base.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.NotificationResultCallback;
import app.checkout.AppInitializer;
import app.checkout.JsonApiResultCallback;
import app.checkout.NotificationReadCallback;
import app.checkout.ShopifyErrorLogger;
import app.listeners.ActionClickListener;
import app.res.AppDrawableIds;
import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;
import app.ui.ProductFetchCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.NotificationEndpointsApi;
import model.NotificationDataRealm;
import model.NotificationRealm;

/**
 * The notifications sent to this device, newest first, ten a page from the backend; the next page
 * loads when the list reaches its end. A tapped one is marked read and opens its target.
 */
public class CommonNotificationFragment extends BaseFragment {
    /**
     * The adapter reads rows from this list by position.
     */
    public final List<NotificationRealm> notifications = new ArrayList<>();
    /**
     * Sent as the page number, with a page size of 10, and also handed to the result callback.
     */
    public int page;
    /**
     * Starts true so the first request can go out; once false, loadNotifications does nothing.
     */
    public boolean hasMore = true;
    public boolean isLoading;
    public View loadingView;
    public View emptyView;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_notification, container, false);
        loadingView = view.findViewById(R.id.notification_loading);
        emptyView = view.findViewById(R.id.notification_empty);
        recyclerView = view.findViewById(R.id.notification_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new NotificationAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                // This fires on every scroll event at the bottom; the guards in loadNotifications
                // keep the events from starting overlapping requests.
                if (!list.canScrollVertically(1)) {
                    loadNotifications();
                }
            }
        });
        // The first page is requested before the permission prompt is considered.
        loadNotifications();
        askNotificationPermission();
        return view;
    }

    /**
     * Until the shopper has allowed them once (NotificationPermissionRunnable stores the answer),
     * the list asks to allow notifications; Allow asks the system for the permission.
     */
    public void askNotificationPermission() {
        // The stored flag defaults to true when it was never written, so the prompt appears unless
        // the flag was stored as false or the permission is already granted.
        if (!BelritoApplication.instance.preferences.getBoolean("notificationPermission", true)
                || ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        DialogHelper dialogHelper = new DialogHelper(requireActivity());
        dialogHelper.showAlert(AppDrawableIds.question_icon, getString(R.string.notification_permission_title),
                getString(R.string.notification_permission_message), getString(R.string.notification_permission_allow), null, true);
        // The activity is captured now, so the later tap asks for the permission from the activity
        // that showed the dialog.
        Activity activity = requireActivity();
        // The confirm button asks the system for POST_NOTIFICATIONS with request code 204; the
        // activity receives the answer under that code.
        dialogHelper.alertBuilder.getConfirmButton().setOnClickListener(new ActionClickListener(dialogHelper,
                (Runnable) () -> ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 204), 1));
    }

    /** Asks the backend for the next page, unless one is loading or the last has come. */
    public void loadNotifications() {
        // Stops a second request while one is in flight, and any request after the last page.
        if (isLoading || !hasMore) {
            return;
        }
        // Set before the asynchronous call, so scroll events that arrive before the reply are
        // ignored.
        isLoading = true;
        try {
            new NotificationEndpointsApi(BelritoApplication.instance.apiClient).getNotificationsAsync(AppNavigationUtils.getDeviceId(),
                    page, 10, new JsonApiResultCallback(new NotificationResultCallback(this), page));
        } catch (ApiException e) {
            // If the call cannot even be started, the page is logged and the result callback is
            // told false, just as for a failed reply.
            ShopifyErrorLogger.logError("page:" + page, e, "Northwind", "/api/notification/list", null);
            new NotificationResultCallback(this).onResult(false);
        }
    }

    /** A tapped notification is marked read on the backend and opens its target: a link, or a product. */
    public void openNotification(NotificationRealm notification) {
        // Built once, so both the asynchronous reply and a synchronous failure go to the same
        // callback.
        NotificationReadCallback readCallback = new NotificationReadCallback(null, notification.getId(), "notification");
        try {
            new NotificationEndpointsApi(BelritoApplication.instance.apiClient).readNotificationAsync(notification.getId(), readCallback);
        } catch (ApiException e) {
            // A failure to start the call is passed on with status 0 and no headers.
            readCallback.onFailure(e, 0, null);
        }
        // Every data entry is checked, so a notification that carries both a deepLink and a
        // productId does both.
        for (NotificationDataRealm data : notification.getData()) {
            if ("deepLink".equals(data.getKey())) {
                AppNavigationUtils.handleLink(requireActivity(), data.getValue());
            } else if ("productId".equals(data.getKey())) {
                // The loading dialog is shown before the fetch starts and is handed to
                // ProductFetchCallback along with the product id.
                AlertDialog dialog = AppNavigationUtils.createLoadingDialog(requireActivity());
                dialog.show();
                AppInitializer.fetchProduct(new fa.e_2(data.getValue()), new ProductFetchCallback(requireActivity(), dialog, null, data.getValue(), 1));
            }
        }
    }

    class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            NotificationRealm notification = notifications.get(position);
            holder.title.setText(notification.getTitle());
            holder.body.setText(notification.getBody());
            holder.itemView.setOnClickListener(v -> openNotification(notification));
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView body;

            Holder(View view) {
                super(view);
                title = view.findViewById(R.id.notification_title);
                body = view.findViewById(R.id.notification_body);
            }
        }
    }
}
