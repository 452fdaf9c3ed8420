package kotlin.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for Kotlin's charsets holder under its shrunk name. */
public final class b_2 {
    public static final Charset b = StandardCharsets.UTF_8;
}
