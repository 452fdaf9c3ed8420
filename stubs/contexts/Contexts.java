// Stand-in for the event-transport library's transport context under an app name (own code,
// written from its callers): a destination's backend name, priority and extras, made by a builder.
package contexts;

import app.priority.EventPriority;

public abstract class Contexts {
    public static Builder builder() {
        return new ContextsImpl.Builder().setPriority(EventPriority.DEFAULT);
    }

    public abstract static class Builder {
        public abstract Builder setBackendName(String backendName);

        public abstract Builder setPriority(EventPriority priority);

        public abstract Contexts build();
    }
}
