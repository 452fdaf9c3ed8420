// Stand-in for the storefront client's query call (a small replacement written from its
// callers): sends its query through the client.
package da;

import android.os.Handler;

import kotlin.jvm.functions.Function1;

public final class f_2 implements ca.l_2 {

    private final ca.GraphClient client;
    private final ca.o_2.fa_2 query;

    public f_2(ca.GraphClient client, ca.o_2.fa_2 query) {
        this.client = client;
        this.query = query;
    }

    /** Sends the query; the callback gets the ca.b_2 result on a background thread. */
    public void e(Function1 callback) {
        client.enqueue(query.toString(), false, null, null, callback);
    }

    /** Sends the query, again while the retry handler asks; the callback runs on the handler's thread when one is given. */
    public void c(Handler handler, ca.n_2 retry, Function1 callback) {
        client.enqueue(query.toString(), false, handler, retry, callback);
    }
}
