package fc;

/** Stand-in for the Kotlin runtime's boolean holder (Ref.BooleanRef) under its shortened name. */
public final class x_2 {
    public boolean a;
}
