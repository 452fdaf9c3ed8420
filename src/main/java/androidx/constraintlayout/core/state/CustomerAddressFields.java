/*
 * Writes the customer query's address selection: the default address, then the first 20 address
 * nodes, each with the same ADDRESS field list.
 */
package androidx.constraintlayout.core.state;

/** The customer's addresses: the default one and the others. */
public final class CustomerAddressFields {

    private static final String ADDRESS = "id,address1,address2,city,company,country,countryCodeV2,firstName,lastName,phone,province,zip";

    public static final ca.o_2.CustomerQueryDefinition customerAddresses = customer -> customer.a
            .append("defaultAddress{").append(ADDRESS).append("},addresses(first:20){edges{node{").append(ADDRESS).append("}}}");

    private CustomerAddressFields() {
    }
}
