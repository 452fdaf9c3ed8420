/*
 * Reorders a past order on click. If the order has a non-empty total amount, the listener first
 * reports the reorder to the analytics manager, the Renberix tracker, the event tracker, Adjust
 * and Branch, each only when enabled. For every order it then refreshes the basket, adds each line
 * item that has a variant with its quantity, shows the adapter's progress view and starts loading
 * those products. The three per-line tracker loops walk the line items the same way: they skip
 * lines without a variant and build a variant name from the line title plus the options of the
 * matching stored cart line.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.belrito.BelritoApplication;
import com.belrito.base.adapter.OrderShopifyAdapter;

import app.async.ListAdapterTask;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.CurrencyType;
import io.branch.referral.util.BranchContentSchema;
import app.checkout.AppInitializer;
import app.handlers.OrderLineUtils;
import app.handlers.SessionChecker;
import app.handlers.StringUrlUtils;
import app.renberix.CustomerProfile;
import app.renberix.RenberixTracker;
import app.renberix.OrderProperties;
import app.model.AnalyticsConfig;
import app.model.AnalyticsEvent;
import app.model.CartLine;
import app.model.OrderOption;
import app.tracking.EventTracker;
import app.ui.AnalyticsEvents;
import app.ui.AnalyticsManager;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import app.utils.StringUtils;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public final class ReorderClickListener implements View.OnClickListener {

    public final OrderShopifyAdapter adapter;

    /**
     * The order to copy into the basket; its line item connection is read without a null check in
     * the basket step.
     */
    public final ca.o_2.a8_2 order;

    @Override
    public final void onClick(View view) {
        final OrderShopifyAdapter orderShopifyAdapter = this.adapter;
        final ca.o_2.a8_2 order = this.order;

        Objects.requireNonNull(orderShopifyAdapter);
        // When the total amount is null or empty, all analytics are skipped, but the basket is
        // still rebuilt below.
        if (order.getTotalPrice() != null &&
                !TextUtils.isEmpty(order.getTotalPrice().getAmount())) {
            Objects.requireNonNull(AnalyticsEvents.getInstance());
            if (order.getTotalPrice() != null &&
                    order.getTotalPrice().getAmount() != null) {
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                // Float.parseFloat throws NumberFormatException on a non-numeric amount; that
                // exception ends the click before the basket is touched.
                Float amount = Float.parseFloat(order.getTotalPrice().getAmount());
                Float value = amount == null ? Float.valueOf(0.0F) : amount;
                // The manager's shared event object is filled in place and then sent, rather than
                // a new event being built.
                AnalyticsEvent analyticsEvent = analyticsManager.event;
                Objects.requireNonNull(analyticsEvent);
                analyticsEvent.action = AnalyticsEvent.EventAction.ORDER_REORDER.toString();
                analyticsEvent.category = AnalyticsEvent.EventCategory.ORDER.toString();
                analyticsEvent.value = value;
                analyticsEvent.platform = "ANDROID";
                analyticsManager.sendEvent(analyticsEvent);
            }
            // Builds a "Reorder Clicked" event holding the order's properties and a customer
            // profile, then sends it to the track URL built from it.
            if (AnalyticsConfig.isRenberixEnabled()) {
                JSONObject event;
                try {
                    event = RenberixTracker.createEvent("Reorder Clicked");
                    event.put("properties", RenberixTracker.toJson(new OrderProperties(order)));
                    event.put("customer_properties", RenberixTracker.toJson(new CustomerProfile()));
                } catch (Exception e) {
                    event = null;
                }
                RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(event));
            }
            Objects.requireNonNull(AnalyticsManager.getInstance());
            if (AnalyticsConfig.isEventTrackerEnabled()) {
                // One trackOrderItem call per line item; lines with a null variant are skipped
                // because the id, price and options all come from the variant.
                for (Iterator<ca.o_2.i8_2> it = OrderLineUtils.getLineItemIterator(order); it.hasNext(); ) {
                    ca.o_2.OrderLineItem lineItem = it.next().getNode();
                    if (lineItem.getVariant() == null) {
                        continue;
                    }
                    // The stored cart line is looked up in the default Realm by the variant id's
                    // raw string; when found, each of its options is appended to the title with a
                    // "-" separator.
                    CartLine cartLine =
                            OrderReviewPrefs.findCartLine(Realm.getDefaultInstance(),
                                    lineItem.getVariant().getId().a);
                    StringBuilder builder =
                            StringUrlUtils.newBuilder(lineItem.getTitle());
                    if(cartLine != null) {
                        for (OrderOption orderOption : (RealmList<OrderOption>) cartLine.getOptions()) {
                            StringUtils.appendWithSeparator(
                                    builder, "-", orderOption);
                        }
                    }
                    String productId = String.valueOf(
                            AppNavigationUtils.getProductIdFromId(
                                    lineItem.getVariant().getId()));
                    Float price = AppNavigationUtils.parsePrice(
                            lineItem.getLinePrice().getAmount());
                    Float salePrice = null;
                    Boolean isSaleProduct = false;
                    if (lineItem.getVariant().getCompareAtPrice() != null) {
                        salePrice = DrmProvider.getCompareAtPrice(lineItem);
                        // A compare-at price that parses to exactly 0 counts as not on sale, so
                        // the sale price is sent as null.
                        isSaleProduct = salePrice != 0;
                    }
                    // The line price is rounded to the nearest whole unit, so 12.6 is sent as 13
                    // and 12.4 as 12.
                    EventTracker.getInstance().trackOrderItem(productId,
                            builder.toString(),
                            lineItem.getQuantity(),
                            Math.round(price),
                            isSaleProduct ? Double.valueOf(salePrice) : null,
                            order.getCurrencyCode().toString(),
                            "reOrder",
                            BelritoApplication.instance.
                                    getBasketId(),
                            null);
                }
            }
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            Objects.requireNonNull(analyticsManager);
            // Runs only when Adjust is enabled and the manager has a token map; the event uses the
            // "order_reordered" token.
            if (AnalyticsConfig.isAdjustEnabled() && analyticsManager.adjustEventTokens != null) {
                AdjustEvent adjustEvent = new AdjustEvent(analyticsManager.adjustEventTokens.get("order_reordered"));
                // The event is created once, before this loop, and Adjust.trackEvent is called
                // after each line's parameters have been added to it.
                for (Iterator<ca.o_2.i8_2> it = OrderLineUtils.getLineItemIterator(order); it.hasNext(); ) {
                    ca.o_2.OrderLineItem lineItem = it.next().getNode();
                    if (lineItem.getVariant() == null) {
                        continue;
                    }
                    CartLine cartLine =
                            OrderReviewPrefs.findCartLine(Realm.getDefaultInstance(),
                                    lineItem.getVariant().getId().a);
                    StringBuilder builder = StringUrlUtils.newBuilder(lineItem.getTitle());
                    if(cartLine != null) {
                        for (OrderOption orderOption : (RealmList<OrderOption>) cartLine.getOptions()) {
                            StringUtils.appendWithSeparator(builder, "-", orderOption);
                        }
                    }
                    String productId = String.valueOf(AppNavigationUtils.getProductIdFromId(lineItem.getVariant().getId()));
                    Float price = AppNavigationUtils.parsePrice(lineItem.getLinePrice().getAmount());
                    Boolean isSaleProduct = lineItem.getVariant().getCompareAtPrice() != null
                            && DrmProvider.getCompareAtPrice(lineItem) != 0.0F;
                    // Each value is added under the same key both as a callback parameter and as a
                    // partner parameter.
                    adjustEvent.addCallbackParameter("productId", productId);
                    adjustEvent.addPartnerParameter("productId", productId);
                    String variantName = builder.toString();
                    adjustEvent.addCallbackParameter("variantName", variantName);
                    adjustEvent.addPartnerParameter("variantName", variantName);
                    String quantity = String.valueOf(lineItem.getQuantity());
                    adjustEvent.addCallbackParameter("quantity", quantity);
                    adjustEvent.addPartnerParameter("quantity", quantity);
                    // The rounded price is sent as a double string, for example 12.6 becomes 13
                    // and is sent as "13.0".
                    String roundedPrice = String.valueOf((double) Math.round(price.floatValue()));
                    adjustEvent.addCallbackParameter("price", roundedPrice);
                    adjustEvent.addPartnerParameter("price", roundedPrice);
                    // String.valueOf on a null Double gives the text "null", so a line that is not
                    // on sale sends "null" as salePrice.
                    String salePrice = String.valueOf(isSaleProduct.booleanValue()
                            ? Double.valueOf(DrmProvider.getCompareAtPrice(lineItem)) : null);
                    adjustEvent.addCallbackParameter("salePrice", salePrice);
                    adjustEvent.addPartnerParameter("salePrice", salePrice);
                    String currency = order.getCurrencyCode().toString();
                    adjustEvent.addCallbackParameter("currency", currency);
                    adjustEvent.addPartnerParameter("currency", currency);
                    adjustEvent.addCallbackParameter("origin", "reOrder");
                    adjustEvent.addPartnerParameter("origin", "reOrder");
                    String basketId = BelritoApplication.instance.getBasketId();
                    adjustEvent.addCallbackParameter("basketId", basketId);
                    adjustEvent.addPartnerParameter("basketId", basketId);
                    Adjust.trackEvent(adjustEvent);
                }
            }
            // When the session is ready, logs one INITIATE_PURCHASE event, aliased
            // "order_created", per line item, using the basket id as the transaction id.
            if (SessionChecker.isSessionReady()) {
                // One content object is shared across all lines; each line sets its title,
                // identifier and new metadata on it before its event is logged.
                BranchUniversalObject buo = new BranchUniversalObject();
                for (Iterator<ca.o_2.i8_2> it = OrderLineUtils.getLineItemIterator(order); it.hasNext(); ) {
                    ca.o_2.OrderLineItem lineItem = it.next().getNode();
                    if (lineItem.getVariant() == null) {
                        continue;
                    }
                    CartLine cartLine =
                            OrderReviewPrefs.findCartLine(Realm.getDefaultInstance(),
                                    lineItem.getVariant().getId().a);
                    StringBuilder builder = StringUrlUtils.newBuilder(lineItem.getTitle());
                    if(cartLine != null) {
                        for (OrderOption orderOption : (RealmList<OrderOption>) cartLine.getOptions()) {
                            StringUtils.appendWithSeparator(builder, "-", orderOption);
                        }
                    }
                    String productId = String.valueOf(AppNavigationUtils.getProductIdFromId(lineItem.getVariant().getId()));
                    Float price = AppNavigationUtils.parsePrice(lineItem.getLinePrice().getAmount());
                    if(lineItem.getVariant().getCompareAtPrice() != null) {
                        AppNavigationUtils.parsePrice(lineItem.getVariant().getCompareAtPrice().getAmount());
                    }
                    buo.setTitle("order_reorder");
                    buo.setCanonicalIdentifier(productId);
                    buo.setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC).setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
                    ContentMetadata metadata = new ContentMetadata();
                    // Prefers the numeric id taken from the stored cart line's product gid, and
                    // falls back to the variant-derived id when no cart line is found.
                    String cartProductId = cartLine == null ? productId : AppNavigationUtils.extractNumericId(cartLine.getProductGid());
                    metadata.addCustomMetadata("productId", cartProductId);
                    metadata.addCustomMetadata("origin", "reOrder");
                    metadata.setContentSchema(BranchContentSchema.COMMERCE_PRODUCT);
                    metadata.quantity = (double) lineItem.getQuantity().intValue();
                    metadata.productVariant = builder.toString();
                    Double roundedPrice = (double) Math.round(price.floatValue());
                    // CurrencyType.valueOf throws IllegalArgumentException if the order's currency
                    // code has no matching constant; the store currency at the setCurrency call
                    // works the same way.
                    CurrencyType currencyCode = CurrencyType.valueOf(order.getCurrencyCode().toString());
                    metadata.price = roundedPrice;
                    metadata.currencyType = currencyCode;
                    buo.setContentMetadata(metadata);
                    BranchEvent b = new BranchEvent(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE);
                    BranchUniversalObject[] buos = {buo};
                    b.addContentItems(buos);
                    String basketId = BelritoApplication.instance.getBasketId();
                    b.setTransactionID(basketId);
                    b.setCustomerEventAlias("order_created");
                    b.setCurrency(CurrencyType.valueOf(
                            BelritoApplication.instance.
                                    getStoreConfig().currencyCode));
                    b.logEvent(BelritoApplication.instance.
                            getApplicationContext());
                }
            }
            // When the order has an id, records "order_reorder" as the order, cart and product
            // source, keyed by the order's global id.
            if (order.getId() != null) {
                String orderId = AppNavigationUtils.toOrderGlobalId(
                        order.getId().a);
                AnalyticsManager.getInstance().trackOrderSource(orderId, "order_reorder");
                AnalyticsManager.getInstance().trackCartSource(orderId, "order_reorder");
                AnalyticsManager.getInstance().trackProductSource(orderId, "order_reorder");
            }
        }
        // From here on the code runs for every order, whether or not the analytics block ran.
        List<ca.o_2.i8_2> items = order.getLineItems().getEdges();
        ArrayList<fa.e_2> ids = new ArrayList<>();
        // The basket is refreshed before any item is added to it.
        BelritoApplication.instance.refreshBasket();
        for (ca.o_2.i8_2 node : items) {
            // Lines without a variant are neither added to the basket nor loaded; the others add
            // their product's global id to the load list and their variant with its ordered
            // quantity to the basket.
            if (node.getNode().getVariant() != null) {
                ids.add(new fa.e_2(AppNavigationUtils.toProductGlobalId(
                        node.getNode().getVariant().getProduct().getId()
                )));
                String variantId =
                        node.getNode().getVariant().getId().a;
                BelritoApplication.instance.addItem(
                        AppNavigationUtils.toVariantGlobalId(variantId),
                        node.getNode().getQuantity()
                );
            }
        }
        // The progress view is shown just before the product load starts, and the result is handed
        // to a ListAdapterTask for this adapter.
        orderShopifyAdapter.progressView.setVisibility(View.VISIBLE);
        AppInitializer.loadProducts(new ListAdapterTask(orderShopifyAdapter, 3), ids);
    }

    public ReorderClickListener(OrderShopifyAdapter adapter, ca.o_2.a8_2 order) {
        this.adapter = adapter;
        this.order = order;
    }
}
