package app.filter;

/** Posted on the event bus when the stored search and filter data changed, so their views reload. */
public class FilterRefreshEvent {
}
