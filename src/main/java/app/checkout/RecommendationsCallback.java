/*
 * Holds two result handlers in one Function1, picked by the constructor used. The (ResultCallback,
 * v7_2) constructor sets kind 0, which posts a CheckoutResultTask to the main looper. The (fa_2,
 * ResultCallback) constructor sets kind 1, which handles a product recommendations result on the
 * calling thread. There, recommendations are filtered by description, mapped to ProductInfo and
 * handed to OrderReviewPrefs.saveProducts. Failures call onResult(false).
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.ProductMapper;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.model.ProductInfo;

public final class RecommendationsCallback implements Function1 {
    public final int kind;
    public final Object request;
    public final ResultCallback callback;

    public RecommendationsCallback(ca.o_2.fa_2 request, ResultCallback callback) {
        this.kind = 1;
        this.request = request;
        this.callback = callback;
    }

    public RecommendationsCallback(ResultCallback callback, ca.o_2.v7_2 request) {
        this.kind = 0;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ResultCallback resultCallback = this.callback;
                ca.o_2.v7_2 query = (ca.o_2.v7_2) this.request;
                ca.b_2 result = (ca.b_2) obj;
                new Handler(Looper.getMainLooper()).post(new CheckoutResultTask(result, resultCallback, query));
                return Unit.INSTANCE;
            default:
                ca.o_2.fa_2 t = (ca.o_2.fa_2) this.request;
                ResultCallback callback = this.callback;
                ca.b_2 _res = (ca.b_2) obj;
                if (_res instanceof ca.b_2.b_3) {
                    ca.b_2.b_3 res = (ca.b_2.b_3) _res;
                    // A result with a.a set is still processed when AppInitializer.isEmptyResponse
                    // reports true; only a set flag with a non-empty response is a failure.
                    if (res.a.a && !AppInitializer.isEmptyResponse(_res)) {
                        ShopifyErrorLogger.logError(t, _res, "Shopify", "getProductRecommendationsById", null);
                        callback.onResult(false);
                    } else {
                        List<ca.o_2.d9_2> recommendationsList = (List) ((ca.o_2.ea_2) res.a.b).e("productRecommendations");
                        if (recommendationsList != null && recommendationsList.size() > 0) {
                            ArrayList<ca.o_2.d9_2> newList = new ArrayList<>();
                            // products whose description carries the zakeke design tag are left out
                            for (ca.o_2.d9_2 item : recommendationsList) {
                                // The condition reduces to "description empty or not containing
                                // the tag"; TextUtils.isEmpty also treats a null description as
                                // empty, so such products are kept.
                                if (TextUtils.isEmpty(item.getDescription()) || (!TextUtils.isEmpty(item.getDescription()) && !item.getDescription().contains("zakeke-design-tag"))) {
                                    newList.add(item);
                                }
                            }
                            RealmList<ProductInfo> products = new RealmList<>();
                            for (ca.o_2.d9_2 node : newList) {
                                // Null nodes and nodes the mapper turns into null are skipped, so
                                // products may be shorter than newList.
                                if (node != null) {
                                    ProductInfo product = ProductMapper.map(node);
                                    if (product != null) {
                                        products.add(product);
                                    }
                                }
                            }
                            Realm.getDefaultInstance().close();
                            // On this path the callback is not called here; it is wrapped in
                            // GetProductsWithIds and given to saveProducts.
                            OrderReviewPrefs.saveProducts(products, new GetProductsWithIds(callback));
                        } else {
                            // A missing or empty recommendations list reports false without
                            // logging.
                            callback.onResult(false);
                        }
                    }
                } else {
                    ShopifyErrorLogger.logError(t, _res, "Shopify", "getProductRecommendationsById", null);
                    callback.onResult(false);
                }
                return Unit.INSTANCE;
        }
    }
}
