/*
 * Reads the customer from a ca.b_2.b_3 response payload and passes its id, first name, last name,
 * email and phone to AppNavigationUtils.updateCustomer. A response of any other type, or a null
 * payload or customer, is only logged under getAndUpdateCustomerInfo. Nothing is reported back,
 * and invoke returns Unit on every path.
 */
package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.AppNavigationUtils;

public final class CustomerInfoUpdater implements Function1 {
    public final ca.o_2.fa_2 query;

    @Override
    public final Object invoke(Object p0) {
        ca.o_2.fa_2 query = this.query;
        ca.b_2 response = (ca.b_2) p0;
        if (response instanceof ca.b_2.b_3) {
            if (((ca.b_2.b_3) response).a.b != null && ((ca.o_2.ea_2) ((ca.b_2.b_3) response).a.b).getCustomer() != null) {
                ca.o_2.q3_2 customer = ((ca.o_2.ea_2) ((ca.b_2.b_3) response).a.b).getCustomer();
                AppNavigationUtils.updateCustomer(
                        customer.getId().a, customer.getFirstName(),
                        customer.getLastName(), customer.getEmail(), customer.getPhone());
            } else {
                ShopifyErrorLogger.logError(query, response, "Shopify", "getAndUpdateCustomerInfo", null);
            }
        } else {
            ShopifyErrorLogger.logError(query, response, "Shopify", "getAndUpdateCustomerInfo", null);
        }
        return Unit.INSTANCE;
    }

    public CustomerInfoUpdater(ca.o_2.fa_2 query) {
        this.query = query;
    }
}
