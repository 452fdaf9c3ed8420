/*
 * Handles the result of applying a discount, on the UI side. It hides the progress overlay and
 * clears the discount input first, then takes one of three paths. Success hides the discount
 * layout and reloads the basket. The clear-storage flag wipes the stored gift-card rows inside a
 * Realm transaction before reloading. Any other case shows an invalid-discount alert.
 */
package app.handlers;

import com.belrito.base.activity.CommonBasketActivity;

import app.model.GiftCardRealm;
import app.res.AppDrawableIds;
import app.res.AppStringIds;
import app.ui.DialogHelper;

public final class BasketDiscountRunnable implements Runnable {
   public final CommonBasketActivity activity;
   public final boolean success;
   public final boolean clearStorage;
   public final Object[] args;

   public BasketDiscountRunnable(CommonBasketActivity activity, boolean success, boolean clearStorage, Object[] args) {
      this.activity = activity;
      this.success = success;
      this.clearStorage = clearStorage;
      this.args = args;
   }

   @Override
   public final void run() {
      CommonBasketActivity activity = this.activity;
      boolean success = this.success;
      boolean clearStorage = this.clearStorage;
      Object[] args = this.args;
      activity.progressLayout.setVisibility(8);
      activity.resetDiscountInput();
      if (success) {
         activity.discountLayout.setVisibility(8);
         activity.refreshBasket();
      } else if (clearStorage) {
         io.realm.Realm dbInstance = io.realm.Realm.getDefaultInstance();
         // Realm does not allow nested transactions, so any transaction already open on this
         // thread is committed before a new one begins.
         if (dbInstance.isInTransaction()) {
            dbInstance.commitTransaction();
         }

         dbInstance.beginTransaction();
         dbInstance.checkIfValid();
         // This removes every GiftCardRealm row. The instance is closed afterwards to balance the
         // getDefaultInstance call above.
         dbInstance.schema.getTable(GiftCardRealm.class).clear();
         dbInstance.commitTransaction();
         dbInstance.close();
         activity.refreshBasket();
      } else {
         // args[0] is used as the message only when the array is non-null and has an element;
         // otherwise the generic error text is shown.
         new DialogHelper(activity)
            .showAlert(
               AppDrawableIds.warning_icon,
               activity.getString(AppStringIds.application_alert_title_invalid_discount).toUpperCase(),
               args != null && args.length > 0 ? (String)args[0] : activity.getString(AppStringIds.ann_error_has_occured),
               activity.getString(AppStringIds.button_title_ok).toUpperCase(),
               null,
               false
            );
      }
   }
}
