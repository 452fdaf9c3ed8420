package app.task;

import storefront.Schema.FieldSink;

public final class StringFieldWriter {
    /**
     * Adds the four names in argument order, one field each.
     */
    public static void writeFourFields(FieldSink fieldSink, String str, String str2, String str3, String str4) {
        fieldSink.field(str);
        fieldSink.field(str2);
        fieldSink.field(str3);
        fieldSink.field(str4);
    }
}
