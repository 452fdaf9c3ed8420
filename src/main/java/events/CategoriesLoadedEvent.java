package events;

/** The search filter screen's categories have been read from the store. */
public class CategoriesLoadedEvent {
}
