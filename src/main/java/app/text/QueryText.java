package app.text;

import app.checkout.CheckoutFields;

/** Writes query text: a selection's checkout fields, then the text that follows them. */
public final class QueryText {
    private QueryText() {
    }

    /** The checkout fields, the closing mark, the separator and the next field's name. */
    public static void appendFragment(StringBuilder builder, CheckoutFields fields, char close, char separator, String next) {
        builder.append(CheckoutFields.FIELDS).append(close).append(separator).append(next);
    }
}
