/*
 * Serves two roles, chosen by what its two untyped fields hold. As a result callback, the fields
 * are an activity and an alert dialog, and the result is posted to the main looper inside a
 * DialogDismissRunnable. As the query writer d, the same fields are read as a customer access
 * token string and an address object. It then appends a customerAddressCreate mutation to the
 * builder's StringBuilder. One instance can fill only one role, because each method casts the
 * fields to different, incompatible types.
 */
package app.handlers;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.activity.BelritoBaseActivity;

import app.checkout.ResultCallback;



import java.util.Objects;

public final class CustomerAddressCallback2 implements ResultCallback, ca.o_2.w7_2 {
    public final Object activity;
    public final Object dialog;

    public CustomerAddressCallback2(Object activity, Object dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        BelritoBaseActivity baseActivity = (BelritoBaseActivity) this.activity;
        AlertDialog alertDialog = (AlertDialog) this.dialog;
        // The Handler on the main looper runs DialogDismissRunnable on the UI thread, whichever
        // thread delivers the result.
        Objects.requireNonNull(baseActivity);
        (new Handler(Looper.getMainLooper())).post(new DialogDismissRunnable(baseActivity, alertDialog, success, results));
    }

    @Override
    public void d(ca.o_2.v7_2 queryBuilder) {
        String customerAccessToken = (String) this.activity;
        ca.o_2.i6_2 address = (ca.o_2.i6_2) this.dialog;
        queryBuilder.b("customerAddressCreate");
        // Arguments follow the mutation name in parentheses. The token is written through
        // fa.g_2.a, and the address writes itself via appendTo.
        queryBuilder.a.append("(customerAccessToken:");
        fa.g_2.a(queryBuilder.a, customerAccessToken.toString());

        queryBuilder.a.append(",address:");
        address.appendTo( queryBuilder.a );

        queryBuilder.a.append(')');

        // The selection set asks for the created customerAddress fields, then customerUserErrors
        // with code, field and message. Braces are appended by hand, so each opening brace needs
        // its closing one; the last closes the mutation's selection.
        queryBuilder.a.append('{');
        StringBuilder mutationBuilder = queryBuilder.a;
        mutationBuilder.append("customerAddress");

        mutationBuilder.append('{');
        ca.o_2.j6_2 addressFieldWriter = new ca.o_2.j6_2(mutationBuilder);
        addressFieldWriter.d();
        addressFieldWriter.b("formattedArea");
        androidx.constraintlayout.core.state.k_2.startFields(addressFieldWriter, "company", "address1", "address2", "province");
        androidx.constraintlayout.core.state.k_2.startFields(addressFieldWriter, "countryCodeV2", "city", "country", "firstName");
        androidx.constraintlayout.core.state.k_2.startFields(addressFieldWriter, "lastName", "name", "phone", "zip");

        mutationBuilder.append('}');

        mutationBuilder.append(',');
        mutationBuilder.append("customerUserErrors");
        mutationBuilder.append('{');

        androidx.constraintlayout.core.state.p_2.append(mutationBuilder, "code", ',', "field", ',');

        mutationBuilder.append("message").append('}');
        queryBuilder.a.append('}');
    }
}
