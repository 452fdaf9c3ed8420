package app.task;

public final class StringFieldWriter {
    /**
     * Adds the four names in argument order, one field each.
     */
    public static void writeFourFields(fa.g_2<?> fieldSink, String str, String str2, String str3, String str4) {
        fieldSink.b(str);
        fieldSink.b(str2);
        fieldSink.b(str3);
        fieldSink.b(str4);
    }
}
