/*
 * Routes one click listener class to several screens: kind picks a branch, and target is cast to
 * the type that branch needs, so both must be chosen together. Branches close a dialog, go back,
 * open the product list or basket, or offer payment options before checkout. Any kind outside 0 to
 * 5 takes the last branch.
 */
package app.click

import android.content.Intent
import android.view.View
import com.belrito.base.fragment.CheckoutPaymentOptionBottomSheetFragment
import com.belrito.base.util.BelritoAlertDialogBuilder
import com.belrito.theme5.activity.Theme5MainTabbarActivity
import io.realm.Realm
import l2.a_2
import app.click.h_2
import app.ui.AppNavigationUtils
import util.CatalogTypes
import app.ui.OrderReviewPrefs

class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val owner = target as h_2
                // owner.a runs only when a_2.b returns false for h_2's class, and any throwable
                // goes to a_2.a instead of leaving onClick.
                if (!a_2.b(h_2::class.java)) {
                    try {
                        owner.a()
                    } catch (exc: Throwable) {
                        a_2.a(exc, h_2::class.java)
                    }
                }
            }
            1 -> {
                val commonBasketActivity = target as com.belrito.base.activity.CommonBasketActivity
                // 0 is View.VISIBLE, so clicks are ignored while the loading view shows.
                if (commonBasketActivity.loadingView.getVisibility() != 0) {
                    // With at least one stored payment method the user chooses in a cancelable
                    // bottom sheet; with a null or empty list, checkout starts directly with
                    // false.
                    if (OrderReviewPrefs.findSettings(Realm.getDefaultInstance()).paymentMethods() != null && OrderReviewPrefs.findSettings(Realm.getDefaultInstance()).paymentMethods().size > 0) {
                        commonBasketActivity.paymentOptionSheet = CheckoutPaymentOptionBottomSheetFragment()
                        commonBasketActivity.paymentOptionSheet.setCancelable(true)
                        commonBasketActivity.paymentOptionSheet.show(commonBasketActivity.getSupportFragmentManager(), "sad")
                    } else {
                        commonBasketActivity.startCheckout(false)
                    }
                }
            }
            2 -> {
                val commonCategoryActivity = target as com.belrito.base.activity.CommonCategoryActivity
                commonCategoryActivity.onBackPressed()
            }
            3 -> {
                val alertDialog = target as BelritoAlertDialogBuilder
                alertDialog.dialog.dismiss()
            }
            4 -> {
                val allCollectionType4Fragment = target as com.belrito.base.fragment.AllCollectionType4Fragment
                // The title stays null when the fragment has no collection id or no stored
                // collection matches it.
                val title = if (allCollectionType4Fragment.collectionId == null || OrderReviewPrefs.findCollection(allCollectionType4Fragment.collectionId) == null) {
                    null
                } else {
                    OrderReviewPrefs.findCollection(allCollectionType4Fragment.collectionId).title()
                }
                val context = allCollectionType4Fragment.hostContext()
                val productType = CatalogTypes.ItemType.PRODUCT
                AppNavigationUtils.openProductList(context, "TYPE1", null, title, null, null, productType.toString())
            }
            5 -> {
                val commonReviewFragment = target as com.belrito.base.fragment.CommonReviewFragment
                if (commonReviewFragment.getActivity() != null) {
                    commonReviewFragment.getActivity()!!.onBackPressed()
                }
            }
            else -> {
                val theme5MainTabbarActivity = target as Theme5MainTabbarActivity
                // The basket activity class is looked up by key, and the intent is built from and
                // started by the activity's current context.
                val basketClass = AppNavigationUtils.getActivityClass("basket", false)
                val intent = Intent(theme5MainTabbarActivity.currentContext(), basketClass)
                theme5MainTabbarActivity.currentContext().startActivity(intent)
            }
        }
    }
}
