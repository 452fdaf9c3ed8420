/*
 * Passes the four field names to the sink's b method, one call each, in argument order.
 */
package app.task;

public final class StringFieldWriter {
    public static void writeFourFields(fa.g_2<?> fieldSink, String field1, String field2, String field3, String field4) {
        fieldSink.b(field1);
        fieldSink.b(field2);
        fieldSink.b(field3);
        fieldSink.b(field4);
    }
}
