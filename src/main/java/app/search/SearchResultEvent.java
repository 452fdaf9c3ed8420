package app.search;

import org.json.JSONObject;

/**
 * Posted on the event bus with the suggestions for the text typed in the search field: a search
 * service's answer (json) or the storefront's predictive search (queries, products, collections).
 */
public class SearchResultEvent {
    public JSONObject json;
    public ca.o_2.PredictiveSearchResult predictiveSearch;
}
