package ids;

import java.util.UUID;

public class IdGenerator {

    // A random id, unique across sessions and installs.
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
