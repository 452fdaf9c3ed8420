/*
 * Holds R.string resource ids under the same names as the generated constants, one static final
 * int each. Code in this package can therefore read string ids through this class. The values come
 * straight from R, so they change only when the resources are rebuilt.
 */
package resources;

import com.belrito.R;

/** R.string ids under the names this code reads them by. */
public final class AppStringIds {
    /**
     * This constant and three others (ann_error_has_occured,
     * application_alert_button_title_try_again, button_title_ok) also exist in res.AppStringIds.
     * Both classes hold the same R.string values, so either one gives the same string.
     */
    public static final int alert_title_warning = R.string.alert_title_warning;
    public static final int ann_error_has_occured = R.string.ann_error_has_occured;
    public static final int application_alert_button_title_try_again = R.string.application_alert_button_title_try_again;
    public static final int application_alert_message_checkout_no_shipping = R.string.application_alert_message_checkout_no_shipping;
    public static final int basket_quantity_update = R.string.basket_quantity_update;
    public static final int button_title_ok = R.string.button_title_ok;
    public static final int cart_button_title_go_shopping = R.string.cart_button_title_go_shopping;
    public static final int chat_application_alert_message_no_product = R.string.chat_application_alert_message_no_product;
    public static final int checkout_title_review_free = R.string.checkout_title_review_free;
    public static final int checkout_title_subtotal = R.string.checkout_title_subtotal;
    public static final int checkout_title_tax = R.string.checkout_title_tax;
    public static final int empty_page_message_cart = R.string.empty_page_message_cart;
    public static final int empty_page_message_cart_widget = R.string.empty_page_message_cart_widget;
    public static final int empty_page_title_cart = R.string.empty_page_title_cart;
    public static final int my_profile_action_button_title_my_favorites = R.string.my_profile_action_button_title_my_favorites;
    public static final int my_profile_action_button_title_recently_viewed = R.string.my_profile_action_button_title_recently_viewed;
    /**
     * The value is the R constant itself, so removing the string resource makes this line fail to
     * compile rather than fail at run time.
     */
    public static final int product_list_text_sold_out = R.string.product_list_text_sold_out;
}
