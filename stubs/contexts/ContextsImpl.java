// Stand-in for the event-transport library's transport context value class under an app name (own
// code, written from its callers).
package contexts;

import app.priority.EventPriority;

public final class ContextsImpl extends Contexts {
    public final String backendName;
    public final byte[] extras;
    public final EventPriority priority;

    ContextsImpl(String backendName, byte[] extras, EventPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static final class Builder extends Contexts.Builder {
        public String backendName;
        public byte[] extras;
        public EventPriority priority;

        @Override
        public Contexts.Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        @Override
        public Contexts.Builder setPriority(EventPriority priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public Contexts build() {
            // An unset backend name passes here; the library's builder throws
            // IllegalStateException instead.
            return new ContextsImpl(backendName, extras, priority);
        }
    }
}
