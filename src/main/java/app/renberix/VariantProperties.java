/*
 * Builds product and variant event properties. The constructor copies the product-level fields,
 * and the chained with-methods add the variant id and title afterwards. Each with-method returns
 * the same instance, so calls can be strung after construction before the object is serialized.
 */
package app.renberix;

import com.google.gson.annotations.SerializedName;

import app.model.ProductInfo;
import app.model.CartLine;

import app.ui.AppNavigationUtils;

public class VariantProperties extends BaseProperties {

    @SerializedName("variant_id")
    private String variantId;
    @SerializedName("variant_title")
    private String variantTitle;
    @SerializedName("url")
    private String url;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("price")
    private Double price = 0.0;
    @SerializedName("compare_at_price")
    private Double compareAtPrice = 0.0;
    @SerializedName("product_title")
    private String productTitle;
    @SerializedName("vendor")
    private String vendor;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_handle")
    private String productHandle;
    @SerializedName("currency")
    private String currency;

    /**
     * productInfo must not be null. price and compareAtPrice default to 0.0 but are overwritten here,
     * so they become null if the product has none.
     */
    public VariantProperties(ProductInfo productInfo){
        url = productInfo.getShareUrl();
        imageUrl = productInfo.getImageUrl();
        productTitle = productInfo.getTitle();
        vendor = productInfo.getVendor();
        productId = AppNavigationUtils.toProductId(productInfo.getProductId());
        price = productInfo.getPrice();
        compareAtPrice = productInfo.getCompareAtPrice();
        currency = productInfo.getCurrency();
        productHandle = productInfo.getHandle();
    }

    /**
     * The id is stored as passed, with no conversion, unlike productId.
     */
    public VariantProperties withVariantId(String vId){
        variantId = vId;
        return this;
    }

    /**
     * A null line leaves any earlier title in place.
     */
    public VariantProperties withVariant(CartLine vInfo){
        if(vInfo != null) {
            variantTitle = vInfo.getTitle();
        }
        return this;
    }

    /**
     * Sets the title even to null; withVariant writes the same field, so whichever of the two is
     * called last wins.
     */
    public VariantProperties withVariantTitle(String vTitle){
        variantTitle = vTitle;
        return this;
    }
}
