/*
 * Fans each tracked user action out to several analytics channels: cart additions, wishlist
 * changes, addresses, orders and order tracking, page and menu views, searches, quick actions,
 * sign-ups and push-notification opens. Most methods first fill the four fields of the
 * AnalyticsManager's event object and send it. They then try each channel in a fixed order, each
 * behind its own check: an AnalyticsConfig switch, a ready Branch session, the manager's Facebook
 * flag or a loaded Adjust token table. Renberix events are JSON objects holding "properties" and
 * "customer_properties", and many ids pass through AppNavigationUtils helpers before they are
 * sent. Shared application state, such as the checkout, basket quantities and push ids, is read
 * from BelritoApplication.instance rather than passed in, and the class is used through one lazily
 * created instance.
 */
package app.ui;

import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import app.tracking.EventTracker;
import app.handlers.BundleFactory;
import app.handlers.CartItemIterables;
import app.handlers.CollectionAndRequestUtils;
import app.handlers.SessionChecker;
import app.renberix.AccountProperties;
import app.renberix.BaseProperties;
import app.renberix.CartProperties;
import app.renberix.CustomerProfile;
import app.renberix.CustomerProperties;
import app.renberix.RenberixTracker;
import app.renberix.OrderTrackingProperties;
import app.renberix.PageProperties;
import app.renberix.QuickActionProperties;
import app.renberix.SearchProperties;
import app.renberix.VariantProperties;
import app.renberix.ViewedItemProperties;
import app.model.AnalyticsConfig;
import app.model.AnalyticsEvent;
import app.model.CartLine;
import app.model.MenuItem;
import app.model.PageInfo;
import app.model.ProductInfo;
import com.facebook.appevents.AppEventsLogger;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.belrito.base.model.renberix.FirebaseItem;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Sends application events to the configured analytics services:
 * the internal event, Renberix, the event tracker, AppsFlyer, Adjust,
 * Branch, Facebook and Firebase.
 */
public class AnalyticsEvents {

    /**
     * Holds the instance handed out by getInstance and stays null until the first call. The field
     * is public and static, so code elsewhere can read or replace it directly, and getInstance
     * then returns whatever it holds.
     */
    public static AnalyticsEvents instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards, as long as
     * nothing reassigns the public field. The class has no instance fields, so every instance
     * behaves alike.
     */
    public static AnalyticsEvents getInstance() {
        if (instance == null) {
            instance = new AnalyticsEvents();
        }
        return instance;
    }

    /**
     * Tracks when an abandoned cart push notification is opened.
     */
    public void trackAbandonCartOpened(String abandonedId) {
        // The internal event needs a non-empty id. Renberix and the event tracker below run even
        // when the id is empty.
        if (!TextUtils.isEmpty(abandonedId)) {
            // Event is a field read from the manager, and all four of its fields are written
            // before sendEvent, so this event carries none of the values another tracker may have
            // left there. Value is set to null because this event has no numeric value.
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            AnalyticsEvent event = analyticsManager.event;
            event.action = AnalyticsEvent.EventAction.ABANDON_CART_OPENED.toString();
            event.category = AnalyticsEvent.EventCategory.NOTIFICATION.toString();
            event.label = abandonedId;
            event.value = null;
            analyticsManager.sendEvent(event);
        }
        if (AnalyticsConfig.isRenberixEnabled()) {
            // Renberix payload pattern used throughout the class: createEvent makes the base
            // object, then "properties" (here a BaseProperties) and "customer_properties" (a
            // no-argument CustomerProfile) are added. If any step throws, json is reset to null
            // and the request is still built from it and sent, so the exception never reaches the
            // caller.
            JSONObject json = null;
            try {
                json = RenberixTracker.createEvent("Abandoned Push Notification Opened");
                json.put("properties", RenberixTracker.toJson(new BaseProperties()));
                json.put("customer_properties", RenberixTracker.toJson(new CustomerProfile()));
            } catch (Exception e) {
                json = null;
            }
            RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(json));
        }
        if (AnalyticsConfig.isEventTrackerEnabled()) {
            // The event tracker map carries fixed source, action and type values. Type "abandoned"
            // tells this open apart from the "regular" and "welcome" opens tracked further down.
            HashMap eventProperties = new HashMap();
            eventProperties.put("source", "acmePush");
            eventProperties.put("action", "opened");
            eventProperties.put("type", "abandoned");
            // The pushId comes from the stored preference under the "abondonedId" key, with an
            // empty string as the default, not from the abandonedId argument. So this block runs
            // and fills pushId even when the argument was empty.
            eventProperties.put("pushId", BelritoApplication.instance.sharedPreferences.getString("abondonedId", ""));
            // The basketId key is added only when AppNavigationUtils has a non-empty basket id.
            // Otherwise the map goes out without that key.
            if (!TextUtils.isEmpty(AppNavigationUtils.getBasketId())) {
                eventProperties.put("basketId",
                        AppNavigationUtils.extractNumericId(new fa.e_2(AppNavigationUtils.getBasketId())));
            }

            // The same map is passed first as the tracker's global properties and then as this
            // event's properties, so both calls receive identical keys.
            EventTracker.setGlobalProperties(eventProperties);
            EventTracker.getInstance().trackEvent("acmePush", eventProperties);
        }
    }

    /**
     * Tracks when a product is added to cart.
     */
    public void trackAddToCart(final ProductInfo product, final CartLine cartLine, final int quantity, final String actionType) {
        // A null line stops all tracking, including the internal event. The product is not
        // checked, yet it is read by VariantProperties and by the AppsFlyer block, so callers pass
        // a non-null product whenever those channels are enabled.
        if (cartLine == null) {
            return;
        }
        String title = cartLine.getTitle();
        String id = cartLine.getId();
        // Only lines with a vendor reach the per-service cart tracking and Renberix. The internal
        // event and AppsFlyer below run for any non-null line.
        if (!TextUtils.isEmpty(cartLine.getVendor())) {
            // The display name sent here and to Adjust is the vendor and title joined with no
            // separator: vendor "North" and title "Coat" give "NorthCoat". The line price and the
            // quantity argument go along with it.
            AnalyticsManager.getInstance().trackCartLineAdded(
                    cartLine.getId(),
                    String.format("%s%s", cartLine.getVendor(), title),
                    cartLine.getPrice(),
                    quantity);
            // The next three calls hand the whole line, the quantity and actionType to the
            // manager's per-channel cart tracking. What each one sends is decided inside
            // AnalyticsManager.
            AnalyticsManager.getInstance().trackCartLineGa(cartLine, quantity, actionType);
            AnalyticsManager.getInstance().trackCartLineBranch(cartLine, quantity, actionType);
            AnalyticsManager.getInstance().trackCartLineFacebook(cartLine, quantity, actionType);
            // Adjust gets extractNumericId applied to a new fa.e_2 built from the line id, rather
            // than the raw id, plus the line's currency and price.
            AnalyticsManager.getInstance().trackCartLineAdjust(
                    String.valueOf(AppNavigationUtils.extractNumericId(new fa.e_2(id))),
                    String.format("%s%s", cartLine.getVendor(), title),
                    cartLine.getCurrency(),
                    cartLine.getPrice());

            // The variant id is derived from the line's product id. Together with the line title,
            // it is set on the VariantProperties built from the product.
            String variantId = AppNavigationUtils.toVariantId(cartLine.getProductId());

            if (AnalyticsConfig.isRenberixEnabled()) {
                JSONObject json = null;
                try {
                    json = RenberixTracker.createEvent("Added To Cart");
                    VariantProperties variantProperties = new VariantProperties(product);
                    variantProperties.withVariantTitle(title);
                    variantProperties.withVariantId(variantId);
                    json.put("properties", RenberixTracker.toJson(variantProperties));
                    json.put("customer_properties", RenberixTracker.toJson(new CustomerProfile()));
                } catch (Exception e) {
                    json = null;
                }
                RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(json));
            }
        }

        // Runs for every non-null line, whether or not it has a vendor. The label is
        // extractNumericId of the line's product id, turned into a string.
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        AnalyticsEvent event = analyticsManager.event;
        event.action = AnalyticsEvent.EventAction.ADD_BASKET.toString();
        event.category = AnalyticsEvent.EventCategory.BASKET.toString();
        event.label = String.valueOf(AppNavigationUtils.extractNumericId(new fa.e_2(cartLine.getProductId())));
        event.value = null;
        analyticsManager.sendEvent(event);

        // The quantity is boxed so it can go into the map. A boxed int is never null, so
        // af_quantity is always present, while price, currency, title, product id and product type
        // are added only when present.
        Integer quantityValue = quantity;
        if (AnalyticsConfig.isAppsFlyerEnabled()) {
            HashMap<String, Object> eventValue = new HashMap<>();
            if (cartLine.getPrice() != null) {
                eventValue.put("af_price", cartLine.getPrice());
            }
            if (cartLine.getCurrency() != null) {
                eventValue.put("af_currency", cartLine.getCurrency());
            }
            if (!TextUtils.isEmpty(title)) {
                eventValue.put("af_content", title);
            }
            if (cartLine.getProductId() != null) {
                eventValue.put("af_content_id", cartLine.getProductId());
            }
            if (product.getProductType() != null) {
                eventValue.put("af_content_type", product.getProductType());
            }
            if (quantityValue != null) {
                eventValue.put("af_quantity", quantityValue);
            }
            // AppsFlyer receives the standard af_add_to_cart event with whichever keys were
            // filled. A line with no price, for example, sends no af_price key rather than a zero.
            AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_add_to_cart", eventValue);
        }
    }

    /**
     * Tracks when an address is created.
     */
    public void trackAddressCreated(ca.o_2.f6_2 address) {
        // A created address is reported only to Renberix here. The properties come from
        // CustomerProperties built from the address, and the customer profile is the default one.
        if (AnalyticsConfig.isRenberixEnabled()) {
            JSONObject json = null;
            try {
                json = RenberixTracker.createEvent("Address Created");
                json.put("properties", RenberixTracker.toJson(new CustomerProperties(address)));
                json.put("customer_properties", RenberixTracker.toJson(new CustomerProfile()));
            } catch (Exception e) {
                json = null;
            }
            RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(json));
        }
    }

    /**
     * Tracks when an address is created at checkout.
     */
    public void trackAddressCreatedAtCheckout(@Nullable final String id) {
        // The internal event is sent even with a null or empty id, labelled with the fixed text
        // "ANDROID" rather than any address data.
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        AnalyticsEvent event = analyticsManager.event;
        event.action = AnalyticsEvent.EventAction.ADDRESS_CREATED.toString();
        event.category = AnalyticsEvent.EventCategory.CHECKOUT.toString();
        event.label = "ANDROID";
        event.value = null;
        analyticsManager.sendEvent(event);
        // Only a non-empty id reaches trackAddressEvent, which receives the same ADDRESS_CREATED
        // action name as the internal event.
        if (id != null && !TextUtils.isEmpty(id)) {
            AnalyticsManager.getInstance().trackAddressEvent(id, AnalyticsEvent.EventAction.ADDRESS_CREATED.toString());
        }
    }

    /**
     * Tracks when an address is edited.
     */
    public void trackAddressEdited(final String id) {
        // Mirrors trackAddressCreatedAtCheckout with the ADDRESS_EDITED action. A null or empty id
        // skips only the per-address call below, not the internal event.
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        AnalyticsEvent event = analyticsManager.event;
        event.action = AnalyticsEvent.EventAction.ADDRESS_EDITED.toString();
        event.category = AnalyticsEvent.EventCategory.CHECKOUT.toString();
        event.label = "ANDROID";
        event.value = null;
        analyticsManager.sendEvent(event);
        if (id != null && !TextUtils.isEmpty(id)) {
            AnalyticsManager.getInstance().trackAddressEvent(id, AnalyticsEvent.EventAction.ADDRESS_EDITED.toString());
        }
    }

    /**
     * Tracks when a product is favourited/unfavourited (wishlisted).
     */
    public void trackWishlistToggled(ProductInfo productInfo) {
        // The favourite flag is read as it stands at call time. A true flag is reported as an add
        // on every channel and a false flag as a removal.
        if (productInfo == null) {
            return;
        }

        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        boolean favourite = productInfo.isFavourite();
        String handle = productInfo.getHandle();
        // The two branches differ only in the action, FAVOURITE or UNFAVOURITE. The label is the
        // product handle in both.
        if (favourite) {
            AnalyticsEvent event = analyticsManager.event;
            event.action = AnalyticsEvent.EventAction.FAVOURITE.toString();
            event.category = AnalyticsEvent.EventCategory.PRODUCT.toString();
            event.label = handle;
            event.value = null;
            analyticsManager.sendEvent(event);
        } else {
            AnalyticsEvent event = analyticsManager.event;
            event.action = AnalyticsEvent.EventAction.UNFAVOURITE.toString();
            event.category = AnalyticsEvent.EventCategory.PRODUCT.toString();
            event.label = handle;
            event.value = null;
            analyticsManager.sendEvent(event);
        }

        // Everything in this branch runs only for a product that is currently a favourite. The
        // product id is recomputed for each call by passing a new fa.e_2 built from
        // productInfo.getId() to getProductId.
        if (productInfo.isFavourite()) {
            AnalyticsManager.getInstance().trackWishlistAction(String.valueOf(AppNavigationUtils.getProductId(new fa.e_2(productInfo.getId()))), "add_to_wishlist");
            AnalyticsManager.getInstance().trackWishlistAdjust(String.valueOf(AppNavigationUtils.getProductId(new fa.e_2(productInfo.getId()))));

            String productId = String.valueOf(AppNavigationUtils.getProductId(new fa.e_2(productInfo.getId())));
            // The Branch add uses the standard ADD_TO_WISHLIST event with one content item, whose
            // canonical identifier and "productId" metadata are the derived id. It also carries
            // entity "product" and id as custom data.
            if (AnalyticsConfig.isBranchEnabled()) {
                BranchUniversalObject universalObject = new BranchUniversalObject();
                universalObject.setCanonicalIdentifier(productId);
                universalObject.setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC).setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
                ContentMetadata metadata = new ContentMetadata();
                metadata.addCustomMetadata("productId", productId);
                universalObject.setContentMetadata(metadata);
                BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_WISHLIST);
                BranchUniversalObject[] universalObjects = {universalObject};
                branchEvent.addContentItems(universalObjects);
                branchEvent.addCustomDataProperty("entity", "product");
                branchEvent.addCustomDataProperty("id", productId);
                branchEvent.logEvent(BelritoApplication.instance.getApplicationContext());
            }

            AnalyticsManager facebookManager = AnalyticsManager.getInstance();
            String contentId = String.valueOf(AppNavigationUtils.getProductId(new fa.e_2(productInfo.getId())));
            String currency = productInfo.getCurrency();
            Double price = productInfo.getPrice();
            // Facebook is skipped when facebookEnabled is false or the product has no currency. A
            // missing price is sent as 0.0 for the value to sum: a product priced 19.99 logs
            // 19.99, and one with no price logs 0.0.
            if (facebookManager.facebookEnabled && contentId != null && currency != null) {
                Bundle bundle = new Bundle();
                bundle.putString("fb_content_id", contentId);
                bundle.putString("fb_currency", currency);
                Double valueToSum = price == null ? Double.valueOf(0.0) : price;
                AppEventsLogger facebookLogger = facebookManager.facebookLogger;
                double doubleValue = valueToSum;
                facebookLogger.logEvent("fb_mobile_add_to_wishlist", doubleValue, bundle);
            }

            // Unlike the other channels, AppsFlyer gets the raw productInfo.getId() as
            // af_content_id, not the derived product id. Each key is added only when its value is
            // non-empty or non-null.
            if (AnalyticsConfig.isAppsFlyerEnabled()) {
                HashMap<String, Object> eventValue = new HashMap<String, Object>();
                if (!TextUtils.isEmpty(productInfo.getId())) {
                    eventValue.put("af_content_id", productInfo.getId());
                }
                if (productInfo.getPrice() != null) {
                    eventValue.put("af_price", productInfo.getPrice());
                }
                if (!TextUtils.isEmpty(productInfo.getCurrency())) {
                    eventValue.put("af_currency", productInfo.getCurrency());
                }
                if (!TextUtils.isEmpty(productInfo.getProductType())) {
                    eventValue.put("af_content_type", productInfo.getProductType());
                }
                AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_add_to_wishlist", eventValue);
            }
            AnalyticsManager firebaseManager = AnalyticsManager.getInstance();
            // The Firebase bundle always holds the currency, even when null, and holds a value
            // only when a price exists. Its items array has exactly one entry, built from id,
            // handle, quantity 1 and price.
            if (AnalyticsConfig.isFirebaseEnabled()) {
                Bundle bundle = new Bundle();
                bundle.putString("currency", productInfo.getCurrency());
                if (productInfo.getPrice() != null) {
                    bundle.putDouble("value", productInfo.getPrice());
                }
                Parcelable[] items = new Parcelable[1];
                items[0] = firebaseManager.createItemBundle(productInfo.getId(), productInfo.getHandle(), 1, productInfo.getPrice());
                bundle.putParcelableArray("items", items);
                firebaseManager.firebase.logEvent("add_to_wishlist", bundle);
            }
        } else {
            // On removal, this branch reaches only trackWishlistAction with
            // "remove_from_wishlist". The Branch removal follows below, and Adjust, Facebook,
            // AppsFlyer and Firebase get nothing.
            AnalyticsManager.getInstance().trackWishlistAction(String.valueOf(AppNavigationUtils.getProductId(new fa.e_2(productInfo.getId()))), "remove_from_wishlist");
        }

        String productId = String.valueOf(AppNavigationUtils.getProductId(new fa.e_2(productInfo.getId())));
        // The Branch removal is a custom "remove_from_wishlist" event rather than a standard one.
        // Unlike the add, it carries no entity property, only the id.
        if (!productInfo.isFavourite() && AnalyticsConfig.isBranchEnabled()) {
            BranchUniversalObject universalObject = new BranchUniversalObject();
            universalObject.setCanonicalIdentifier(productId);
            universalObject.setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC).setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
            ContentMetadata metadata = new ContentMetadata();
            metadata.addCustomMetadata("productId", productId);
            universalObject.setContentMetadata(metadata);
            BranchEvent branchEvent = new BranchEvent("remove_from_wishlist");
            BranchUniversalObject[] universalObjects = {universalObject};
            branchEvent.addContentItems(universalObjects);
            branchEvent.addCustomDataProperty("id", productId);
            branchEvent.logEvent(BelritoApplication.instance.getApplicationContext());
        }

        // The Renberix event name follows the current favourite flag: "Added To Wishlist" when true
        // and "Removed From Wishlist" when false.
        if (AnalyticsConfig.isRenberixEnabled()) {
            // Both event names use VariantProperties built from the product and the default
            // customer profile, so only the name tells an add from a removal.
            if (productInfo.isFavourite()) {
                if (AnalyticsConfig.isRenberixEnabled()) {
                    JSONObject json = null;
                    try {
                        json = RenberixTracker.createEvent("Added To Wishlist");
                        json.put("properties", RenberixTracker.toJson(new VariantProperties(productInfo)));
                        json.put("customer_properties", RenberixTracker.toJson(new CustomerProfile()));
                    } catch (Exception e) {
                        json = null;
                    }
                    RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(json));
                }
            } else {
                if (AnalyticsConfig.isRenberixEnabled()) {
                    JSONObject json = null;
                    try {
                        json = RenberixTracker.createEvent("Removed From Wishlist");
                        json.put("properties", RenberixTracker.toJson(new VariantProperties(productInfo)));
                        json.put("customer_properties", RenberixTracker.toJson(new CustomerProfile()));
                    } catch (Exception e) {
                        json = null;
                    }
                    RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(json));
                }
            }
        }
    }

    /**
     * Tracks when a menu item is viewed.
     */
    public void trackMenuItemViewed(MenuItem menu) {
        // The menu item is dereferenced at once, so callers pass a non-null item. The internal
        // event's label is the menu title.
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        AnalyticsEvent event = analyticsManager.event;
        event.action = AnalyticsEvent.EventAction.MENU_ITEM_VIEW.toString();
        event.category = AnalyticsEvent.EventCategory.MENU.toString();
        event.label = menu.getTitle();
        event.value = null;
        analyticsManager.sendEvent(event);

        if (AnalyticsConfig.isEventTrackerEnabled()) {
            // Id, title and type are stored exactly as the menu item returns them. A null value is
            // kept in the map as null.
            HashMap properties = new HashMap();
            properties.put("entity", "menu");
            properties.put("id", menu.getId());
            properties.put("title", menu.getTitle());
            properties.put("type", menu.getType());
            EventTracker.getInstance().trackEvent("menu_item_view", properties);
        }

        AnalyticsManager adjustManager = AnalyticsManager.getInstance();
        // Adjust needs both the config switch and a loaded token table, and the token is looked up
        // under "menu_item_view". Each property goes in twice, as a callback parameter and as a
        // partner parameter, with the same key and value.
        if (AnalyticsConfig.isAdjustEnabled() && adjustManager.adjustEventTokens != null) {
            AdjustEvent adjustEvent = new AdjustEvent(adjustManager.adjustEventTokens.get("menu_item_view"));
            adjustEvent.addCallbackParameter("entity", "menu");
            adjustEvent.addPartnerParameter("entity", "menu");
            String menuId = menu.getId();
            adjustEvent.addCallbackParameter("id", menuId);
            adjustEvent.addPartnerParameter("id", menuId);
            String menuTitle = menu.getTitle();
            adjustEvent.addCallbackParameter("title", menuTitle);
            adjustEvent.addPartnerParameter("title", menuTitle);
            String menuType = menu.getType();
            adjustEvent.addCallbackParameter("type", menuType);
            adjustEvent.addPartnerParameter("type", menuType);
            Adjust.trackEvent(adjustEvent);
        }

        // Branch is gated here by a ready session, not by the Branch config switch. createRequest
        // returns the event that id, title and type are then added to before it is logged.
        if (SessionChecker.isSessionReady()) {
            BranchEvent branchEvent = CollectionAndRequestUtils.createRequest("menu_item_view", "menu_item_view", "entity", "menu");
            branchEvent.addCustomDataProperty("id", menu.getId());
            branchEvent.addCustomDataProperty("title", menu.getTitle());
            branchEvent.addCustomDataProperty("type", menu.getType());
            branchEvent.logEvent(BelritoApplication.instance.getApplicationContext());
        }
    }

    /**
     * Tracks when an order is placed.
     */
    public void trackOrderPlaced(ca.o_2.a8_2 checkedOutOrder) {
        // The order-id tracking, Renberix and AppsFlyer steps below all need the current checkout.
        // With no checkout they are skipped, while Firebase, Facebook and Adjust further down
        // still run.
        ca.o_2.l1_2 checkout = BelritoApplication.instance.checkout;
        if (checkout != null) {
            // The value passed on is the order's getId().a when both the order and its id exist,
            // else an empty string. So trackOrderId is called whenever a checkout exists, even
            // without a placed order.
            AnalyticsManager.getInstance().trackOrderId(checkedOutOrder != null && checkedOutOrder.getId() != null ? checkedOutOrder.getId().a : "");
            if (AnalyticsConfig.isRenberixEnabled()) {
                JSONObject json = null;
                try {
                    json = RenberixTracker.createEvent("Order Placed");
                    json.put("customer_properties", RenberixTracker.toJson(new CustomerProfile()));
                    // The "properties" entry comes from CartProperties built on the checkout. When
                    // a shipping address exists, its CustomerProperties are nested inside as
                    // "address_properties", which needs "properties" to have been put first so it
                    // can be read back and cast.
                    json.put("properties", RenberixTracker.toJson(new CartProperties(checkout)));
                    if (checkout.getShippingAddress() != null)
                        ((JSONObject) json.get("properties")).put("address_properties", RenberixTracker.toJson(new CustomerProperties(checkout.getShippingAddress())));
                } catch (Exception e) {
                    json = null;
                }
                RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(json));
            }
            if (AnalyticsConfig.isAppsFlyerEnabled()) {
                HashMap<String, Object> eventValue = new HashMap<>();
                if (checkedOutOrder != null && checkedOutOrder.getId() != null) {
                    eventValue.put("af_order_id", checkedOutOrder.getId().a);
                }
                // The af_receipt_id key always comes from the checkout id. The af_order_id key is
                // added only when the placed order has an id.
                eventValue.put("af_receipt_id", checkout.getId().a);
                ArrayList lineItemTitles = new ArrayList<>();
                Iterator lineItems = CartItemIterables.iterator(checkout);
                while (lineItems.hasNext()) {
                    lineItemTitles.add(((ca.o_2.i8_2) lineItems.next()).getNode().getTitle());
                }
                ArrayList contentIds = new ArrayList<>();
                ArrayList productTypes = new ArrayList<>();
                // Quantities come from the basket map, not the checkout lines, and each variant's
                // count is summed: counts 2 and 3 give af_quantity 5. A variant whose product
                // OrderReviewPrefs cannot find still counts toward the total but adds no content
                // id.
                Iterator variantIds = BelritoApplication.instance.getBasketQuantities().keySet().iterator();
                int totalQuantity = 0;
                while (variantIds.hasNext()) {
                    String variantId = (String) variantIds.next();
                    totalQuantity += ((Integer) BelritoApplication.instance.getBasketQuantities().get(variantId)).intValue();
                    ProductInfo product = OrderReviewPrefs.getProductByVariantId(variantId);
                    if (product != null) {
                        if (product.getProductType() != null && !productTypes.contains(product.getProductType())) {
                            productTypes.add(product.getProductType());
                        }
                        // Content ids are product ids taken through toProductIdFromString and kept
                        // without duplicates. Two variants of the same product add one id to
                        // af_content_list.
                        if (!contentIds.contains(AppNavigationUtils.toProductIdFromString(product.getId()))) {
                            contentIds.add(AppNavigationUtils.toProductIdFromString(product.getId()));
                        }
                    }
                }
                eventValue.put("af_content_list", contentIds);
                eventValue.put("af_quantity", totalQuantity);
                // Revenue and currency come from the placed order's total when its amount and
                // currency code are both present, else from the checkout's total under the same
                // test. If neither qualifies, both keys are left out, and the amount goes through
                // parseAmount before being stored.
                if (checkedOutOrder != null && checkedOutOrder.getTotalPrice() != null
                        && checkedOutOrder.getTotalPrice().getAmount() != null
                        && checkedOutOrder.getTotalPrice().getCurrencyCode() != null) {
                    eventValue.put("af_revenue", AppNavigationUtils.parseAmount(checkedOutOrder.getTotalPrice().getAmount()));
                    eventValue.put("af_currency", checkedOutOrder.getTotalPrice().getCurrencyCode().toString());
                } else if (checkout.getTotalPrice() != null && checkout.getTotalPrice().getAmount() != null
                        && checkout.getTotalPrice().getCurrencyCode() != null) {
                    eventValue.put("af_revenue", AppNavigationUtils.parseAmount(checkout.getTotalPrice().getAmount()));
                    eventValue.put("af_currency", checkout.getTotalPrice().getCurrencyCode().toString());
                }
                AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_purchase", eventValue);
            }
        }

        AnalyticsManager firebaseManager = AnalyticsManager.getInstance();
        // Firebase sends one of two purchase forms. With a placed order, it uses the order's
        // totals and transaction id; without one, it falls back to the checkout in the else
        // branch.
        if (AnalyticsConfig.isFirebaseEnabled()) {
            if (checkedOutOrder != null) {
                // In this branch the order's total price, total tax and total shipping are read
                // without null checks, so a placed order passed here carries all three amounts.
                double value = AppNavigationUtils.parseAmount(checkedOutOrder.getTotalPrice().getAmount());
                double tax = AppNavigationUtils.parseAmount(checkedOutOrder.getTotalTax().getAmount());
                double shipping = AppNavigationUtils.parseAmount(checkedOutOrder.getTotalShipping().getAmount());
                Bundle bundle = new Bundle();
                ArrayList<FirebaseItem> items = new ArrayList<>();
                ca.o_2.l1_2 currentCheckout = BelritoApplication.instance.checkout;
                // Items come from the current checkout's lines, and with no checkout the items
                // array is empty. An edge with no node still adds an empty FirebaseItem, so there
                // is one entry per line.
                if (currentCheckout != null) {
                    Iterator lineItems = CartItemIterables.iterator(currentCheckout);
                    while (lineItems.hasNext()) {
                        ca.o_2.i8_2 edge = (ca.o_2.i8_2) lineItems.next();
                        FirebaseItem item = new FirebaseItem();
                        if (edge != null && edge.getNode() != null) {
                            item.id = edge.getNode().getId().a;
                            item.name = edge.getNode().getTitle();
                            item.quantity = edge.getNode().getQuantity();
                            if (edge.getNode().getVariant() != null && edge.getNode().getVariant().getPrice() != null) {
                                item.price = AppNavigationUtils.parseAmount(edge.getNode().getVariant().getPrice().getAmount());
                            }
                        }
                        items.add(item);
                    }
                }
                // The transaction_id is the order id passed through toTransactionId, the same
                // conversion used for Facebook and Adjust below.
                bundle.putString("transaction_id", AppNavigationUtils.toTransactionId(checkedOutOrder.getId().a));
                bundle.putDouble("shipping", shipping);
                bundle.putDouble("tax", tax);
                bundle.putDouble("value", value);
                bundle.putString("currency", checkedOutOrder.getTotalPrice().getCurrencyCode().toString());
                Parcelable[] itemBundles = new Parcelable[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    itemBundles[i] = firebaseManager.createItemBundle(items.get(i).id, items.get(i).name,
                            items.get(i).quantity, items.get(i).price);
                }
                bundle.putParcelableArray("items", itemBundles);
                // The "stopPurchaseEvent" config value under "ga" picks the event name. Only the
                // exact string "true" gives "mobile_purchase"; any other value, including none,
                // logs the standard "purchase".
                if (!"true".equals(AnalyticsConfig.getConfigValue("ga", "stopPurchaseEvent"))) {
                    firebaseManager.firebase.logEvent("purchase", bundle);
                } else {
                    firebaseManager.firebase.logEvent("mobile_purchase", bundle);
                }
            } else {
                // Without a placed order, the checkout is read without checks, so it must exist
                // with a total price, total tax and currency code. The bundle then has an empty
                // transaction_id and no shipping entry.
                ca.o_2.l1_2 currentCheckout = BelritoApplication.instance.checkout;
                double value = AppNavigationUtils.parseAmount(currentCheckout.getTotalPrice().getAmount());
                double tax = AppNavigationUtils.parseAmount(currentCheckout.getTotalTax().getAmount());
                Bundle bundle = new Bundle();
                ArrayList<FirebaseItem> items = new ArrayList<>();
                Iterator lineItems = CartItemIterables.iterator(BelritoApplication.instance.checkout);
                while (lineItems.hasNext()) {
                    ca.o_2.i8_2 edge = (ca.o_2.i8_2) lineItems.next();
                    FirebaseItem item = new FirebaseItem();
                    if (edge != null && edge.getNode() != null) {
                        item.id = edge.getNode().getId().a;
                        item.name = edge.getNode().getTitle();
                        item.quantity = edge.getNode().getQuantity();
                        if (edge.getNode().getVariant() != null && edge.getNode().getVariant().getPrice() != null) {
                            item.price = AppNavigationUtils.parseAmount(edge.getNode().getVariant().getPrice().getAmount());
                        }
                    }
                    items.add(item);
                }
                bundle.putString("transaction_id", "");
                bundle.putDouble("tax", tax);
                bundle.putDouble("value", value);
                bundle.putString("currency", currentCheckout.getTotalPrice().getCurrencyCode().toString());
                Parcelable[] itemBundles = new Parcelable[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    itemBundles[i] = firebaseManager.createItemBundle(items.get(i).id, items.get(i).name,
                            items.get(i).quantity, items.get(i).price);
                }
                bundle.putParcelableArray("items", itemBundles);
                if (!"true".equals(AnalyticsConfig.getConfigValue("ga", "stopPurchaseEvent"))) {
                    firebaseManager.firebase.logEvent("purchase", bundle);
                } else {
                    firebaseManager.firebase.logEvent("mobile_purchase", bundle);
                }
            }
        }

        AnalyticsManager facebookManager = AnalyticsManager.getInstance();
        // The Facebook purchase is gated by the manager's facebookEnabled flag rather than by
        // AnalyticsConfig.
        if (facebookManager.facebookEnabled) {
            Bundle bundle = new Bundle();
            ca.o_2.l1_2 currentCheckout = BelritoApplication.instance.checkout;
            if (checkedOutOrder != null) {
                String transactionId = AppNavigationUtils.toTransactionId(checkedOutOrder.getId().a);
                // The fb_num_items value counts checkout line edges, not units, so one line of
                // quantity 3 gives 1. This branch reads the checkout without a null check, and the
                // content id is the order's transaction id.
                bundle.putInt("fb_num_items", currentCheckout.getLineItems().getEdges().size());
                bundle.putString("fb_content_id", transactionId);
                bundle.putString("fb_content_type", "product");
                // logPurchase takes the amount as a BigDecimal made from the parsed double, and a
                // java.util.Currency from the currency code. Currency.getInstance throws unless
                // that code is a valid ISO 4217 code.
                facebookManager.facebookLogger.logPurchase(
                        BigDecimal.valueOf(AppNavigationUtils.parseAmount(checkedOutOrder.getTotalPrice().getAmount())),
                        Currency.getInstance(checkedOutOrder.getTotalPrice().getCurrencyCode().toString()), bundle);
            } else if (currentCheckout != null && currentCheckout.getLineItems() != null
                    && currentCheckout.getLineItems().getEdges() != null
                    && currentCheckout.getLineItems().getEdges().size() >= 1
                    && currentCheckout.getTotalPrice() != null && currentCheckout.getTotalPrice().getAmount() != null
                    && currentCheckout.getTotalPrice().getCurrencyCode() != null) {
                // Without a placed order, Facebook logs only when the checkout has at least one
                // line edge plus a total amount and currency code. The content id is then
                // extractNumericId of the checkout id.
                bundle.putInt("fb_num_items", currentCheckout.getLineItems().getEdges().size());
                bundle.putString("fb_content_id", AppNavigationUtils.extractNumericId(currentCheckout.getId()));
                bundle.putString("fb_content_type", "product");
                facebookManager.facebookLogger.logPurchase(
                        BigDecimal.valueOf(AppNavigationUtils.parseAmount(currentCheckout.getTotalPrice().getAmount())),
                        Currency.getInstance(currentCheckout.getTotalPrice().getCurrencyCode().toString()), bundle);
            }
        }

        AnalyticsManager adjustManager = AnalyticsManager.getInstance();
        if (AnalyticsConfig.isAdjustEnabled() && adjustManager.adjustEventTokens != null) {
            // Adjust uses the "order_created" token. Doubles become text through String.valueOf,
            // so 12.5 is sent as "12.5" and 10 as "10.0".
            AdjustEvent adjustEvent = new AdjustEvent(adjustManager.adjustEventTokens.get("order_created"));
            if (checkedOutOrder != null) {
                double value = AppNavigationUtils.parseAmount(checkedOutOrder.getTotalPrice().getAmount());
                double tax = AppNavigationUtils.parseAmount(checkedOutOrder.getTotalTax().getAmount());
                double shipping = AppNavigationUtils.parseAmount(checkedOutOrder.getTotalShipping().getAmount());
                String transactionId = AppNavigationUtils.toTransactionId(checkedOutOrder.getId().a);
                adjustEvent.addCallbackParameter("transaction_id", transactionId);
                adjustEvent.addPartnerParameter("transaction_id", transactionId);
                String shippingText = String.valueOf(shipping);
                adjustEvent.addCallbackParameter("shipping", shippingText);
                adjustEvent.addPartnerParameter("shipping", shippingText);
                String taxText = String.valueOf(tax);
                adjustEvent.addCallbackParameter("tax", taxText);
                adjustEvent.addPartnerParameter("tax", taxText);
                String valueText = String.valueOf(value);
                adjustEvent.addCallbackParameter("value", valueText);
                adjustEvent.addPartnerParameter("value", valueText);
                String currency = checkedOutOrder.getTotalPrice().getCurrencyCode().toString();
                adjustEvent.addCallbackParameter("currency", currency);
                adjustEvent.addPartnerParameter("currency", currency);
                Adjust.trackEvent(adjustEvent);
            } else {
                // Without an order, Adjust falls back to the checkout, which is read without a
                // null check. It sends an empty transaction id and no shipping parameter.
                ca.o_2.l1_2 currentCheckout = BelritoApplication.instance.checkout;
                double value = AppNavigationUtils.parseAmount(currentCheckout.getTotalPrice().getAmount());
                double tax = AppNavigationUtils.parseAmount(currentCheckout.getTotalTax().getAmount());
                adjustEvent.addCallbackParameter("transaction_id", "");
                adjustEvent.addPartnerParameter("transaction_id", "");
                String taxText = String.valueOf(tax);
                adjustEvent.addCallbackParameter("tax", taxText);
                adjustEvent.addPartnerParameter("tax", taxText);
                String valueText = String.valueOf(value);
                adjustEvent.addCallbackParameter("value", valueText);
                adjustEvent.addPartnerParameter("value", valueText);
                String currency = currentCheckout.getTotalPrice().getCurrencyCode().toString();
                adjustEvent.addCallbackParameter("currency", currency);
                adjustEvent.addPartnerParameter("currency", currency);
                Adjust.trackEvent(adjustEvent);
            }
        }
    }

    /**
     * Tracks when the order tracking page is opened.
     */
    public void trackOrderTrackPageOpened(@Nullable ca.o_2.a8_2 order, @Nullable final String slug) {
        // The internal event goes out on every call, with or without an order, labelled "ANDROID".
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        AnalyticsEvent event = analyticsManager.event;
        event.action = AnalyticsEvent.EventAction.ORDER_SHIPMENT_TRACKED.toString();
        event.category = AnalyticsEvent.EventCategory.ORDER.toString();
        event.label = "ANDROID";
        event.value = null;
        analyticsManager.sendEvent(event);
        // Renberix and the transaction-id tracking need an order. Without one, only the internal
        // event is sent.
        if (order != null) {
            if (AnalyticsConfig.isRenberixEnabled()) {
                JSONObject json = null;
                try {
                    json = RenberixTracker.createEvent("Order Track Page Opened");
                    // OrderTrackingProperties is built from the order and the slug, and the slug
                    // may be null here.
                    json.put("properties", RenberixTracker.toJson(new OrderTrackingProperties(order, slug)));
                    json.put("customer_properties", RenberixTracker.toJson(new CustomerProfile()));
                } catch (Exception e) {
                    json = null;
                }
                RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(json));
            }
            // The transaction id is computed once from the order id and sent to the three manager
            // trackers under the same "order_tracking" name. An order without an id skips them,
            // while Renberix above still runs.
            if (order.getId() != null) {
                String transactionId = AppNavigationUtils.toTransactionId(order.getId().a);
                AnalyticsManager.getInstance().trackOrderTracking(transactionId, "order_tracking");
                AnalyticsManager.getInstance().trackOrderTrackingBranch(transactionId, "order_tracking");
                AnalyticsManager.getInstance().trackOrderTrackingMarketing(
                        transactionId, "order_tracking");
            }
        }
    }

    /**
     * Tracks when a page is viewed.
     */
    public void trackPageViewed(PageInfo pageInfo) {
        // A null page sends nothing. With a page, the internal event needs a non-empty title, but
        // the three page trackers and Renberix run whatever the title.
        if (pageInfo != null) {
            if (!TextUtils.isEmpty(pageInfo.getTitle())) {
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                AnalyticsEvent event = analyticsManager.event;
                event.action = AnalyticsEvent.EventAction.PAGE_VIEW.toString();
                event.category = AnalyticsEvent.EventCategory.PAGE.toString();
                event.label = pageInfo.getTitle();
                event.value = null;
                analyticsManager.sendEvent(event);
            }
            // All three trackers get the PAGE category, the page id that toPageId derives from the
            // page path, and the page URL. toPageId is called again for each tracker.
            AnalyticsManager.getInstance().trackPageAnalytics(
                    AnalyticsEvent.EventCategory.PAGE.toString(),
                    AppNavigationUtils.toPageId(pageInfo.getPath()),
                    pageInfo.getUrl());
            AnalyticsManager.getInstance().trackPageAdjust(
                    AnalyticsEvent.EventCategory.PAGE.toString(),
                    AppNavigationUtils.toPageId(pageInfo.getPath()),
                    pageInfo.getUrl());
            AnalyticsManager.getInstance().trackPageMarketing(
                    AnalyticsEvent.EventCategory.PAGE.toString(),
                    AppNavigationUtils.toPageId(pageInfo.getPath()),
                    pageInfo.getUrl());

            // The web page channel is used only when the URL is non-empty. It receives the
            // WEB_PAGE channel name and the URL as a string.
            if (!TextUtils.isEmpty(pageInfo.getUrl())) {
                AnalyticsManager.getInstance().trackWebPage(
                        AnalyticsManager.Channel.WEB_PAGE.toString(),
                        pageInfo.getUrl().toString());
            }

            if (AnalyticsConfig.isRenberixEnabled()) {
                JSONObject json = null;
                try {
                    json = RenberixTracker.createEvent("Page Viewed");
                    json.put("properties", RenberixTracker.toJson(new PageProperties(pageInfo)));
                    json.put("customer_properties", RenberixTracker.toJson(new CustomerProfile()));
                } catch (Exception e) {
                    json = null;
                }
                RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(json));
            }
        }
    }

    /**
     * Tracks when a push notification is opened.
     */
    public void trackPushNotificationOpened(final String targetId, final String targetType) {
        // Unlike the abandoned and welcome opens, pushId and groupId here are read straight from
        // BelritoApplication.instance rather than from shared preferences. The event tracker and
        // Adjust get type "regular".
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        AnalyticsEvent event = analyticsManager.event;
        event.action = AnalyticsEvent.EventAction.PUSH_NOTIFICATION_OPENED.toString();
        event.category = AnalyticsEvent.EventCategory.NOTIFICATION.toString();
        event.label = "ANDROID";
        event.value = null;
        analyticsManager.sendEvent(event);
        if (AnalyticsConfig.isEventTrackerEnabled()) {
            HashMap eventAttributes = new HashMap();
            eventAttributes.put("source", "acmePush");
            eventAttributes.put("action", "opened");
            eventAttributes.put("type", "regular");
            eventAttributes.put("pushId", BelritoApplication.instance.pushId);
            eventAttributes.put("groupId", BelritoApplication.instance.pushGroupId);

            // The targetType picks the extra id: "PRODUCT" adds productId, "CATEGORY" adds
            // collectionId, and any other type, including null, adds neither. The match is
            // case-sensitive, so "product" matches nothing; the same rule is applied for Adjust
            // and Branch below.
            if ("PRODUCT".equals(targetType)) {
                eventAttributes.put("productId", AppNavigationUtils.toProductIdFromString(targetId));
            }
            if ("CATEGORY".equals(targetType)) {
                eventAttributes.put("collectionId", AppNavigationUtils.toCollectionId(targetId));
            }
            EventTracker.setGlobalProperties(eventAttributes);
            EventTracker.getInstance().trackEvent("acmePush", eventAttributes);
        }
        AnalyticsManager adjustManager = AnalyticsManager.getInstance();
        if (AnalyticsConfig.isAdjustEnabled() && adjustManager.adjustEventTokens != null) {
            // Adjust uses the "push_notification_opened" token shared with the welcome push. The
            // type parameter, "regular" here and "welcome" there, tells the two apart.
            AdjustEvent adjustEvent = new AdjustEvent(adjustManager.adjustEventTokens.get("push_notification_opened"));
            adjustEvent.addCallbackParameter("source", "acmePush");
            adjustEvent.addPartnerParameter("source", "acmePush");
            adjustEvent.addCallbackParameter("action", "opened");
            adjustEvent.addPartnerParameter("action", "opened");
            adjustEvent.addCallbackParameter("type", "regular");
            adjustEvent.addPartnerParameter("type", "regular");
            String pushId = BelritoApplication.instance.pushId;
            adjustEvent.addCallbackParameter("pushId", pushId);
            adjustEvent.addPartnerParameter("pushId", pushId);
            String pushGroupId = BelritoApplication.instance.pushGroupId;
            adjustEvent.addCallbackParameter("groupId", pushGroupId);
            adjustEvent.addPartnerParameter("groupId", pushGroupId);
            if ("PRODUCT".equals(targetType)) {
                String productId = AppNavigationUtils.toProductIdFromString(targetId);
                adjustEvent.addCallbackParameter("productId", productId);
                adjustEvent.addPartnerParameter("productId", productId);
            }
            if ("CATEGORY".equals(targetType)) {
                String collectionId = AppNavigationUtils.toCollectionId(targetId);
                adjustEvent.addCallbackParameter("collectionId", collectionId);
                adjustEvent.addPartnerParameter("collectionId", collectionId);
            }
            Adjust.trackEvent(adjustEvent);
        }
        if (SessionChecker.isSessionReady()) {
            // The Branch event starts from source "acmePush" and then gets action, pushId, groupId
            // and the same target-dependent id. It carries no type.
            BranchEvent branchEvent = CollectionAndRequestUtils.createRequest("push_notification_opened",
                    "push_notification_opened", "source", "acmePush");
            branchEvent.addCustomDataProperty("action", "opened");
            branchEvent.addCustomDataProperty("pushId", BelritoApplication.instance.pushId);
            branchEvent.addCustomDataProperty("groupId", BelritoApplication.instance.pushGroupId);

            if ("PRODUCT".equals(targetType)) {
                branchEvent.addCustomDataProperty("productId", AppNavigationUtils.toProductIdFromString(targetId));
            }
            if ("CATEGORY".equals(targetType)) {
                branchEvent.addCustomDataProperty("collectionId", AppNavigationUtils.toCollectionId(targetId));
            }
            branchEvent.logEvent(BelritoApplication.instance.getApplicationContext());
        }
        if (AnalyticsConfig.isRenberixEnabled()) {
            JSONObject json = null;
            try {
                json = RenberixTracker.createEvent("Push Notification Opened");
                // Without a target id, the Renberix event carries no "properties" entry, only the
                // customer profile.
                if (!TextUtils.isEmpty(targetId)) {
                    json.put("properties", RenberixTracker.toJson(new ViewedItemProperties(targetId, targetType)));
                }
                json.put("customer_properties", RenberixTracker.toJson(new CustomerProfile()));
            } catch (Exception e) {
                json = null;
            }
            RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(json));
        }

    }

    /**
     * Tracks when a quick action is clicked.
     */
    public void trackQuickActionClicked(@Nullable final Integer shortcutTypeId, String quickActionTitle,
                                        String quickActionHandle) {
        // For any non-null id, the internal event's action is the quick action title itself, with
        // category QUICK_ACTION and label "ANDROID". A null id skips the internal event, but
        // Renberix below still runs.
        if (shortcutTypeId != null) {
            switch (shortcutTypeId) {
                case 1: {
                    AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                    AnalyticsEvent event = analyticsManager.event;
                    event.action = quickActionTitle;
                    event.category = AnalyticsEvent.EventCategory.QUICK_ACTION.toString();
                    event.label = "ANDROID";
                    event.value = null;
                    analyticsManager.sendEvent(event);
                    break;
                }
                default: {
                    AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                    AnalyticsEvent event = analyticsManager.event;
                    event.action = quickActionTitle;
                    event.category = AnalyticsEvent.EventCategory.QUICK_ACTION.toString();
                    event.label = "ANDROID";
                    event.value = null;
                    analyticsManager.sendEvent(event);
                }
            }
        }

        if (AnalyticsConfig.isRenberixEnabled()) {
            JSONObject json = null;
            try {
                json = RenberixTracker.createEvent("Quick Action Clicked");
                // Renberix gets the title and handle through QuickActionProperties, whether or not
                // a shortcut id was given.
                json.put("properties", RenberixTracker.toJson(new QuickActionProperties(quickActionTitle, quickActionHandle)));
                json.put("customer_properties", RenberixTracker.toJson(new CustomerProfile()));
            } catch (Exception e) {
                json = null;
            }
            RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(json));
        }
    }

    /**
     * Tracks when a product is searched.
     */
    public void trackProductSearch(String query, int resultCount) {
        // An empty or null query stops all search tracking. A non-empty query with zero results is
        // still tracked on every channel, with 0 as the count.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        AnalyticsEvent event = analyticsManager.event;
        event.action = AnalyticsEvent.EventAction.SEARCH.toString();
        event.category = AnalyticsEvent.EventCategory.PRODUCT.toString();
        // The label is set through setLabel rather than by assigning the label field directly, as
        // the other events in the class do.
        event.setLabel(query);
        event.value = null;
        analyticsManager.sendEvent(event);

        if (AnalyticsConfig.isRenberixEnabled()) {
            JSONObject json = null;
            try {
                json = RenberixTracker.createEvent("Product Search");
                json.put("properties", RenberixTracker.toJson(new SearchProperties(query, resultCount)));
                json.put("customer_properties", RenberixTracker.toJson(new CustomerProfile()));
            } catch (Exception e) {
                json = null;
            }
            RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(json));
        }

        // The event tracker's "searchPage" event sends the keyword, the result count as a number,
        // and an empty path.
        if (AnalyticsConfig.isEventTrackerEnabled()) {
            EventTracker searchTracker = EventTracker.getInstance();
            HashMap<String, Object> searchProperties = new HashMap<>();
            searchProperties.put("keyword", query);
            searchProperties.put("resultCount", resultCount);
            searchProperties.put("path", "");
            searchTracker.trackEvent("searchPage", searchProperties);
        }

        AnalyticsManager adjustManager = AnalyticsManager.getInstance();
        if (AnalyticsConfig.isAdjustEnabled() && adjustManager.adjustEventTokens != null) {
            // Adjust receives the result count as text, so 12 results become "12".
            AdjustEvent adjustEvent = new AdjustEvent(adjustManager.adjustEventTokens.get("search_event"));
            adjustEvent.addCallbackParameter("search_query", query);
            adjustEvent.addPartnerParameter("search_query", query);
            String resultCountText = String.valueOf(resultCount);
            adjustEvent.addCallbackParameter("search_result", resultCountText);
            adjustEvent.addPartnerParameter("search_result", resultCountText);
            Adjust.trackEvent(adjustEvent);
        }

        // Branch is gated by a ready session. Its content item stores one metadata entry keyed by
        // the query itself, with the count as the value: searching "boots" with 12 results maps
        // "boots" to "12".
        if (SessionChecker.isSessionReady()) {
            BranchUniversalObject universalObject = new BranchUniversalObject();
            universalObject.setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC).setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
            ContentMetadata metadata = new ContentMetadata();
            String resultCountText = String.valueOf(resultCount);
            metadata.addCustomMetadata(query, resultCountText);
            universalObject.setContentMetadata(metadata);
            BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.SEARCH);
            branchEvent.setSearchQuery(query);
            BranchUniversalObject[] universalObjects = {universalObject};
            branchEvent.addContentItems(universalObjects);
            branchEvent.setDescription("Product Search");
            branchEvent.addCustomDataProperty("search", query);
            branchEvent.logEvent(BelritoApplication.instance.getApplicationContext());
        }

        // AppsFlyer carries the result count in af_quantity alongside the search string.
        if (AnalyticsConfig.isAppsFlyerEnabled()) {
            HashMap<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_search_string", query);
            eventValue.put("af_quantity", resultCount);
            AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_search", eventValue);
        }

        AnalyticsManager firebaseManager = AnalyticsManager.getInstance();
        if (AnalyticsConfig.isFirebaseEnabled()) {
            // Firebase gets only the search term, in a bundle built by BundleFactory; the result
            // count is not sent there.
            Bundle bundle = BundleFactory.create("search_term", query);
            firebaseManager.firebase.logEvent("search", bundle);
        }
    }

    /**
     * Tracks when a showcase item is viewed.
     */
    public void trackShowcaseItemViewed(final String channelName, @Nullable final String showcaseTakeoverId) {
        // The internal event, labelled with the channel name, is always sent. The event tracker,
        // Adjust and Branch run only with a non-empty takeover id.
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        AnalyticsEvent event = analyticsManager.event;
        event.action = AnalyticsEvent.EventAction.SHOWCASE_ITEM_VIEW.toString();
        event.category = AnalyticsEvent.EventCategory.SHOWCASE.toString();
        event.label = channelName;
        event.value = null;
        analyticsManager.sendEvent(event);
        if (showcaseTakeoverId != null && !TextUtils.isEmpty(showcaseTakeoverId)) {
            // The event tracker's event name is the string form of the SHOWCASE_ITEM_VIEW action,
            // while Adjust and Branch use the literal "showcase_item_view".
            String action = AnalyticsEvent.EventAction.SHOWCASE_ITEM_VIEW.toString();
            if (AnalyticsConfig.isEventTrackerEnabled()) {
                HashMap properties = new HashMap();
                properties.put("entity", "showcase");
                properties.put("id", showcaseTakeoverId);
                EventTracker.getInstance().trackEvent(action, properties);
            }

            AnalyticsManager adjustManager = AnalyticsManager.getInstance();
            if (AnalyticsConfig.isAdjustEnabled() && adjustManager.adjustEventTokens != null) {
                AdjustEvent adjustEvent = new AdjustEvent(adjustManager.adjustEventTokens.get("showcase_item_view"));
                adjustEvent.addCallbackParameter("entity", "showcase");
                adjustEvent.addPartnerParameter("entity", "showcase");
                adjustEvent.addCallbackParameter("id", showcaseTakeoverId);
                adjustEvent.addPartnerParameter("id", showcaseTakeoverId);
                Adjust.trackEvent(adjustEvent);
            }

            // Branch is gated here by its config switch, unlike the session check used for menu,
            // push and search events.
            if (AnalyticsConfig.isBranchEnabled()) {
                BranchEvent branchEvent = CollectionAndRequestUtils.createRequest("showcase_item_view", "showcase_item_view", "entity", "showcase");
                branchEvent.addCustomDataProperty("id", showcaseTakeoverId);
                branchEvent.logEvent(BelritoApplication.instance.getApplicationContext());
            }
        }
    }

    /**
     * Tracks when a user signs up.
     */
    public void trackSignup(ca.o_2.q3_2 customer) {
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        AnalyticsEvent event = analyticsManager.event;
        event.action = AnalyticsEvent.EventAction.SIGNUP.toString();
        event.category = AnalyticsEvent.EventCategory.APPLICATION.toString();
        event.label = "ANDROID";
        event.value = null;
        analyticsManager.sendEvent(event);
        // The customer is read for its email and for getId().a below, so callers pass a customer
        // with a non-null id.
        String email = customer.getEmail();
        if (AnalyticsConfig.isRenberixEnabled()) {
            JSONObject json = null;
            try {
                json = RenberixTracker.createEvent("Account Created");
                json.put("properties", RenberixTracker.toJson(new AccountProperties()));
                // The profile is built with the customer's email, unlike the no-argument
                // CustomerProfile used elsewhere in the class.
                json.put("customer_properties", RenberixTracker.toJson(new CustomerProfile(email)));
            } catch (Exception e) {
                json = null;
            }
            RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(json));
        }
        // trackAddressEvent is reused with the SIGNUP action. The id passed is extractNumericId of
        // a new fa.e_2 built from the customer id, turned into text.
        AnalyticsManager.getInstance().trackAddressEvent(
                String.valueOf(AppNavigationUtils.extractNumericId(new fa.e_2(customer.getId().a))),
                AnalyticsEvent.EventAction.SIGNUP.toString());

        AnalyticsManager firebaseManager = AnalyticsManager.getInstance();
        // Firebase and AppsFlyer both record the sign-up method as the fixed text "ANDROID".
        if (AnalyticsConfig.isFirebaseEnabled()) {
            Bundle bundle = BundleFactory.create("method", "ANDROID");
            firebaseManager.firebase.logEvent("sign_up", bundle);
        }

        if (AnalyticsConfig.isAppsFlyerEnabled()) {
            HashMap<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_registration_method", "ANDROID");
            AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_complete_registration", eventValue);
        }
    }

    /**
     * Tracks when the welcome push notification is opened.
     */
    public void trackWelcomePushOpened() {
        // No internal event is sent for the welcome push. It goes to Renberix, the event tracker,
        // Adjust and, when a session is ready, Branch.
        if (AnalyticsConfig.isRenberixEnabled()) {
            JSONObject json = null;
            try {
                json = RenberixTracker.createEvent("Welcome Push Notification Opened");
                json.put("properties", RenberixTracker.toJson(new BaseProperties()));
                json.put("customer_properties", RenberixTracker.toJson(new CustomerProfile()));
            } catch (Exception e) {
                json = null;
            }
            RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(json));
        }
        if (AnalyticsConfig.isEventTrackerEnabled()) {
            HashMap eventProperties = new HashMap();
            eventProperties.put("source", "acmePush");
            eventProperties.put("action", "opened");
            eventProperties.put("type", "welcome");
            // The pushId is read from the "welcomePushId" preference with an empty default and
            // left out when empty. The same read is repeated for Adjust and Branch below, so all
            // three agree unless the preference changes between reads.
            String pushId = BelritoApplication.instance.sharedPreferences.getString("welcomePushId", "");
            if (!TextUtils.isEmpty(pushId)) {
                eventProperties.put("pushId", pushId);
            }

            EventTracker.setGlobalProperties(eventProperties);
            EventTracker.getInstance().trackEvent("acmePush", eventProperties);
        }
        AnalyticsManager adjustManager = AnalyticsManager.getInstance();
        if (AnalyticsConfig.isAdjustEnabled() && adjustManager.adjustEventTokens != null) {
            AdjustEvent adjustEvent = new AdjustEvent(adjustManager.adjustEventTokens.get("push_notification_opened"));
            adjustEvent.addCallbackParameter("source", "acmePush");
            adjustEvent.addPartnerParameter("source", "acmePush");
            adjustEvent.addCallbackParameter("action", "opened");
            adjustEvent.addPartnerParameter("action", "opened");
            adjustEvent.addCallbackParameter("type", "welcome");
            adjustEvent.addPartnerParameter("type", "welcome");
            String pushId = BelritoApplication.instance.sharedPreferences.getString("welcomePushId", "");
            if (!TextUtils.isEmpty(pushId)) {
                adjustEvent.addCallbackParameter("pushId", pushId);
                adjustEvent.addPartnerParameter("pushId", pushId);
            }
            Adjust.trackEvent(adjustEvent);
        }
        if (SessionChecker.isSessionReady()) {
            // The Branch event starts from action "opened" and adds type "welcome". Unlike the
            // regular push open, it has no source property.
            BranchEvent branchEvent = CollectionAndRequestUtils.createRequest("push_notification_opened", "push_notification_opened", "action", "opened");
            branchEvent.addCustomDataProperty("type", "welcome");
            String pushId = BelritoApplication.instance.sharedPreferences.getString("welcomePushId", "");
            if (!TextUtils.isEmpty(pushId)) {
                branchEvent.addCustomDataProperty("pushId", pushId);
            }
            branchEvent.logEvent(BelritoApplication.instance.getApplicationContext());
        }
    }
}
