/*
 * Toolbar click listener with branches chosen by actionType. Type 0 handles a basket click, types
 * 1 and 3 go back on the preview-login and chat-list screens, and type 2 starts a barcode scan
 * from search. Any other value opens a product list for a collection.
 */
package app.handlers;

import android.view.View;

import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonPreviewLoginActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.activity.chat.ChatListScreen;
import com.belrito.base.fragment.AllCollectionType3Fragment;

import app.scanner.BarcodeScanner;
import app.ui.AppNavigationUtils;
import util.CatalogTypes;
import app.ui.OrderReviewPrefs;

public final class ToolbarClickHandler implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ToolbarClickHandler(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;
                AppNavigationUtils.handleBasketClick(commonBasketActivity);
                // The notice view is hidden only after handleBasketClick has returned.
                commonBasketActivity.noticeView.setVisibility(8);
                return;
            case 1:
                CommonPreviewLoginActivity commonPreviewLoginActivity = (CommonPreviewLoginActivity) this.target;
                commonPreviewLoginActivity.onBackPressed();
                return;
            case 2:
                IntegrationSearchFilterActivity integrationSearchFilterActivity = (IntegrationSearchFilterActivity) this.target;
                BarcodeScanner barcodeScanner = new BarcodeScanner(integrationSearchFilterActivity);
                // The scan uses the portrait capture activity, while the orientation is left
                // unlocked.
                barcodeScanner.captureActivity = CaptureActivityPortrait.class;
                barcodeScanner.setOrientationLocked(false);
                barcodeScanner.startScan();
                return;
            case 3:
                ((ChatListScreen) this.target).onBackPressed();
                return;
            default:
                AllCollectionType3Fragment allCollectionType3Fragment = (AllCollectionType3Fragment) this.target;
                String collectionId = allCollectionType3Fragment.collectionId;
                // A null collectionId, or a collection that is not found, leaves the title null,
                // and the list opens without one.
                String title = (collectionId == null || OrderReviewPrefs.findCollectionById(collectionId) == null) ? null : OrderReviewPrefs.findCollectionById(allCollectionType3Fragment.collectionId).getTitle();
                // The list opens in "TYPE1" mode with the product item type's string as the last
                // argument.
                AppNavigationUtils.openProductList(allCollectionType3Fragment.getBaseActivity(), "TYPE1", null, title, null, null, CatalogTypes.ItemType.PRODUCT.toString());
                return;
        }
    }
}
