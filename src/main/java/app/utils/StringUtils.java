package app.utils;

import app.model.OrderOption;

/** Text building for analytics labels. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Appends the separator and the option's value (a variant name such as "Shirt-M-Blue"). */
    public static void appendWithSeparator(StringBuilder builder, String separator, OrderOption option) {
        builder.append(separator).append(option.getValue());
    }
}
