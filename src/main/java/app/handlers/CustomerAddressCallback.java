/*
 * Serves two separate roles, and which one runs depends on the interface method called, so the two
 * Object fields are cast differently in each. As a BoolCallback it refreshes the product detail
 * screen's items on success, or shows an error alert. As a ca.o_2.w7_2 it writes a
 * customerAddressDelete request into the query's StringBuilder, with the id and the access token
 * as arguments.
 */
package app.handlers;

import com.belrito.base.activity.CustomizeProductDetailActivity;

import java.util.ArrayList;

import app.ui.DialogHelper;
import resources.AppStringIds;

public final class CustomerAddressCallback implements app.ui.BoolCallback, ca.o_2.w7_2 {
  // Holds either the detail handler and its items list, or the address id and the access token.
  public final Object source;
  public final Object token;

  public CustomerAddressCallback(Object source, Object token) {
    this.source = source;
    this.token = token;
  }

  @Override
  public void onDone(boolean success) {
    // In this role, source must be a DetailHandler and token an ArrayList; any other pairing fails
    // with ClassCastException.
    CustomizeProductDetailActivity.DetailHandler detailHandler = (CustomizeProductDetailActivity.DetailHandler) source;
    ArrayList items = (ArrayList) token;
    if (success) {
      detailHandler.activity.updateItems(items, 0);
    } else {
      new DialogHelper(detailHandler.activity).showWarningAlert(
          detailHandler.activity.getString(AppStringIds.ann_error_has_occured),
          detailHandler.activity.getString(AppStringIds.button_title_ok),
          new androidx.core.widget.b_2(detailHandler.activity, 3), false);
    }
  }

  @Override
  public void d(ca.o_2.v7_2 checkoutQuery) {
    // In this role, source is the fa.e_2 wrapper whose a field is written after "id:", and token
    // is the access token String.
    fa.e_2 addressId = (fa.e_2) source;
    String accessToken = (String) token;
    checkoutQuery.b("customerAddressDelete");
    checkoutQuery.a.append("(id:");
    fa.g_2.a(checkoutQuery.a,
        (addressId.a));
    checkoutQuery.a.append(",customerAccessToken:");
    fa.g_2.a(checkoutQuery.a, (accessToken).toString());
    checkoutQuery.a.append(')');
    // Arguments are closed before this brace opens the selection of returned fields; the last
    // append closes it again.
    checkoutQuery.a.append('{');
    StringBuilder query = checkoutQuery.a;
    androidx.constraintlayout.core.state.p_2.append(query, "deletedCustomerAddressId", ',', "customerUserErrors", '{');
    androidx.constraintlayout.core.state.p_2.append(query, "code", ',', "field", ',');
    query.append("message").append('}');
    checkoutQuery.a.append('}');
  }
}
