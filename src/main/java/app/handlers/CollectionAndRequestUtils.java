/*
 * Two static helpers: one reads a list from its end, one builds a Branch event with an alias and
 * one custom data property.
 */
package app.handlers;

import java.util.List;

import io.branch.referral.util.BranchEvent;

public final class CollectionAndRequestUtils {

    /**
     * The index is size minus offset, so offset 1 returns the last element. Offset 0, or an offset
     * above the size, throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(List list, int offset) {
        return list.get(list.size() - offset);
    }

    public static BranchEvent createRequest(String eventName, String name, String key, String value) {
        BranchEvent eventBuilder = new BranchEvent(eventName);
        eventBuilder.setCustomerEventAlias(name);
        eventBuilder.addCustomDataProperty(key, value);
        return eventBuilder;
    }

}
