package androidx.constraintlayout.core.state;

/** Shared steps of the query writers. */
public final class k_2 {

    private k_2() {
    }

    /** Starts four fields in order. */
    public static void a(fa.g_2<?> query, String field1, String field2, String field3, String field4) {
        query.b(field1);
        query.b(field2);
        query.b(field3);
        query.b(field4);
    }
}
