package app.checkout;

/**
 * The checkout fields that the basket and the checkout steps read, written into a selection; as a
 * checkout definition, the node lookup's (AmrExtractorProvider, under the name CheckoutExtension).
 */
public class CheckoutFields implements ca.o_2.FieldsProvider {

    public static final String FIELDS = "id,webUrl,ready,completedAt,email,note,currencyCode,requiresShipping,taxesIncluded,"
            + "lineItemsSubtotalPrice{amount,currencyCode},subtotalPrice{amount,currencyCode},totalTax{amount,currencyCode},"
            + "totalPrice{amount,currencyCode},paymentDue{amount,currencyCode},"
            + "shippingAddress{address1,address2,city,country,countryCodeV2,firstName,lastName,phone,province,zip},"
            + "shippingLine{handle,title,price{amount,currencyCode}},"
            + "availableShippingRates{ready,shippingRates{handle,title,price{amount,currencyCode}}},"
            + "discountApplications{targetType,...on DiscountCodeApplication{code,applicable}},appliedGiftCards{id,lastCharacters,balance{amount,currencyCode},amountUsed{amount}}"
            + ",lineItems(first:250){edges{node{title,quantity,variant{id,title,price{amount,currencyCode}}}}}";

    public void write(fa.g_2<?> selection) {
        selection.a.append(FIELDS);
    }

    @Override
    public void addFields(ca.o_2.FieldCollector checkout) {
        write(checkout);
    }

    /** A mutation on the current checkout: field(arguments){checkout{...},checkoutUserErrors{...}}. */
    public static void writeMutation(ca.o_2.v7_2 mutation, String field, String arguments) {
        mutation.b(field);
        mutation.a.append('(').append(arguments).append("){checkout{").append(FIELDS)
                .append("},checkoutUserErrors{code,field,message}}");
    }

    /** The arguments' checkoutId of the application's checkout. */
    public static String checkoutIdArgument() {
        StringBuilder argument = new StringBuilder("checkoutId:");
        fa.g_2.a(argument, com.belrito.BelritoApplication.instance.checkout.getId().a);
        return argument.toString();
    }
}
