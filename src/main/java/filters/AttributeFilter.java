package filters;

import java.util.Arrays;
import java.util.List;

public class AttributeFilter {

    // Keys that the session and the device id own; caller attributes may not replace them.
    public static final List<String> excludedKeys = Arrays.asList("sessionId", "pid");
}
