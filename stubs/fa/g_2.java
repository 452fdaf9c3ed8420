// Stand-in for the storefront client's query text builder (a small replacement written from
// its callers): selections are written straight into one shared StringBuilder.
package fa;

public abstract class g_2<T extends g_2<T>> {

    public final StringBuilder a;

    protected g_2(StringBuilder builder) {
        this.a = builder;
    }

    /** Starts a field, with a comma before it unless it is the first of its selection. */
    public T b(String field) {
        separate();
        a.append(field);
        return self();
    }

    /** Opens an inline fragment on the given type; the caller closes it with '}'. */
    public T c(String type) {
        separate();
        a.append("...on ").append(type).append('{');
        return self();
    }

    private void separate() {
        int length = a.length();
        if (length > 0) {
            char last = a.charAt(length - 1);
            if (last != '{' && last != ' ' && last != '(') {
                a.append(',');
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    /** Appends a GraphQL string literal: the value quoted, with quotes, backslashes and control characters escaped. */
    public static void a(StringBuilder builder, String value) {
        builder.append('"');
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '"': builder.append("\\\""); break;
                case '\\': builder.append("\\\\"); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\t': builder.append("\\t"); break;
                case '\b': builder.append("\\b"); break;
                case '\f': builder.append("\\f"); break;
                default:
                    if (ch < 0x20) {
                        builder.append(String.format("\\u%04x", (int) ch));
                    } else {
                        builder.append(ch);
                    }
            }
        }
        builder.append('"');
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
