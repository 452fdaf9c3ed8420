package events;

/** Asks the product list to rebuild its sort options and reload from the first page. */
public class SortRefreshEvent {
}
