/*
 * Holds R.id view ids under their generated names, one static final int per id, so view lookups
 * can go through this class.
 */
package resources;

import com.belrito.R;

/** R.id ids under the names this code reads them by. */
public final class ResourceIds {
    public static final int amount = R.id.amount;
    public static final int delete = R.id.delete;
    public static final int divider = R.id.divider;
    public static final int minus = R.id.minus;
    public static final int noProductBtn = R.id.noProductBtn;
    public static final int noProductInfoTv = R.id.noProductInfoTv;
    public static final int noProductLayout = R.id.noProductLayout;
    public static final int noProductTv = R.id.noProductTv;
    /**
     * amount and oldAmount are distinct ids. Swapping them would bind the wrong view with no build
     * error, since both are plain ints.
     */
    public static final int oldAmount = R.id.oldAmount;
    public static final int plus = R.id.plus;
    public static final int price = R.id.price;
    public static final int productVariantsName = R.id.productVariantsName;
    public static final int product_image = R.id.product_image;
    public static final int product_name = R.id.product_name;
    public static final int quantity_tv = R.id.quantity_tv;
    public static final int store_name = R.id.store_name;
    public static final int widgetRv = R.id.widgetRv;
    public static final int widgetTitleTv = R.id.widgetTitleTv;
}
