/*
 * Carries one of two UI updates chosen by kind, and the fragment field has a different type for
 * each. Kind 0 takes a CommonShippingFragment and a result holding pickup locations. It keeps the
 * stored pickup if that location is still offered and otherwise selects the first one, then gives
 * the list to the LocalPickUpAdapter and refreshes it. Any other kind takes a LoyaltyLionFragment
 * and loads HTML built from args[0] into its WebView, using the shop domain as the base URL.
 */
package app.callbacks;

import android.text.TextUtils;

import com.belrito.base.adapter.LocalPickUpAdapter;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

import java.util.Iterator;
import java.util.List;

import app.model.PickupLocation;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;

public final class LocalPickupUpdateRunnable implements Runnable {

    /**
     * Declared as Object so that one class serves both fragment types; run casts it according to
     * kind.
     */
    public final Object fragment;
    public final boolean flag;
    public final Object[] args;
    public final int kind;

    public LocalPickupUpdateRunnable(BaseFragment fragment, boolean flag, Object[] args, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.flag = flag;
        this.args = args;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CommonShippingFragment fragment = (CommonShippingFragment) this.fragment;
                boolean flag = this.flag;
                Object[] args = this.args;
                // args[0] must be a List of PickupLocation. An empty list leaves no location
                // selected.
                if (flag && args != null && args.length > 0) {
                    // With a stored pickup id, the list is searched for a matching location; with
                    // none, the first location, if there is one, becomes the selection.
                    if ((!TextUtils.isEmpty(AppNavigationUtils.getSelectedPickupId()))) {
                        Iterator iterator = ((List) args[0]).iterator();
                        boolean exists = false;
                        // The loop exits only through a break. The check below runs once after the
                        // search, and exists is false only when no location's id equals the stored
                        // id.
                        while (true) {
                            if (iterator.hasNext()) {
                                if ((!((PickupLocation) iterator.next()).getId().equals(AppNavigationUtils.getSelectedPickupId())))
                                    continue;
                                exists = true;
                                break;
                            }

                            // The stored location is no longer offered, so the first one is selected
                            if (!exists) {
                                // Example: with stored id B and offered ids A and C there is no
                                // match, so B is cleared and A is selected. With an empty list the
                                // selection stays cleared.
                                AppNavigationUtils.clearSelectedPickup();
                                if (!((List) args[0]).isEmpty())
                                    AppNavigationUtils.setSelectedPickup((PickupLocation) ((List) args[0]).get(0));
                                fragment.pickupRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                            break;
                        }
                    } else if (!((List) args[0]).isEmpty()) {
                        AppNavigationUtils.setSelectedPickup((PickupLocation) ((List) args[0]).get(0));
                        fragment.pickupRecyclerView.getAdapter().notifyDataSetChanged();
                    }

                    ((LocalPickUpAdapter) fragment.pickupRecyclerView.getAdapter()).locations = (List) args[0];
                    fragment.pickupRecyclerView.getAdapter().notifyDataSetChanged();
                }
                break;
            }
            default: {
                LoyaltyLionFragment fragment = (LoyaltyLionFragment) this.fragment;
                boolean flag = this.flag;
                Object[] args = this.args;
                // The page is loaded only on success, and args[0] must then be the String that
                // buildHtmlPage expects.
                if (flag) {
                    String js = AppNavigationUtils.buildHtmlPage(fragment.getFragmentContext(), (String) args[0]);
                    // Using https plus the shop domain as the base URL makes relative links and
                    // scripts in the page resolve against the shop's site.
                    fragment.webView.loadDataWithBaseURL("https://" + OrderReviewPrefs.getShopSettings(io.realm.Realm.getDefaultInstance()).getDomain(), js, "text/html; charset=utf-8", "UTF-8", null);
                }
                break;
            }
        }
    }

}
