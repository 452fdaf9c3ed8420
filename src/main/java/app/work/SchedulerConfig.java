/*
 * Value object holding a clock and a per-priority config map, with null checks in the constructor
 * and equals, hashCode and toString built over both fields.
 */
package app.work;

import app.clock.TimeSource;
import app.handlers.StringUrlUtils;
import app.priority.EventPriority;

import java.util.Map;

public final class SchedulerConfig extends AbstractSchedulerConfig {
    public final TimeSource clock;
    public final Map<EventPriority, AbstractSchedulerConfig.ConfigValue> values;

    public SchedulerConfig(TimeSource clock, Map<EventPriority, AbstractSchedulerConfig.ConfigValue> values) {
        // Both fields are rejected when null here, so equals and hashCode can dereference them
        // without further checks.
        if(clock == null) {
            throw new NullPointerException("Null clock");
        }

        this.clock = clock;
        if(values == null) {
            throw new NullPointerException("Null values");
        }

        this.values = values;
    }

    @Override
    public TimeSource getClock() {
        return this.clock;
    }

    @Override
    public Map<EventPriority, AbstractSchedulerConfig.ConfigValue> getValues() {
        return this.values;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if(other == this) {
            return true;
        }

        // Equality accepts any AbstractSchedulerConfig with equal clock and values, not only
        // instances of this class.
        if(!(other instanceof AbstractSchedulerConfig)) {
            return false;
        }

        AbstractSchedulerConfig config = (AbstractSchedulerConfig)other;
        if(this.clock.equals(config.getClock()) && this.values.equals(config.getValues())) {
            result = true;
        }
        else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as (h(clock) ^ 1000003) * 1000003 ^ h(values), so configs
        // that are equal under equals get equal hashes.
        return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUrlUtils.newBuilder("SchedulerConfig{clock=");
        builder.append(this.clock);
        builder.append(", values=");
        builder.append(this.values);
        builder.append("}");
        return builder.toString();
    }
}
