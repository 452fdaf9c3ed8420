package app.model;

/**
 * A sort choice offered by the search service.
 */
public class SortOption {
    public final String name;

    public SortOption(String name) {
        this.name = name;
    }
}
