/*
 * Writes the checkoutEmailUpdateV2 mutation field into a query's StringBuilder. Its arguments are
 * the current checkout's id and the given email, and its selection is checkoutUserErrors {code,
 * message, field} plus the checkout fields that CheckoutFields writes.
 */
package app.checkout;

import com.belrito.BelritoApplication;

public final class CheckoutEmailUpdate implements ca.o_2.w7_2 {
   public final String email;

   public CheckoutEmailUpdate(String email) {
      this.email = email;
   }

   @Override
   public void d(ca.o_2.v7_2 query) {
      String email = this.email;
      // The checkout id is read when d runs, not at construction, so it follows whichever checkout
      // the application holds at that moment.
      fa.e_2 id = BelritoApplication.instance.checkout.getId();
      query.b("checkoutEmailUpdateV2");
      StringBuilder builder = query.a;
      builder.append("(checkoutId:");
      fa.g_2.a(query.a, id.a);
      builder.append(",email:");
      fa.g_2.a(query.a, email.toString());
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
      fields.write(new ca.o_2.m2_2(builder));
      builder.append('}');
      query.a.append('}');
   }
}
