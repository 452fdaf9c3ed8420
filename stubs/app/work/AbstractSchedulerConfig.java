// Stand-in for the event-transport library's scheduler config base under its app name (own code,
// written from its subclass SchedulerConfig): a clock and a config value per priority.
package app.work;

import java.util.Map;

import app.clock.TimeSource;
import app.priority.EventPriority;

public abstract class AbstractSchedulerConfig {
    public abstract TimeSource getClock();

    public abstract Map<EventPriority, ConfigValue> getValues();

    /** The scheduling settings of one priority. */
    public abstract static class ConfigValue {
    }
}
