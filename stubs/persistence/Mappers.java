// Stand-in for the event-transport store's row mappers (app-named here; own code, written from its
// callers): LOG is the encoding of stored events, Mapper maps one value to another.
package persistence;

import transport.PayloadFormat;

public final class Mappers {
    public static final PayloadFormat LOG = new PayloadFormat("proto");

    private Mappers() {
    }

    public interface Mapper {
        Object apply(Object value);
    }
}
