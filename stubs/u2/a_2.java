package u2;

import java.lang.reflect.Type;

/** Stand-in for gson-jodatime's Converters under its shortened name: the DateTime type its converter is registered for. */
public final class a_2 {
    public static final Type a = org.joda.time.DateTime.class;
}
