package app.checkout;

import app.api.GraphQlMutations;
import app.graphql.GraphQlEscaper;
import app.graphql.IdWrapper;
import com.belrito.BelritoApplication;

/**
 * Builds checkoutEmailUpdateV2 for the current checkout and asks for checkoutUserErrors plus the
 * checkout fields in the same request.
 */
public final class CheckoutEmailUpdate implements GraphQlMutations.MutationCallback {
   public final String email;

   public CheckoutEmailUpdate(String email) {
      this.email = email;
   }

   @Override
   public void write(GraphQlMutations.CheckoutQuery query) {
      String email = this.email;
      // The checkout id is read from the application's current checkout when the query is written,
      // not when this object is built.
      IdWrapper id = BelritoApplication.instance.checkout.getId();
      query.beginMutation("checkoutEmailUpdateV2");
      StringBuilder builder = query.builder;
      builder.append("(checkoutId:");
      GraphQlEscaper.escape(query.builder, id.value);
      builder.append(",email:");
      // A null email throws here, after the mutation name and checkout id are already in the
      // builder.
      GraphQlEscaper.escape(query.builder, email.toString());
      builder.append(')');
      builder.append('{');
      builder.append("checkoutUserErrors");
      builder.append('{');
      builder.append("code");
      builder.append(',');
      builder.append("message");
      builder.append(',');
      builder.append("field");
      builder.append('}');
      CheckoutFields fields = new CheckoutFields();
      builder.append(',');
      builder.append("checkout");
      builder.append('{');
      fields.write(new GraphQlMutations.CheckoutFieldsWriter(builder));
      builder.append('}');
      // Closes the selection set opened after the arguments, giving
      // (checkoutId:…,email:…){checkoutUserErrors{code,message,field},checkout{…}}.
      query.builder.append('}');
   }
}
