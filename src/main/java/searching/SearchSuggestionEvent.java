package searching;

/** A search found nothing; keyword is the spelling the search service suggests, or empty. */
public class SearchSuggestionEvent {
    public final String keyword;

    public SearchSuggestionEvent(String keyword) {
        this.keyword = keyword;
    }
}
