package app.task;

import storefront.Schema.NestedSink;

public final class NestedFieldWriter {
    /**
     * Appends to sb after the field, so sb should back nestedSink.
     */
    public static void writeNestedField(NestedSink nestedSink, String str, StringBuilder sb, char c, String str2) {
        nestedSink.field(str);
        sb.append(c);
        sb.append(str2);
    }
}
