/*
 * Carries a search query and its result count; the boxed count lets a null value be left out of
 * the JSON.
 */
package app.renberix;

import com.google.gson.annotations.SerializedName;

public class SearchProperties extends BaseProperties {

    @SerializedName("search_query")
    private String searchQuery;
    @SerializedName("search_results")
    private Integer searchResults;


    public SearchProperties(String query, Integer results){
        searchQuery = query;
        searchResults = results;
    }
}
