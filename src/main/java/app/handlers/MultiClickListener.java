/*
 * Serves many unrelated screens through one click listener, choosing the action by the kind fixed
 * at construction and casting target to the class that kind expects. Actions include raising a
 * quantity, applying language and currency, and starting sign-up. Others open the filter screen
 * with the current search state, open a product list, confirm logout or show a vendor filter page.
 * The rest close a dialog, seek a player or open the menu drawer.
 */
package app.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.ChooseVariantActivity;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.fragment.AllCollectionType2Fragment;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.fragment.filters.FilterVendorTypeFragment;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.theme5.activity.Theme5MainActivity;

import app.ui.AnalyticsManager;
import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;
import app.model.AnalyticsConfig;
import res.AppStringIds;
import util.CatalogTypes;

import java.io.Serializable;

public final class MultiClickListener implements View.OnClickListener {
	/**
	 * Values 0 to 8 pick a branch; any other value, negatives included, falls to the drawer branch
	 * and so needs a Theme5MainActivity target.
	 */
	public final int kind;
	public final Object target;

	public MultiClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         ChooseVariantActivity variantActivity = (ChooseVariantActivity)this.target;
         // Text that is not a plain integer makes parseInt throw; "3" becomes "4", and no upper
         // limit is applied here.
         int quantity = Integer.parseInt(variantActivity.quantityText.getText().toString());
         variantActivity.quantityText.setText(String.valueOf(quantity + 1));
         break;
      case 1:
         CommonChooseLanguageAndCurrencyActivity languageActivity = (CommonChooseLanguageAndCurrencyActivity)this.target;
         languageActivity.applySelection();
         break;
      case 2:
         CommonSignUpActivity signUpActivity = (CommonSignUpActivity)this.target;
         // 0 is View.VISIBLE; the progress bar and the disabled button are set before signUp runs,
         // so the busy state shows and further taps on the button do nothing.
         signUpActivity.progressBar.setVisibility(0);
         signUpActivity.signUpButton.setEnabled(false);
         signUpActivity.signUp();
         break;
      case 3:
         IntegrationSearchFilterActivity filterActivity = (IntegrationSearchFilterActivity)this.target;
         Intent intent = new Intent(filterActivity, CommonFiltersActivity.class);
         if(!TextUtils.isEmpty(filterActivity.categoryId)) {
            intent.putExtra("categoryId", filterActivity.categoryId);
         }

         if(filterActivity.selectedFilters != null) {
            intent.putExtra("selectedFilterList", filterActivity.selectedFilters);
         }

         if(filterActivity.responseObject != null) {
            // The response object travels through preferences, not the intent; removing the key
            // when there is none leaves no earlier value behind for the filters screen.
            BelritoApplication.instance.preferences.edit().putString("responseObject", filterActivity.responseObject.toString()).apply();
         } else {
            BelritoApplication.instance.preferences.edit().remove("responseObject").apply();
         }

         if(filterActivity.shopifyFilters != null) {
            intent.putExtra("allShopifyFilterList", (Serializable)filterActivity.shopifyFilters);
            if(AnalyticsConfig.hasPriceRangeFilter()) {
               // The maximum value is computed only once per filter list
               if(filterActivity.maxValuePending) {
                  filterActivity.maxValue = AppNavigationUtils.findMaxValue(filterActivity.shopifyFilters);
               }

               // Cleared even when it was already false, so later clicks reuse the cached maxValue
               // until something sets the flag again.
               filterActivity.maxValuePending = Boolean.valueOf(false);
               // Only a positive maximum is sent; a null or zero value leaves the extra out.
               if(filterActivity.maxValue != null && filterActivity.maxValue.floatValue() > 0.0F) {
                  intent.putExtra("maxValue", filterActivity.maxValue);
               }
            }
         }

         if(filterActivity.totalSearchCount > 0) {
            intent.putExtra("totalSearchCount", filterActivity.totalSearchCount);
         }

         if(!TextUtils.isEmpty(filterActivity.searchView.getQuery())) {
            intent.putExtra("query", filterActivity.searchView.getQuery().toString());
         }

         if(filterActivity.selectedSortKey != null) {
            intent.putExtra("selectedSortKey", filterActivity.selectedSortKey);
         }

         // Put under the same key again, this numeric form replaces the raw categoryId added at
         // the top unless keepsCategoryId is true.
         if(!TextUtils.isEmpty(filterActivity.categoryId) && !AnalyticsConfig.keepsCategoryId()) {
            intent.putExtra("categoryId", AppNavigationUtils.extractNumericId(filterActivity.categoryId));
         }

         // Request code 100 lets this activity match the filters screen's result when it returns.
         filterActivity.startActivityForResult(intent, 100);
         break;
      case 4:
         AllCollectionType2Fragment collectionFragment = (AllCollectionType2Fragment)this.target;
         // Opens the list as TYPE1 with item type PRODUCT, leaving the four optional string
         // arguments null.
         AppNavigationUtils.openProductList(collectionFragment.hostActivity(), "TYPE1", (String)null, (String)null, (String)null, (String)null, CatalogTypes.ItemType.PRODUCT.toString());
         break;
      case 5:
         // The logout title is reused, upper-cased, as one button label beside the upper-cased
         // cancel label; a LogoutConfirmedRunnable for this fragment is handed to the dialog.
         CommonProfileFragment profileFragment = (CommonProfileFragment)this.target;
         (new DialogHelper(profileFragment.hostActivity())).showQuestionAlert(BelritoApplication.instance.getResources().getString(AppStringIds.alert_title_logout), BelritoApplication.instance.getResources().getString(AppStringIds.logout_alert_message), new androidx.constraintlayout.helper.widget.LogoutConfirmedRunnable(profileFragment, 2), BelritoApplication.instance.getResources().getString(AppStringIds.alert_title_logout).toUpperCase(), BelritoApplication.instance.getResources().getString(AppStringIds.button_title_cancel).toUpperCase());
         break;
      case 6:
         // The fragment must be hosted by a CommonFiltersActivity, or the cast throws.
         FilterVendorTypeFragment fragment = (FilterVendorTypeFragment)this.target;
         ((CommonFiltersActivity)fragment.getActivity()).showFilterPage(fragment.filter);
         break;
      case 7:
         BelritoAlertDialogBuilder dialog = (BelritoAlertDialogBuilder)this.target;
         dialog.dialog.dismiss();
         break;
      case 8:
         com.google.android.exoplayer2.w_2 player = (com.google.android.exoplayer2.w_2)this.target;
         // Jump back ten seconds
         player.Y(player.S() - 10000L);
         break;
      default:
         Theme5MainActivity theme5MainActivity = (Theme5MainActivity)this.target;
         // The start edge lets GravityCompat pick the side for right-to-left layouts; the menu
         // screen view is recorded after the drawer opens.
         theme5MainActivity.drawerLayout.openDrawer(GravityCompat.START);
         AnalyticsManager.getInstance().trackScreen(theme5MainActivity, AnalyticsManager.Screen.MENU.toString());
      }

	}
}
