/*
 * Shows the loyalty page. onCreateView enables JavaScript on the WebView and calls loadPage with
 * the "pageHandle" value from the "loyalty" config. loadPage builds a query from
 * AppNavigationUtils.queryFields and a SignUpTask for that handle and sends it through the
 * application's client. When the answer holds a page, its "body" goes to LocalPickupUpdateRunnable
 * (code 1) on the UI thread.
 */
package com.belrito.base.fragment.loyalty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.BaseFragment;

import app.callbacks.LocalPickupUpdateRunnable;
import app.model.AnalyticsConfig;
import app.ui.AppNavigationUtils;
import app.work.SignUpTask;
import kotlin.Unit;

/**
 * The loyalty page of the account: the shop's loyalty page (the storefront page whose handle the
 * loyalty integration's "pageHandle" setting names) in a web view.
 */
public class LoyaltyLionFragment extends BaseFragment {

    public WebView webView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loyalty_lion, container, false);
        webView = view.findViewById(R.id.loyaltyWebView);
        // JavaScript is turned on before any content can arrive from loadPage.
        webView.getSettings().setJavaScriptEnabled(true);
        loadPage(AnalyticsConfig.getConfigValue("loyalty", "pageHandle"));
        return view;
    }

    /** Reads the page (SignUpTask's page-by-handle query); its body shows through LocalPickupUpdateRunnable. */
    private void loadPage(String handle) {
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), new SignUpTask(handle));
        ((da.f_2) BelritoApplication.instance.client().c(query)).e(result -> {
            // A page is taken only from a result of type ca.b_2.b_3 whose a.b is non-null; any
            // other result leaves page null, and nothing is shown.
            fa.a_2 page = result instanceof ca.b_2.b_3 && ((ca.b_2.b_3) result).a.b != null
                    ? (fa.a_2) ((ca.b_2.b_3) result).a.b.e("page") : null;
            // The answer can arrive after the fragment is detached; getActivity is then null and
            // the body is dropped.
            if (page != null && getActivity() != null) {
                getActivity().runOnUiThread(new LocalPickupUpdateRunnable(this, true, new Object[]{page.e("body")}, 1));
            }
            // The callback has a Kotlin function type, so it must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }
}
