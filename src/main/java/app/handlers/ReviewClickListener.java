/*
 * A listener dispatched by clickType. Type 0 goes back from checkout and 1 reopens the preview web
 * view for push notification creation. Type 2 leaves web checkout for the main page, and 3 opens
 * address selection from the review fragment. Any other value handles a menu click for the tabbed
 * main activity. The owner must be the type its clickType expects.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonPreviewWebViewActivity;
import com.belrito.base.activity.CommonWebCheckoutActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.theme5.activity.Theme5MainTabbarActivity;

import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;

import java.util.Objects;

public final class ReviewClickListener implements View.OnClickListener {

    public final int clickType;
    public final Object owner;

    public ReviewClickListener(Object owner, int clickType) {
        this.clickType = clickType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        String from;
        switch(this.clickType) {
            case 0:
                CommonCheckoutActivity checkoutActivity = (CommonCheckoutActivity) this.owner;
                checkoutActivity.onBackPressed();
                break;
            case 1:
                ComponentActivity previewActivity = (CommonPreviewWebViewActivity) this.owner;
                Objects.requireNonNull(previewActivity);
                // The preview screen starts a new copy of itself with from set to
                // create_push_notification. Request code 1 identifies its result when it returns.
                Intent intent = new Intent(previewActivity, CommonPreviewWebViewActivity.class);
                intent.putExtra("from", "create_push_notification");
                previewActivity.startActivityForResult(intent, 1);
                break;
            case 2:
                Activity webCheckoutActivity = (CommonWebCheckoutActivity) this.owner;
                // from starts as review and falls back to order when the default Realm has no
                // review record. This is the same rule the checkout screen uses when it navigates
                // to the main page.
                from = "review";
                Objects.requireNonNull(webCheckoutActivity);
                Class pageClass = AppNavigationUtils.getActivityClass(AppNavigationUtils.getMainPageKey(), true);
                Intent mainIntent = new Intent(webCheckoutActivity, pageClass);
                if (OrderReviewPrefs.getReviewInfo(io.realm.Realm.getDefaultInstance())==null) {
                    from = "order";
                }

                mainIntent.putExtra("from", from);
                webCheckoutActivity.startActivity(mainIntent);
                // finish after startActivity removes web checkout from the back stack, so going
                // back from the main page does not return to it.
                webCheckoutActivity.finish();
                break;
            case 3:
                CommonReviewFragment reviewFragment = (CommonReviewFragment) this.owner;

                // The click is ignored while the progress layout is shown. Otherwise the address
                // screen opens with from=review, and request code 200 tags the chosen address
                // result.
                if (reviewFragment.progressLayout.getVisibility()!= View.VISIBLE) {
                    Intent addressIntent = new Intent(reviewFragment.getActivity(), CommonChooseAdressActivity.class);
                    addressIntent.putExtra("from", "review");
                    reviewFragment.startActivityForResult(addressIntent, 200);
                }
                break;
            default:
                // The owner is cast to Theme5MainTabbarActivity but held as a BelritoBaseActivity.
                // handleMenuClick receives its activity context.
                BelritoBaseActivity activity = (Theme5MainTabbarActivity) this.owner;

                AppNavigationUtils.handleMenuClick(activity.getActivityContext());
                break;
        }
    }
}
