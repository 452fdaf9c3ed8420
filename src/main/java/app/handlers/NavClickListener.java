/*
 * Routes clicks for five screens by clickType, casting owner to the screen that type belongs to.
 * Type 0 leaves checkout for the main page and types 1 and 2 go back. Type 3 steps back in the web
 * checkout's page history. Any other value opens shipping selection from the review fragment.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.CommonPreviewWebViewActivity;
import com.belrito.base.activity.CommonSelectShippingActivity;
import com.belrito.base.activity.CommonWebCheckoutActivity;
import com.belrito.base.fragment.CommonReviewFragment;

import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;

import java.util.Objects;

public final class NavClickListener implements View.OnClickListener {

    public final int clickType;

    public final Object owner;

    public NavClickListener(Object owner,int clickType) {
        this.clickType = clickType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                CommonCheckoutActivity checkoutActivity = (CommonCheckoutActivity) this.owner;

                Objects.requireNonNull(checkoutActivity);
                // The target class comes from the main page key. The from extra is review when a
                // review record exists in the default Realm, otherwise order. finish then removes
                // checkout from the back stack.
                Intent intent = new Intent(checkoutActivity, AppNavigationUtils.getActivityClass(AppNavigationUtils.getMainPageKey(), true));
                intent.putExtra("from", OrderReviewPrefs.getReviewInfo(io.realm.Realm.getDefaultInstance()) != null ? "review" : "order");
                checkoutActivity.startActivity(intent);
                checkoutActivity.finish();
                break;
            case 1:
                CommonFiltersActivity filtersActivity = (CommonFiltersActivity) this.owner;
                filtersActivity.onBackPressed();
                break;
            case 2:
                ComponentActivity previewActivity = (CommonPreviewWebViewActivity) this.owner;
                previewActivity.onBackPressed();
                break;
            case 3:
                CommonWebCheckoutActivity webCheckoutActivity = (CommonWebCheckoutActivity) this.owner;
                // Steps back only when the WebView has history. On its first page the click does
                // nothing, and the activity stays open.
                if (webCheckoutActivity.webView.canGoBack()) {
                    webCheckoutActivity.webView.goBack();
                }
                break;
            default:
                CommonReviewFragment fragment = (CommonReviewFragment) this.owner;
                // The click is ignored while the progress layout is visible. Request code 500 lets
                // the fragment match the returned shipping result.
                if (fragment.progressLayout.getVisibility() != View.VISIBLE) {
                    fragment.startActivityForResult(new Intent(fragment.getActivity(), CommonSelectShippingActivity.class), 500);
                }
        }
    }
}
