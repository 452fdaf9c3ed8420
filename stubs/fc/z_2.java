package fc;

/** Stand-in for the Kotlin runtime's object holder (Ref.ObjectRef) under its shortened name. */
public final class z_2<T> {
    public T a;
}
