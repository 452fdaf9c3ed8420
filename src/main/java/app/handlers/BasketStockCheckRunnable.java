/*
 * Handles the result of the stock check that runs before checkout, on the UI side. If the check
 * returned a map of quantities, each affected cart line is listed with its basket quantity and the
 * returned quantity in an out-of-stock dialog, whose confirm button runs OutOfStockAction.
 * Otherwise the checkout controls are disabled and a begin-checkout event is sent to each enabled
 * analytics service from the application cart. After that, the stored customer is linked to the
 * checkout first, or checkout opens directly. The webCheckout flag labels the analytics events and
 * is passed on as the checkout mode.
 */
package app.handlers;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.model.renberix.FirebaseItem;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.alerts.OutOfStockAction;
import app.checkout.CheckoutRequests;
import app.renberix.CartProperties;
import app.renberix.CustomerProfile;
import app.renberix.RenberixTracker;
import app.model.AnalyticsConfig;
import app.model.AnalyticsEvent;
import app.model.CartLine;
import app.model.OrderOption;
import app.model.Customer;
import app.model.ProductInfo;
import app.res.AppDrawableIds;
import app.res.AppStringIds;
import app.ui.AnalyticsEvents;
import app.ui.AnalyticsManager;
import app.ui.AppNavigationUtils;
import app.ui.DelayedRunnableListener;
import app.ui.DialogHelper;
import app.ui.OrderReviewPrefs;

public final class BasketStockCheckRunnable implements Runnable {
   public final CommonBasketActivity.CheckoutCallback outer;
   public final boolean success;
   public final Object[] args;
   public final boolean webCheckout;

   public BasketStockCheckRunnable(CommonBasketActivity.CheckoutCallback outer, boolean success, Object[] args, boolean webCheckout) {
      this.outer = outer;
      this.success = success;
      this.args = args;
      this.webCheckout = webCheckout;
   }

   @Override
   public final void run() {
      CommonBasketActivity.CheckoutCallback callback = this.outer;
      boolean success = this.success;
      Object[] args = this.args;
      boolean webCheckout = this.webCheckout;
      callback.activity.progressLayout.setVisibility(8);
      // Success alone is not enough for the dialog path: it also needs a first argument, which is
      // read as a map from variant id to quantity.
      if (success && args != null && args.length > 0) {
         String message = "";

         // Each map entry becomes one line, for example "Shirt Red : 3 -> 1". The line holds the
         // cart line title followed by its option values, then the quantity now in the basket,
         // then the quantity from the map.
         for (String variantId : ((HashMap<String, Integer>)args[0]).keySet()) {
            String lineText = "";
            // A variant with no stored cart line still gets a row, with an empty label before the
            // colon.
            CartLine line = OrderReviewPrefs.findCartLine(io.realm.Realm.getDefaultInstance(), variantId);
            if (line != null) {
               lineText = line.getTitle();
               for (OrderOption option : (io.realm.RealmList<OrderOption>)line.getOptions()) {
                  lineText = StringUrlUtils.newBuilder(lineText).append(" ").append(option.getValue()).toString();
               }
            }

            message = StringUrlUtils.newBuilder(message).append(lineText).append(" : ")
               .append(BelritoApplication.instance.getBasketQuantities().get(variantId))
               .append(" -> ")
               .append(((HashMap<String, Integer>)args[0]).get(variantId))
               .append("\n")
               .toString();
         }

         CommonBasketActivity activity = callback.activity;
         DialogHelper dialogHelper = new DialogHelper(activity);
         // The action is created before the dialog so that the confirm listener below can run it.
         // It receives the same callback and arguments.
         OutOfStockAction action = new OutOfStockAction(callback, args, 1);
         (dialogHelper.alertBuilder = new BelritoAlertDialogBuilder(
               activity,
               BelritoApplication.instance.getResources().getString(AppStringIds.basket_out_of_stock_title).toUpperCase(),
               BelritoApplication.instance.getResources().getString(AppStringIds.basket_out_of_stock_content) + "\n\n" + message,
               null,
               null,
               AppDrawableIds.stockalert,
               -1
            ))
            .show();
         // Styling is applied to the builder's confirm button after show(). The button gets the
         // out-of-stock label and is made visible (0 is View.VISIBLE).
         DialogHelper.applyFonts(dialogHelper.alertBuilder, dialogHelper.context);
         dialogHelper.alertBuilder.getConfirmButton().setAllCaps(true);
         dialogHelper.alertBuilder.getConfirmButton()
            .setText(BelritoApplication.instance.getResources().getString(AppStringIds.basket_out_of_stock_button));
         DialogHelper.applySecondaryStyle(dialogHelper.context, dialogHelper.alertBuilder.getConfirmButton());
         dialogHelper.alertBuilder.getConfirmButton().setVisibility(0);
         // DelayedRunnableListener wraps the helper and the action, so tapping confirm is what
         // triggers OutOfStockAction.
         dialogHelper.alertBuilder.getConfirmButton().setOnClickListener(new DelayedRunnableListener(dialogHelper, action));
      } else {
         // These are the same two controls that BasketOutcomeRunnable re-enables when a checkout
         // attempt fails.
         callback.activity.checkoutButton.setEnabled(false);
         callback.activity.checkoutContainer.setEnabled(false);
         AnalyticsEvents analyticsEvents = AnalyticsEvents.getInstance();
         String targetAction;
         if (webCheckout) {
            targetAction = "Web_Checkout";
         } else {
            targetAction = "Native";
         }

         // The basket activity's total is the value sent with the generic checkout-type event.
         Float paymentAmount = (float)callback.activity.totalPrice;
         ca.o_2.l1_2 cart = BelritoApplication.instance.getCart();
         // All analytics are skipped when the application has no cart, but the checkout step at
         // the end still runs.
         if (cart != null) {
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            if (paymentAmount == null) {
               paymentAmount = 0.0F;
            }

            // The shared event object held by AnalyticsManager is overwritten in place before it
            // is sent, so afterwards its fields hold this checkout's values.
            analyticsManager.event.action = AnalyticsEvent.EventAction.CHECKOUT_TYPE.toString();
            analyticsManager.event.category = AnalyticsEvent.EventCategory.BASKET.toString();
            analyticsManager.event.label = targetAction;
            analyticsManager.event.value = paymentAmount;
            analyticsManager.sendEvent(analyticsManager.event);
            if (AnalyticsConfig.isRenberixEnabled()) {
               JSONObject createEvent = null;

               JSONObject params;
               // createEvent is assigned only after both properties have been added. If any step
               // throws, params is reset to null, and that null is what buildTrackUrl receives.
               try {
                  params = RenberixTracker.createEvent("Checkout Created");
                  params.put("customer_properties", RenberixTracker.toJson(new CustomerProfile()));
                  params.put("properties", RenberixTracker.toJson(new CartProperties(cart)));
                  createEvent = params;
               } catch (Exception e) {
                  params = createEvent;
               }

               RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(params));
            }

            AnalyticsManager.getInstance().trackCheckoutType(targetAction);
            if (AnalyticsConfig.isAppsFlyerEnabled()) {
               HashMap<String, Object> eventValues = new HashMap<>();
               if (cart.getTotalPrice() != null) {
                  eventValues.put("af_price", cart.getTotalPrice().getAmount());
                  eventValues.put("af_currency", cart.getTotalPrice().getCurrencyCode().toString());
               }

               // Product ids and types are kept unique with contains checks, while the quantity
               // sums every basket entry. For example, two variants of one product with quantities
               // 2 and 1 give af_quantity 3 and a single entry in af_content_id.
               ArrayList<String> productIds = new ArrayList<>();
               ArrayList<String> productTypes = new ArrayList<>();
               int totalItemCount = 0;

               Iterator iterator = com.appsflyer.internal.BasketVariantIds.basketVariantIds(BelritoApplication.instance);
               while (iterator.hasNext()) {
                  String productIdKey = (String)iterator.next();
                  // The unboxing expects every id from the iterator to have a basket quantity.
                  totalItemCount += ((Integer)BelritoApplication.instance.getBasketQuantities().get(productIdKey)).intValue();
                  ProductInfo product = OrderReviewPrefs.findProduct(productIdKey);
                  if (product != null) {
                     if (product.getProductType() != null && !productTypes.contains(product.getProductType())) {
                        productTypes.add(product.getProductType());
                     }

                     // Ids are compared after extractNumericId, so raw ids that reduce to the same
                     // numeric id are counted once.
                     if (!productIds.contains(AppNavigationUtils.extractNumericId(product.getProductId()))) {
                        productIds.add(AppNavigationUtils.extractNumericId(product.getProductId()));
                     }
                  }
               }

               eventValues.put("af_content_id", productIds);
               eventValues.put("af_content_type", productTypes);
               eventValues.put("af_quantity", totalItemCount);
               AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_initiated_checkout", eventValues);
            }

            AnalyticsManager firebaseManager = AnalyticsManager.getInstance();
            if (AnalyticsConfig.isFirebaseEnabled()) {
               Bundle eventBundle = new Bundle();
               // Currency and total come from the cart. The coupon entry is added only when codes
               // have been applied, and it holds the string form of that collection.
               eventBundle.putString("currency", cart.getCurrencyCode().toString());
               eventBundle.putDouble("value", AppNavigationUtils.toDouble(cart.getTotalPrice().getAmount()));
               if (BelritoApplication.instance.appliedDiscountCodes != null && !BelritoApplication.instance.appliedDiscountCodes.isEmpty()) {
                  eventBundle.putString("coupon", BelritoApplication.instance.appliedDiscountCodes.toString());
               }

               ArrayList<FirebaseItem> firebaseItems = new ArrayList<>();
               Iterator iterator = CartItemIterables.iterator(cart);

               while (iterator.hasNext()) {
                  // Each cart entry yields one FirebaseItem. Entries without a variant are still
                  // added, with their fields left at their defaults.
                  ca.o_2.OrderLineItem cartItem = ((ca.o_2.i8_2)iterator.next()).getNode();
                  FirebaseItem firebaseItem = new FirebaseItem();
                  if (cartItem.getVariant() != null) {
                     firebaseItem.id = cartItem.getVariant().getId().a;
                     firebaseItem.name = cartItem.getTitle();
                     firebaseItem.title = cartItem.getVariant().getVariantTitle();
                     if (cartItem.getVariant().getPrice() != null) {
                        firebaseItem.price = AppNavigationUtils.toDouble(cartItem.getVariant().getPrice().getAmount());
                     }
                  }

                  firebaseItems.add(firebaseItem);
               }

               // Item bundles are built in a second pass, in the same order as the cart entries.
               Parcelable[] items = new Parcelable[firebaseItems.size()];

               for (int i = 0; i < firebaseItems.size(); ++i) {
                  items[i] = firebaseManager.createItemBundle(
                     firebaseItems.get(i).id,
                     firebaseItems.get(i).name,
                     firebaseItems.get(i).title,
                     firebaseItems.get(i).price
                  );
               }

               eventBundle.putParcelableArray("items", items);
               firebaseManager.firebase.logEvent("begin_checkout", eventBundle);
            }

            AnalyticsManager adjustManager = AnalyticsManager.getInstance();
            // This needs both the config switch and a loaded token map. The event token is looked
            // up under the key checkout_type.
            if (AnalyticsConfig.isAdjustEnabled() && adjustManager.adjustEventTokens != null) {
               AdjustEvent adjustEvent = new AdjustEvent(adjustManager.adjustEventTokens.get("checkout_type"));
               String currencyCode = cart.getCurrencyCode().toString();
               // Each value is set as both a callback parameter and a partner parameter, so both
               // receive the same currency, value, coupon and items.
               adjustEvent.addCallbackParameter("currency", currencyCode);
               adjustEvent.addPartnerParameter("currency", currencyCode);
               String monetaryValue = String.valueOf(AppNavigationUtils.toDouble(cart.getTotalPrice().getAmount()));
               adjustEvent.addCallbackParameter("value", monetaryValue);
               adjustEvent.addPartnerParameter("value", monetaryValue);
               if (BelritoApplication.instance.appliedDiscountCodes != null && !BelritoApplication.instance.appliedDiscountCodes.isEmpty()) {
                  String couponList = BelritoApplication.instance.appliedDiscountCodes.toString();
                  adjustEvent.addCallbackParameter("coupon", couponList);
                  adjustEvent.addPartnerParameter("coupon", couponList);
               }

               // This is the same item list as in the Firebase block, rebuilt from the cart.
               ArrayList<FirebaseItem> firebaseItems = new ArrayList<>();
               Iterator iterator = CartItemIterables.iterator(cart);

               while (iterator.hasNext()) {
                  ca.o_2.OrderLineItem cartItem = ((ca.o_2.i8_2)iterator.next()).getNode();
                  FirebaseItem firebaseItem = new FirebaseItem();
                  if (cartItem.getVariant() != null) {
                     firebaseItem.id = cartItem.getVariant().getId().a;
                     firebaseItem.name = cartItem.getTitle();
                     firebaseItem.title = cartItem.getVariant().getVariantTitle();
                     if (cartItem.getVariant().getPrice() != null) {
                        firebaseItem.price = AppNavigationUtils.toDouble(cartItem.getVariant().getPrice().getAmount());
                     }
                  }

                  firebaseItems.add(firebaseItem);
               }

               Parcelable[] items = new Parcelable[firebaseItems.size()];

               for (int i = 0; i < firebaseItems.size(); ++i) {
                  items[i] = adjustManager.createItemBundle(
                     firebaseItems.get(i).id,
                     firebaseItems.get(i).name,
                     firebaseItems.get(i).title,
                     firebaseItems.get(i).price
                  );
               }

               // Adjust parameters are strings, so the bundle array is flattened into one value
               // with Arrays.toString.
               String itemsString = Arrays.toString(items);
               adjustEvent.addCallbackParameter("items", itemsString);
               adjustEvent.addPartnerParameter("items", itemsString);
               Adjust.trackEvent(adjustEvent);
            }
         }

         // A missing customer or missing token leaves this empty, which selects direct checkout
         // below.
         String accessToken = "";
         Customer customer = OrderReviewPrefs.getCustomerSession(io.realm.Realm.getDefaultInstance());
         if (customer != null && customer.getAccessToken() != null) {
            accessToken = customer.getAccessToken();
         }

         if (!TextUtils.isEmpty(accessToken)) {
            // With a token, the progress overlay is shown again and the customer is linked to the
            // checkout first. UiThreadCallback receives the webCheckout flag so it can continue
            // the same mode.
            callback.activity.progressLayout.setVisibility(0);
            CheckoutRequests.associateCustomerWithCheckout(new UiThreadCallback(callback, webCheckout));
         } else {
            CommonBasketActivity.openCheckout(callback.activity, webCheckout);
         }
      }
   }
}
