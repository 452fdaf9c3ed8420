/*
 * Writes a field name through the sink, then appends an opening character and a nested field name
 * directly to the buffer.
 */
package app.task;

public final class NestedFieldWriter {
    public static void writeNestedField(ca.o_2.k8_2 nestedSink, String field, StringBuilder sb, char open, String nestedField) {
        nestedSink.b(field);
        sb.append(open);
        sb.append(nestedField);
    }
}
