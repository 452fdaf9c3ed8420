package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.service.FirebaseMessageService;

import app.checkout.AppInitializer;
import app.retry.RetryRunnable;
import app.task.ActionRunnable;
import app.showcase.ShowcaseCallback;
import app.model.PushMessage;
import app.ui.AnalyticsEvents;
import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;
import app.ui.OrderReviewPrefs;
import app.ui.UploadCallback;

/**
 * The launcher: loads the shop's config, then opens the main screen. Pushes open it too, with the
 * extra "abandonCart" or "welcomePush": the opening is reported and the extras go on to the main screen.
 * A link it was opened with (shop link, push deep link, deferred deep link) opens after the main screen.
 */
public class ScanActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // the device signs in to the app's backend, as the push service does with a new token
        FirebaseMessageService.signIn(null);
        new AppInitializer(this, new ScanCallback(this)).start();
    }

    /** The load's reports: when done the main screen opens; an error offers to try again or the web site. */
    public static final class ScanCallback implements UploadCallback {
        public final ScanActivity outer;

        public ScanCallback(ScanActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish() {
            // A push opened the app: reported once the config has turned the analytics services on.
            if (outer.getIntent().getBooleanExtra("welcomePush", false)) {
                AnalyticsEvents.getInstance().trackWelcomePushOpened();
            }
            if (outer.getIntent().getBooleanExtra("abandonCart", false)) {
                PushMessage push = OrderReviewPrefs.getAbandonCartPush();
                AnalyticsEvents.getInstance().trackAbandonCartOpened(push == null ? null : String.valueOf(push.getId()));
            }
            Intent intent = new Intent(outer.getActivityContext(),
                    AppNavigationUtils.getActivityClass(AppNavigationUtils.getMainPageKey(), true));
            if (outer.getIntent().getExtras() != null) {
                intent.putExtras(outer.getIntent().getExtras());
            }
            outer.startActivity(intent);
            // A link the app was opened with (a shop link, a push's deep link, an AppsFlyer deep
            // link value) opens its screen over the main screen.
            String link = outer.getIntent().getData() != null ? outer.getIntent().getDataString()
                    : outer.getIntent().getStringExtra("deepLink");
            if (link == null) {
                link = BelritoApplication.instance.deepLinkValue;
            }
            if (link != null) {
                AppNavigationUtils.handleLink(outer, link);
            }
            outer.finish();
        }

        @Override
        public void onError(AppInitializer task, Exception exception, int code, ShowcaseCallback retry) {
            outer.runOnUiThread(() -> new DialogHelper(outer.getActivityContext()).showConfirmAlert(
                    outer.getString(R.string.ann_error_has_occured),
                    outer.getString(R.string.application_alert_button_title_try_again),
                    new RetryRunnable(retry, 2), true,
                    outer.getString(R.string.no_connection_shop_web), ActionRunnable.OPEN_SITE_ACTION));
        }
    }
}
