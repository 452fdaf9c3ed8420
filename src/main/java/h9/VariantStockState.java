package h9;

/**
 * The stock line of the selected variant on the product page.
 */
public class VariantStockState {
    public boolean hasInventoryText;
}
