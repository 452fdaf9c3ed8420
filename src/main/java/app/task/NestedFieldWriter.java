package app.task;

public final class NestedFieldWriter {
    /**
     * Appends to sb after the field, so sb should back nestedSink.
     */
    public static void writeNestedField(ca.o_2.k8_2 nestedSink, String str, StringBuilder sb, char c, String str2) {
        nestedSink.b(str);
        sb.append(c);
        sb.append(str2);
    }
}
