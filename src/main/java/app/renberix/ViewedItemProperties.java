/*
 * Builds viewed-item properties for either a product or a collection, chosen by the type string.
 * For PRODUCT or CATEGORY the id is always converted from itemId, while title, image and link are
 * filled only when a stored record is found. Any other type sends only the base fields.
 */
package app.renberix;

import com.google.gson.annotations.SerializedName;

import model.CollectionInfo;
import app.model.ProductInfo;

import io.realm.Realm;

import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;

public class ViewedItemProperties extends BaseProperties {

    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_title")
    private String productTitle;
    @SerializedName("url")
    private String url;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("collection_id")
    private String collectionId;
    @SerializedName("collection_title")
    private String collectionTitle;


    public ViewedItemProperties(String itemId, String type){
        // The comparison is case-sensitive and null-safe, since the literal is the receiver.
        if("PRODUCT".equals(type)){
            ProductInfo product = OrderReviewPrefs.getProduct(Realm.getDefaultInstance(), itemId);
            // The id is sent even when no stored product matches.
            productId = String.valueOf(AppNavigationUtils.toProductId(itemId));
            if(product != null) {
                productTitle = product.getTitle();
                imageUrl = product.getImageUrl();
                // The product's plain URL is used here, whereas variant events send the share URL.
                url = product.getUrl();
            }
        } else if ("CATEGORY".equals(type)) {
            CollectionInfo collection = OrderReviewPrefs.getCollection(Realm.getDefaultInstance(), itemId);
            collectionId = String.valueOf(AppNavigationUtils.toCollectionId(itemId));
            if(collection != null) {
                collectionTitle = collection.getTitle();
                // A stored collection without an image sends no image URL.
                if (collection.getImage() != null) {
                    imageUrl = collection.getImage().getUrl();
                }
            }
        }
    }
}
