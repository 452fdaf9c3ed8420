package app.checkout;

import java.util.ArrayList;
import java.util.List;

import app.ui.BooleanCallback;
import app.ui.OrderReviewPrefs;
import app.ui.ProductMapper;
import io.realm.Realm;
import app.model.ProductInfo;
import storefront.ApiResponse;
import storefront.GraphQlMutations;

public final class ShopifyProductsRunnable implements Runnable {
    public final ApiResponse condition;
    public final GraphQlMutations.LogBuilder resultCallback;
    public final BooleanCallback items;

    @Override
    public final void run() {
        ApiResponse response = (ApiResponse) this.condition;
        GraphQlMutations.LogBuilder query = (GraphQlMutations.LogBuilder) this.resultCallback;
        BooleanCallback callback = (BooleanCallback) this.items;

        if (response instanceof ApiResponse.ApiSuccess) {
            // Errors fail the call only when hasPartialData reports no usable data. Otherwise the
            // nodes that were returned are kept.
            if (((ApiResponse.ApiSuccess) response).response.hasErrors && !AppInitializer.hasPartialData(response)) {
                ShopifyErrorLogger.logError(query, response, "Shopify", "getShopifyProductsByIds", null);
                callback.onComplete(false);
            } else {
                List<ProductInfo> productList = new ArrayList<>();
                for (GraphQlMutations.VariantNode variantNode : ((GraphQlMutations.ShopifyResponse) ((ApiResponse.ApiSuccess) response).response.data).getNodes()) {
                    // Null nodes and nodes the mapper turns into null are skipped, so the saved
                    // list can be shorter than the request.
                    if (variantNode != null) {
                        ProductInfo product = ProductMapper.toProductModel((GraphQlMutations.ProductNode) variantNode);
                        if (product != null) {
                            productList.add(product);
                        }
                    }
                }
                Realm.getDefaultInstance();
                // Even an empty list goes through saveProducts. ProductsCallback receives the
                // outcome after saving.
                OrderReviewPrefs.saveProducts(productList,
                        new ProductsCallback(callback));
            }
        } else {
            ShopifyErrorLogger.logError(query, response, "Shopify", "getShopifyProductsByIds", null);
            callback.onComplete(false);
        }
    }

    public ShopifyProductsRunnable(ApiResponse response, GraphQlMutations.LogBuilder query, BooleanCallback callback) {
        this.condition = response;
        this.resultCallback = query;
        this.items = callback;
    }
}
