package app.handlers;

import java.util.List;

import app.events.EventBuilder;

public final class CollectionAndRequestUtils {

    public static Object getFromEnd(List list, int offset) {
        // An offset of 1 returns the last element. With size 5 and offset 2 it reads index 3. An
        // offset of 0, or one above the size, throws.
        return list.get(list.size() - offset);
    }

    /**
     * Builds an event with one parameter, key mapped to value.
     */
    public static EventBuilder createRequest(String eventName, String name, String key, String value) {
        EventBuilder eventBuilder = new EventBuilder(eventName);
        eventBuilder.setName(name);
        eventBuilder.addParameter(key, value);
        return eventBuilder;
    }

}
