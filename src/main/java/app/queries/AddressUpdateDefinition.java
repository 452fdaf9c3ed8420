package app.queries;

/**
 * customerAddressUpdate: the customer's address (by its id) gets the new input; the answer holds
 * the updated address and the customer's user errors.
 */
public final class AddressUpdateDefinition implements ca.o_2.w7_2 {
    public final String customerAccessToken;
    public final ca.o_2.f6_2 address;
    public final ca.o_2.i6_2 input;

    public AddressUpdateDefinition(String customerAccessToken, ca.o_2.f6_2 address, ca.o_2.i6_2 input) {
        this.customerAccessToken = customerAccessToken;
        this.address = address;
        this.input = input;
    }

    @Override
    public void d(ca.o_2.v7_2 mutation) {
        mutation.b("customerAddressUpdate");
        mutation.a.append("(customerAccessToken:");
        fa.g_2.a(mutation.a, customerAccessToken);
        mutation.a.append(",id:");
        fa.g_2.a(mutation.a, address.getId().a);
        mutation.a.append(",address:");
        input.appendTo(mutation.a);
        mutation.a.append("){customerAddress{id,firstName,lastName,company,address1,address2,city,province,zip,country,countryCodeV2,phone},"
                + "customerUserErrors{code,field,message}}");
    }
}
