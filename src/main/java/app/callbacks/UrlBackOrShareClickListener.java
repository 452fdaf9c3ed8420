/*
 * A click listener serving two targets, chosen by kind. Kind 0 treats the target as a URL fragment
 * and steps its web view back when it has history. Any other kind treats the target as a product
 * detail activity and shares its product. It first records share analytics through several
 * trackers. It then builds an AppsFlyer invite link handled by DeepLinkResponseListener, or shares
 * the product link directly, after loading the product image when there is one.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import app.model.AnalyticsConfig;
import app.model.AnalyticsEvent;
import app.model.ProductInfo;
import app.res.AppStringIds;
import app.ui.AnalyticsEvents;
import app.ui.AnalyticsManager;
import app.ui.AppNavigationUtils;
import app.ui.DeepLinkResponseListener;
import app.ui.OrderReviewPrefs;
import app.ui.ShareImageTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class UrlBackOrShareClickListener implements View.OnClickListener {
    /**
     * 0 selects web-view back navigation; any other value selects product sharing.
     */
    public final int kind;
    /**
     * Must be a CommonUrlFragment for kind 0 and a Theme5ProductDetailActivity otherwise, or the
     * cast in onClick throws.
     */
    public final Object target;

    public UrlBackOrShareClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                CommonUrlFragment urlFragment = (CommonUrlFragment) this.target;
                // With no web history, the click does nothing.
                if (urlFragment.webView.canGoBack()) {
                    urlFragment.webView.goBack();
                }
                return;
            default:
                Theme5ProductDetailActivity activity = (Theme5ProductDetailActivity) this.target;
                ProductInfo product = activity.product;
                String iconImageUrl = product.getImageUrl();
                AnalyticsEvents.getInstance();
                AnalyticsManager instance = AnalyticsManager.getInstance();
                // The manager's shared event object is overwritten in place before sending: action
                // SHARE, category PRODUCT, label the product title, and value cleared to null.
                AnalyticsEvent analyticsEvent = instance.event;
                String title = product.getTitle();
                AnalyticsEvent.EventAction eventAction = AnalyticsEvent.EventAction.SHARE;
                analyticsEvent.action = eventAction.toString();
                analyticsEvent.category = AnalyticsEvent.EventCategory.PRODUCT.toString();
                analyticsEvent.label = title;
                analyticsEvent.value = null;
                instance.sendEvent(analyticsEvent);
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                String id = product.getId();
                String shareType = eventAction.toString();
                // Share tracking uses the numeric id extracted from the product id, with SHARE as
                // the share type.
                analyticsManager.trackShare(AppNavigationUtils.extractNumericId(id), shareType);
                AnalyticsManager analyticsManager1 = AnalyticsManager.getInstance();
                String key = AppNavigationUtils.extractNumericId(product.getId());
                eventAction.toString();
                analyticsManager1.trackShareItem(key);
                AnalyticsManager analyticsManager3 = AnalyticsManager.getInstance();
                // The Firebase event carries item_id always, and content_type only when the
                // product has a non-empty one.
                if (AnalyticsConfig.isFirebaseEnabled()) {
                    Bundle params = new Bundle();
                    if (!TextUtils.isEmpty(product.getContentType())) {
                        params.putString("content_type", product.getContentType());
                    }
                    params.putString("item_id", product.getId());
                    analyticsManager3.firebase.logEvent("share", params);
                }
                // When AppsFlyer is enabled, it replaces the direct share. A link is generated
                // asynchronously with the product URL as deep_link_value and channel mobile_share,
                // and DeepLinkResponseListener receives the result with the product and activity.
                if (AnalyticsConfig.isAppsFlyerEnabled()) {
                    // The invite template id is read from config under the appsflyer group, key
                    // templateId.
                    AppsFlyerLib.getInstance().setAppInviteOneLink(AnalyticsConfig.getConfigValue("appsflyer", "templateId"));
                    LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(BelritoApplication.instance.getApplicationContext());
                    linkGenerator.addParameter("deep_link_value", product.getUrl());
                    linkGenerator.setChannel("mobile_share");
                    DeepLinkResponseListener mCallback = new DeepLinkResponseListener(product, activity);
                    linkGenerator.generateLink(BelritoApplication.instance.getApplicationContext(), mCallback);
                } else {
                    // Despite its name, this holds the product link to share; it stays empty when
                    // no link is available.
                    String imageUrl = "";
                    String publicUrl;
                    // With an image URL, the bitmap is loaded first and ShareImageTarget receives
                    // it with the product and link. Without one, a plain-text chooser opens at
                    // once.
                    if (iconImageUrl != null) {
                        // The enabled preference chooses the public URL over the regular URL.
                        // Example: enabled with a null public URL leaves the link empty.
                        if (OrderReviewPrefs.getPrefs(io.realm.Realm.getDefaultInstance()).isEnabled()) {
                            publicUrl = product.getPublicUrl();
                        } else {
                            publicUrl = product.getUrl();
                        }
                        if (publicUrl != null) {
                            imageUrl = publicUrl;
                        }
                        // Decode the share image as ARGB_8888 bitmaps, from the cache when it holds them.
                        Glide.with(activity).asBitmap().load(iconImageUrl).format(DecodeFormat.PREFER_ARGB_8888)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new ShareImageTarget(product, imageUrl, activity));
                    } else {
                        if (OrderReviewPrefs.getPrefs(io.realm.Realm.getDefaultInstance()).isEnabled()) {
                            publicUrl = product.getPublicUrl();
                        } else {
                            publicUrl = product.getUrl();
                        }
                        if (publicUrl != null) {
                            imageUrl = publicUrl;
                        }

                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        if (product.getTitle() != null) {
                            // Example: the title "Mug" with link L gives the text "Mug\nL". A null
                            // title leaves the intent without text, but the chooser still opens.
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, product.getTitle() + "\n" + imageUrl);
                        }
                        sharingIntent.setType("text/plain");
                        // The chooser title comes from the tap-to-share string resource.
                        activity.startActivity(Intent.createChooser(sharingIntent, BelritoApplication.instance.getResources().getString(AppStringIds.preview_button_title_tap_to_share)));
                    }
                }
        }
    }
}
