/*
 * Handles one page of a category's products for a showcase section. The page's edges are mapped to
 * ProductInfo, appended after any products from earlier pages, and the total is capped at
 * settings.limit. While the total is under the limit and another page exists, the merged list and
 * the last edge's cursor go to AppInitializer.loadMoreProducts. Otherwise the products are added
 * to products, turned into ShowcaseEntry rows stored in productsMap under settings.key, and the
 * callback gets onDone(true). Failed results are logged, set loaded to true and also report
 * onDone(true).
 */
package app.checkout;

import app.ui.BoolCallback;
import app.ui.ProductMapper;
import io.realm.RealmList;
import app.model.ProductInfo;
import model.ShowcaseEntry;
import model.ShowcaseSettings;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AutomaticProductsLoader implements Runnable {
        public final ca.b_2 result;
        public final AtomicBoolean loaded;
        public final BoolCallback callback;
        public final ca.o_2.fa_2 request;
        /**
         * Products gathered from earlier pages, placed ahead of the new page; null is handled the
         * same as no earlier products.
         */
        public final RealmList cachedProducts;
        public final ShowcaseSettings settings;
        public final List products;
        public final HashMap productsMap;

        public AutomaticProductsLoader(ca.b_2 result, ca.o_2.fa_2 request, AtomicBoolean loaded, BoolCallback callback, RealmList cachedProducts, ShowcaseSettings settings, List products, HashMap productsMap) {
            this.result = result;
            this.loaded = loaded;
            this.callback = callback;
            this.request = request;
            this.cachedProducts = cachedProducts;
            this.settings = settings;
            this.products = products;
            this.productsMap = productsMap;
        }

        @Override
        public void run() {
            if (result instanceof ca.b_2.b_3) {
                ca.b_2.b_3 success = (ca.b_2.b_3) result;
                // Goes on when a.a is false or AppInitializer.isEmptyResponse reports true; any
                // other b_3 result falls to the logging branch below.
                if (!success.a.a || AppInitializer.isEmptyResponse(result)) {
                    ca.o_2.r2_2 cat = (ca.o_2.r2_2) ((ca.o_2.ea_2) success.a.b).getCategory();
                    // A missing category, product connection or edge list, or an empty edge list,
                    // finishes with onDone(true) and leaves productsMap and products unchanged.
                    if (cat != null && cat.getProducts() != null && cat.getProducts().getEdges() != null && cat.getProducts().getEdges().size() > 0) {
                        // The cursor of the last edge on this page is read before mapping and is
                        // what loadMoreProducts gets to continue from.
                        String nextCursor = cat.getProducts().getEdges().get(cat.getProducts().getEdges().size() - 1).getCursor();
                        RealmList<ProductInfo> items = new RealmList<>();
                        RealmList<ProductInfo> _items = ProductMapper.mapList(cat.getProducts().getEdges());

                        // Example: limit 10, 6 cached, 8 on this page: 8 + 6 > 10, so subList(0,
                        // 4) adds only 4, giving 10. cachedProducts must hold at most
                        // settings.limit items, or the subList end index is negative.
                        if (cachedProducts != null) {
                            items.addAll(cachedProducts);
                            int diff = cachedProducts.size();

                            // The subList end, limit minus cached size, is always below
                            // _items.size() here, because this branch runs only when the sum
                            // exceeds the limit.
                            if (_items.size() + diff > settings.limit) {
                                items.addAll(_items.subList(0, settings.limit - cachedProducts.size()));
                            }else{
                                items.addAll(_items);
                            }
                        }else{
                            items.addAll(_items);
                        }

                        // More pages are fetched only while under the limit; reaching the limit or
                        // the last page finishes the section even if it holds fewer than limit
                        // products.
                        if (items.size() < settings.limit && cat.getProducts().getPageInfo().hasNextPage()) {
                            AppInitializer.loadMoreProducts(loaded, products, productsMap, callback, settings, items, nextCursor);
                        } else {
                            products.addAll(items);
                            RealmList<ShowcaseEntry> entries = new RealmList<>();
                            if (items.size() > 0) {
                                for (ProductInfo product : items) {
                                    ShowcaseEntry sectionItem = new ShowcaseEntry();
                                    // The id joins the key's prefix, the product id and the
                                    // current time in milliseconds, so entries built on a later
                                    // run get different ids for the same product.
                                    sectionItem.id = settings.key.getPrefix() + product.getId() + System.currentTimeMillis();
                                    sectionItem.productId = product.getId();
                                    sectionItem.type = "PRODUCT";
                                    entries.add(sectionItem);
                                }
                            }
                            // HashMap.put replaces any entries already stored under this key
                            // rather than merging with them.
                            productsMap.put(settings.key, entries);
                            callback.onDone(true);
                        }
                    } else {
                        callback.onDone(true);
                    }
                } else {
                    ShopifyErrorLogger.logError(request, result, "Shopify", "loadAutomaticProducts", null);
                    // loaded is set to true only on these failure paths; on success it is left to
                    // loadMoreProducts or to other code.
                    loaded.set(true);
                    callback.onDone(true);
                }
            }else{
                ShopifyErrorLogger.logError(request, result, "Shopify", "loadAutomaticProducts", null);
                loaded.set(true);
                callback.onDone(true);
            }
        }
    }
