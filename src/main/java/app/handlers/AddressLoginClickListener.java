/*
 * Kind 0 sends the address screen on to checkout and tags the intent as coming from address
 * creation. When the screen was reached from the account area, it also logs an analytics event and
 * adds a fromAccount flag. Any other kind closes the login screen through onBackPressed.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.BelritoBaseActivity;

import app.ui.AnalyticsManager;
import app.ui.AppNavigationUtils;

public final class AddressLoginClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public AddressLoginClickListener(BelritoBaseActivity activity, int kind) {
      this.kind = kind;
      this.target = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         CommonChooseAdressActivity addressActivity = (CommonChooseAdressActivity)this.target;
         // The checkout activity class is looked up by the "checkout" key instead of being named
         // here.
         Class checkoutClass = AppNavigationUtils.getActivityClass("checkout", false);
         Intent checkoutIntent = new Intent(addressActivity, checkoutClass);
         Intent intent = checkoutIntent.putExtra("from", "addressCreate");
         // The null check guards from; only the exact "MY_ACCOUNT" value adds the fromAccount
         // extra and the address_create event.
         if(addressActivity.from != null && addressActivity.from.equals("MY_ACCOUNT")) {
            AnalyticsManager.getInstance().logEvent("address_create", (String)null);
            intent.putExtra("fromAccount", true);
         }

         addressActivity.startActivity(intent);
         break;
      default:
         CommonLoginActivity loginActivity = (CommonLoginActivity)this.target;
         loginActivity.onBackPressed();
      }

   }
}
