package androidx.constraintlayout.core.state;

/** Shared append steps of the query writers. */
public final class m_2 {

    private m_2() {
    }

    /** Appends the value to the prefix, then the prefix to the builder. */
    public static void appendPrefixed(Object value, StringBuilder prefix, StringBuilder builder) {
        prefix.append(value);
        builder.append((CharSequence) prefix);
    }

    public static void append(StringBuilder builder, char first, String text, char last) {
        builder.append(first).append(text).append(last);
    }
}
