package events;

/** Which page of the search filter screen to show: "CATEGORY" (the chosen categories) or "SEARCH" (the categories to choose from). */
public class FilterTypeEvent {
    public final String type;

    public FilterTypeEvent(String type) {
        this.type = type;
    }
}
