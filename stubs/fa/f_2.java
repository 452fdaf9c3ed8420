// Stand-in for the storefront client's input value (a small replacement written from its
// callers): a value of an input field, or no value at all when the field is left out.
package fa;

public class f_2<T> {

    /** The value; meaningful only when {@link #b} is true. */
    public final T a;
    /** True when the field is to be written. */
    public final boolean b;

    private f_2(T value, boolean defined) {
        this.a = value;
        this.b = defined;
    }

    /** A field that is written, null included. */
    public static <T> f_2<T> a(T value) {
        return new f_2<>(value, true);
    }

    /** A field that is written only when the value is not null. */
    public static <T> f_2<T> c(T value) {
        return new f_2<>(value, value != null);
    }
}
