package androidx.constraintlayout.core.motion;

/** Shared append steps of the query writers. */
public final class a_2 {

    private a_2() {
    }

    public static void append(StringBuilder builder, String text, char first, char second, String text2) {
        builder.append(text).append(first).append(second).append(text2);
    }
}
