/*
 * Republishes R.id ids of an item view under the same names: its image, title, vendor, price,
 * stock label, quick add-to-cart view and text, bottom row, plus favoriteLv and layout.
 */
package theme5res;

import com.belrito.R;

/** R.id ids under the names this code reads them by. */
public final class IdResources {
    public static final int buttomLy = R.id.buttomLy;
    public static final int favoriteLv = R.id.favoriteLv;
    public static final int itemTitleTv = R.id.itemTitleTv;
    public static final int item_img = R.id.item_img;
    public static final int layout = R.id.layout;
    public static final int priceTv = R.id.priceTv;
    public static final int quickAddToCartTv = R.id.quickAddToCartTv;
    public static final int quickAddToCartView = R.id.quickAddToCartView;
    public static final int stockTv = R.id.stockTv;
    public static final int vendorTv = R.id.vendorTv;
}
