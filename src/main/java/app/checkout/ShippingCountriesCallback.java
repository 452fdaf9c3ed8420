/*
 * Calls resultCallback directly on the thread that invokes this function, with no posting to the
 * main looper. A successful result passes the "shop" field. A set a.a passes the first error's a
 * field. A thrown exception passes no data, and a non-b_3 result passes its message.
 */
package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Turns the shipping countries response into a ResultCallback result: the shop object on
 * success, an error message otherwise.
 */
public final class ShippingCountriesCallback implements Function1 {
        public final ResultCallback callback;
        public final ca.o_2.fa_2 request;

        public ShippingCountriesCallback(ca.o_2.fa_2 request, ResultCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public final Object invoke(Object obj) {
            ResultCallback resultCallback = callback;
            ca.o_2.fa_2 query = request;
            ca.b_2 _res = (ca.b_2) obj;
            if (_res instanceof ca.b_2.b_3) {
                ca.b_2.b_3 res = (ca.b_2.b_3) _res;
                try {
                    if (res.a.a) {
                        ShopifyErrorLogger.logError(query, _res, "Shopify", "getShippingCountries", null);
                        // Only the first element of a.c is reported; if a.c is empty, the
                        // exception lands in the catch block below.
                        resultCallback.onResult(false, ((fa.d_2) res.a.c.get(0)).a);
                    } else {
                        resultCallback.onResult(true, (ca.o_2.Node) ((ca.o_2.ea_2) res.a.b).e("shop"));
                    }
                } catch (Exception e) {
                    ShopifyErrorLogger.logError(query, _res, "Shopify", "getShippingCountries", null);
                    // Exceptions, including a failed cast of "shop", are logged and reported
                    // without any data.
                    resultCallback.onResult(false);
                }
            } else {
                ShopifyErrorLogger.logError(query, _res, "Shopify", "getShippingCountries", null);
                // Any result that is not a b_3 is cast to ca.b_2.a_2, so another subtype throws
                // here.
                resultCallback.onResult(false, (((ca.b_2.a_2) _res).a).getMessage());
            }
            return Unit.INSTANCE;
        }
    }
