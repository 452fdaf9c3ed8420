// Stand-in for the storefront client's mutation call (a small replacement written from its
// callers): sends its mutation through the client.
package da;

import android.os.Handler;

import kotlin.jvm.functions.Function1;

public final class e_2 {

    private final ca.GraphClient client;
    private final ca.o_2.v7_2 mutation;

    public e_2(ca.GraphClient client, ca.o_2.v7_2 mutation) {
        this.client = client;
        this.mutation = mutation;
    }

    /** Sends the mutation; the callback gets the ca.b_2 result on a background thread. */
    public void d(Function1 callback) {
        client.enqueue(mutation.toString(), true, null, null, callback);
    }

    /** Sends the mutation; the callback runs on the handler's thread when one is given. */
    public void c(Handler handler, Function1 callback) {
        client.enqueue(mutation.toString(), true, handler, null, callback);
    }
}
