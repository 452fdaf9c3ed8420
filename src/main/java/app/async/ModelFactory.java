/*
 * Acts as a bundle creator, a query builder and a Volley request filter, with the constructor's
 * kind choosing what e() and h() do. In e(), kind 0 rebuilds two lists plus an index array, and
 * every other kind takes the builder path, which includes all six shared instances (kinds 2, 3, 5,
 * 6, 7 and 9). In h(), kinds 5 and 6 write fixed selections and any other kind appends a fragment
 * query.
 */
package app.async;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.exoplayer2.f_2;

import app.queries.FragmentQueries;
import app.queries.SelectionQueries;

import app.async.a1_2;

public final class ModelFactory implements f_2.a_2, com.google.crypto.tink.internal.d_2.a_2, ca.o_2.z7_2, RequestQueue.RequestFilter {
    public static final ModelFactory creatorZero = new ModelFactory(2);
    public static final ModelFactory creatorOne = new ModelFactory(3);
    public static final ModelFactory creatorTwo = new ModelFactory(5);
    public static final ModelFactory creatorThree = new ModelFactory(6);
    public static final ModelFactory creatorFour = new ModelFactory(7);
    public static final ModelFactory creatorFive = new ModelFactory(9);
    public final int kind;

    public ModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final f_2 e(Bundle bundle) {
        switch (kind) {
            case 0:
                f_2.a_2 windowCreator = com.google.android.exoplayer2.a0_2.d_2.A;
                // Windows and periods are decoded from the lists under keys 0 and 1, each with its
                // own element creator.
                com.google.common.collect.r_2 windows = com.google.android.exoplayer2.a0_2.a(windowCreator, z4.b_2.a(bundle, com.google.android.exoplayer2.a0_2.s(0)));
                com.google.common.collect.r_2 periods = com.google.android.exoplayer2.a0_2.a(a1_2.a, z4.b_2.a(bundle, com.google.android.exoplayer2.a0_2.s(1)));
                int[] intArray = bundle.getIntArray(com.google.android.exoplayer2.a0_2.s(2));
                if (intArray == null) {
                    // Without stored indices the windows keep their natural order
                    int j = ((com.google.common.collect.j0_2) windows).j;
                    // Example: with three windows and no stored array, the array becomes {0, 1,
                    // 2}; the count is field j, read after casting the list to j0_2.
                    intArray = new int[j];
                    for (int i = 0; i < j; i++) {
                        intArray[i] = i;
                    }
                }
                return new com.google.android.exoplayer2.a0_2.c(windows, periods, intArray);
            default:
                // Other kinds give the whole bundle to the x4.l_2.a_2 builder and build the result
                // from it.
                x4.l_2.a_2 builder = new x4.l_2.a_2(bundle);
                return new x4.l_2(builder);
        }
    }

    @Override
    public final void h(ca.o_2.y7_2 query) {
        switch (kind) {
            case 5:
                query.d(SelectionQueries.selection);
                return;
            case 6:
                query.c("Payment");
                StringBuilder builder;
                // builder is query.a itself, and each helper below wraps that same StringBuilder,
                // so every append lands in one text; the order of field calls and brace appends
                // sets the nesting, and moving a field past a '}' moves it out one level.
                fa.g_2<ca.o_2.t8_2> paymentQuery = new ca.o_2.t8_2(builder = query.a);
                paymentQuery.b("errorMessage");
                paymentQuery.b("checkout");
                builder.append('{');
                fa.g_2<ca.o_2.m2_2> checkoutQuery = new ca.o_2.m2_2(builder);
                checkoutQuery.b("order");
                builder.append('{');
                fa.g_2<ca.o_2.k8_2> orderQuery = new ca.o_2.k8_2(builder);
                orderQuery.b("processedAt");
                orderQuery.b("orderNumber");
                orderQuery.b("totalPrice");
                builder.append('{');
                androidx.constraintlayout.core.state.p_2.append(builder, "amount", ',', "currencyCode", '}');
                StringBuilder builderAfterOrder = builder.append('}');
                checkoutQuery.b("orderStatusUrl");
                checkoutQuery.b("ready");
                builderAfterOrder.append('}');
                query.a.append('}');
                return;
            default:
                query.e(FragmentQueries.fragmentQuery);
                return;
        }
    }

    @Override
    public final boolean apply(Request request) {
        return true;
    }
}
