package app.renberix;

import com.google.gson.annotations.SerializedName;

public class CollectionViewedProperties extends BaseProperties {

    @SerializedName("collection_id")
    private String collectionId;
    @SerializedName("filters")
    private String filters;


    /**
     * Both values are sent as given; a null one is left out.
     */
    public CollectionViewedProperties(String itemId, String filters){
        collectionId = itemId;
        this.filters = filters;
    }
}
