package com.appsflyer.internal;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.List;

import app.callbacks.ErrorOrCurrencyRunnable;
import app.checkout.ResultCallback;
import app.handlers.SignUpRunnable;

/**
 * An app callback under a shrunk name. Case 1: the size-chart provider's answer, handed to the
 * product page's KiwiCallback. Case 4: the shipping step's rates, polled for after the
 * address went onto the checkout; on the main thread they are offered, or a warning is shown.
 */
public final class a_2 implements ResultCallback, com.android.volley.Response.Listener<String> {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        CommonShippingFragment fragment = (CommonShippingFragment) target;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!fragment.isAdded()) {
                return;
            }
            if (success) {
                new SignUpRunnable(fragment, 1).run();
                fragment.showRates((List<?>) args[0]);
            } else {
                new ErrorOrCurrencyRunnable(fragment, args, 0).run();
            }
        });
    }

    @Override
    public void onResponse(String response) {
        BaseProductDetailActivity.KiwiCallback callback = (BaseProductDetailActivity.KiwiCallback) target;
        callback.response = response;
        callback.onResult(true);
    }
}
