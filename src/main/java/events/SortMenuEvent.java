package events;

/**
 * Asks the product list to show or hide its sort panel. source is "CATEGORY", "SEARCH" or
 * "FILTER"; filterJson carries the sort options of a FILTER source.
 */
public class SortMenuEvent {
    public final String filterJson;
    public final String source;

    public SortMenuEvent(String filterJson, String source) {
        this.filterJson = filterJson;
        this.source = source;
    }
}
