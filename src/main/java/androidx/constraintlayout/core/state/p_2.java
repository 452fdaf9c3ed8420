package androidx.constraintlayout.core.state;

/** Shared append steps of the query writers. */
public final class p_2 {

    private p_2() {
    }

    public static void append(StringBuilder builder, String text, char first, String text2, char second) {
        builder.append(text).append(first).append(text2).append(second);
    }
}
