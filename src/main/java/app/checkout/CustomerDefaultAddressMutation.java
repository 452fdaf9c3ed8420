/*
 * Writes the customerDefaultAddressUpdate mutation into a query writer. The access token and
 * address id go in as arguments, followed by a selection of the customer id, the default address
 * fields and customerUserErrors with code, message and field.
 */
package app.checkout;

public final class CustomerDefaultAddressMutation implements ca.o_2.w7_2 {
    public final String accessToken;
    public final fa.e_2 addressId;

    public CustomerDefaultAddressMutation(String accessToken, fa.e_2 addressId) {
        this.accessToken = accessToken;
        this.addressId = addressId;
    }

    @Override
    public final void d(ca.o_2.v7_2 writer) {
        String accessToken = this.accessToken;
        fa.e_2 addressId = this.addressId;
        // Text is only appended, so each brace opened below needs its close before the method
        // ends; the last one closes the selection opened after the arguments.
        writer.b("customerDefaultAddressUpdate");
        writer.a.append("(customerAccessToken:");
        fa.g_2.a(writer.a, accessToken.toString());
        writer.a.append(",addressId:");
        fa.g_2.a(writer.a, addressId.a);
        writer.a.append(')');
        writer.a.append('{');
        // writer2 is the same StringBuilder as writer.a, and fieldWriter below wraps it too, so
        // all three append to one output.
        StringBuilder writer2 = writer.a;
        androidx.constraintlayout.core.state.p_2.append(writer2, "customer", '{', "id", ',');
        writer2.append("defaultAddress");
        writer2.append('{');
        ca.o_2.j6_2 fieldWriter = new ca.o_2.j6_2(writer2);
        fieldWriter.d();
        fieldWriter.b("formattedArea");
        androidx.constraintlayout.core.state.k_2.startFields(fieldWriter, "company", "address1", "countryCodeV2", "address2");
        androidx.constraintlayout.core.state.k_2.startFields(fieldWriter, "city", "province", "country", "firstName");
        androidx.constraintlayout.core.state.k_2.startFields(fieldWriter, "lastName", "name", "phone", "zip");
        // These two braces close the defaultAddress and customer selections.
        writer2.append('}');
        writer2.append('}');
        // The comma separates the customer selection from customerUserErrors.
        writer2.append(',');
        writer2.append("customerUserErrors");
        androidx.constraintlayout.core.state.n_2.append(writer2, '{', "code", ',', "message");
        androidx.constraintlayout.core.state.m_2.append(writer2, ',', "field", '}');
        writer.a.append('}');
    }
}
