package y1;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the Facebook SDK's internal rule model (its shrunk name): its weights by name. */
public class b_2 {
    /** Weight names stored under another name. */
    public static final Map<String, String> n = Collections.emptyMap();

    public final Map<String, a_2> weights;

    public b_2(Map<String, a_2> weights, Object unused) {
        this.weights = weights;
    }
}
