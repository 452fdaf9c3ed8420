package api;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;

import app.model.ProductInfo;
import app.queries.ProductQueries;
import app.ui.BooleanCallback;
import app.ui.OrderReviewPrefs;
import app.ui.ProductMapper;
import ca.o_2;
import fa.a_2;

/**
 * Loads one product from the storefront by id and stores it; the callback is told on the main
 * thread whether it was found.
 */
public final class ProductService {

    private ProductService() {
    }

    public static void loadProduct(String productId, BooleanCallback callback) {
        o_2.fa_2 query = new o_2.fa_2(new StringBuilder("query{")).e(new fa.e_2(productId), ProductQueries.productFields);
        query.a.append('}');
        ((da.f_2) BelritoApplication.instance.client().c(query)).c(new Handler(Looper.getMainLooper()), null, result -> {
            a_2 node = result instanceof ca.b_2.b_3 && ((ca.b_2.b_3) result).a.b != null
                    ? (a_2) ((ca.b_2.b_3) result).a.b.e("node") : null;
            if (node == null) {
                callback.onComplete(false);
            } else {
                List<ProductInfo> products = new ArrayList<>();
                products.add(ProductMapper.toProductInfo(node));
                OrderReviewPrefs.saveProducts(products, (success, args) -> callback.onComplete(true));
            }
            return null;
        });
    }
}
