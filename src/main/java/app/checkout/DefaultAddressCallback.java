/*
 * Finds an address for the current customer and reports it through ResultCallback. The
 * "defaultAddress" field is used if present; otherwise the "node" of the first element of the
 * "addresses" connection is used. Each failure is logged, then reported as onResult(false, ...).
 * Depending on the case, the data is the a field of the first element of a.c, a null address,
 * nothing, or the message of the non-b_3 result.
 */
package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DefaultAddressCallback implements Function1 {
        public final ResultCallback callback;
        public final ca.o_2.fa_2 request;

        public DefaultAddressCallback(ca.o_2.fa_2 request, ResultCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public final Object invoke(Object obj) {
            ResultCallback resultCallback = callback;
            ca.o_2.fa_2 query = request;
            ca.b_2 response = (ca.b_2) obj;
            if (response instanceof ca.b_2.b_3) {
                ca.b_2.b_3 success = (ca.b_2.b_3) response;
                try {
                    if (success.a.a) {
                        ShopifyErrorLogger.logError(query, response, "Shopify", "getCustomerDefaultAddress", null);
                        // When a.a is set, only the first element of a.c is passed on; an empty
                        // a.c throws here and ends in the catch block below.
                        resultCallback.onResult(false, ((fa.d_2) success.a.c.get(0)).a);
                    } else {
                        ca.o_2.f6_2 address = (ca.o_2.f6_2) ((ca.o_2.ea_2) success.a.b).getCustomer().e("defaultAddress");
                        if (address != null) {
                            resultCallback.onResult(true, address);
                        } else {
                            // The fallback is tried only when the customer has no default address.
                            ca.o_2.MailingAddressConnection addressConnection = (ca.o_2.MailingAddressConnection) ((ca.o_2.ea_2) success.a.b).getCustomer().e("addresses");
                            // Both a null connection and an empty node list count as no address
                            // and report false with a null value.
                            if (addressConnection == null || addressConnection.getNodes().isEmpty()) {
                                ShopifyErrorLogger.logError(query, response, "Shopify", "getCustomerDefaultAddress", null);
                                resultCallback.onResult(false, (Object) null);
                            } else {
                                // The first entry's "node" is cast to the same type as the default
                                // address, so a successful result always carries a ca.o_2.f6_2.
                                resultCallback.onResult(true, (ca.o_2.f6_2) ((ca.o_2.MailingAddressEdge) addressConnection.getNodes().get(0)).e("node"));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading or casting, including in the callback, is
                    // reported as a bare onResult(false) with no data.
                    ShopifyErrorLogger.logError(query, response, "Shopify", "getCustomerDefaultAddress", null);
                    resultCallback.onResult(false);
                }
            } else {
                ShopifyErrorLogger.logError(query, response, "Shopify", "getCustomerDefaultAddress", null);
                // Any result that is not a b_3 is cast to ca.b_2.a_2; another subtype would throw
                // ClassCastException here.
                resultCallback.onResult(false, (((ca.b_2.a_2) response).a).getMessage());
            }
            return Unit.INSTANCE;
        }
    }
