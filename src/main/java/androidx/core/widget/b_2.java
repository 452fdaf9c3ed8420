package androidx.core.widget;

import android.content.Intent;

import com.belrito.base.activity.CommonPreviewWebViewActivity;

import app.handlers.PreviewRetryRunnable;
import app.ui.OrderReviewPrefs;

/**
 * A task on its target, chosen by kind. Kind 4: the preview alert's web site button shows the
 * shop's web site in the preview web view. Kind 8: the OK of a shipping warning gives the form back.
 * Kind 9: a storefront request that failed tells its callback so.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((app.checkout.ResultCallback) target).onResult(false);
            return;
        }
        if (kind == 8) {
            new app.actions.DialogAction((com.belrito.base.fragment.CommonShippingFragment) target, 2).run();
            return;
        }
        PreviewRetryRunnable retry = (PreviewRetryRunnable) this.target;
        Intent intent = new Intent(retry.activity, CommonPreviewWebViewActivity.class);
        intent.putExtra("url", OrderReviewPrefs.getPreviewData(io.realm.Realm.getDefaultInstance()).getWebUrl());
        retry.activity.startActivity(intent);
    }
}
