// Stand-in for the storefront client's call result (a small replacement written from its
// callers): an answer (b_3) or a failure to get one (a_2).
package ca;

public abstract class b_2 {

    private b_2() {
    }

    /** An answer came back; it may still carry GraphQL errors. */
    public static final class b_3 extends b_2 {
        public final g_2 a;

        public b_3(g_2 response) {
            this.a = response;
        }
    }

    /** No answer: the request failed or the answer could not be read. */
    public static final class a_2 extends b_2 {
        public final Exception a;

        public a_2(Exception error) {
            this.a = error;
        }
    }
}
