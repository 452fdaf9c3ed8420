package i9;

import app.model.ProductVariant;

/** Posted by CommonVariant when the chosen options match a variant. */
public class VariantSelectEvent {
    public ProductVariant variant;

    public VariantSelectEvent(ProductVariant variant) {
        this.variant = variant;
    }
}
