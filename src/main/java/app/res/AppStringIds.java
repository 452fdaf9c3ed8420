/*
 * Gathers string resource ids from the generated R class into constants under the same names, so
 * callers read them from one place. Each constant refers to an R field by its exact name, spelling
 * included, so renaming or removing a string in the resources breaks compilation here until the
 * matching line changes. The constants are ids, not text; callers turn them into text through a
 * Context or Resources lookup.
 */
package app.res;

import com.belrito.R;

/** R.string ids under the names this code reads them by. */
public final class AppStringIds {
    /**
     * These two are string resources, not font resources, so a caller gets a string from them and
     * loads the font itself.
     */
    public static final int font_default = R.string.font_default;
    public static final int font_medium = R.string.font_medium;
    /**
     * Text shown after an account deletion succeeds; the warning shown before deletion is a
     * separate pair further down.
     */
    public static final int account_deletion_alert_message_success = R.string.account_deletion_alert_message_success;
    public static final int address_required_fields_text = R.string.address_required_fields_text;
    public static final int alert_title_success = R.string.alert_title_success;
    public static final int alert_title_warning = R.string.alert_title_warning;
    /**
     * Also exposed by app.resources.AppStringIds, together with alert_title_warning and
     * button_title_ok, with the same ids.
     */
    public static final int ann_error_has_occured = R.string.ann_error_has_occured;
    public static final int application_alert_button_title_try_again = R.string.application_alert_button_title_try_again;
    public static final int application_alert_message_gift_card_empty = R.string.application_alert_message_gift_card_empty;
    public static final int application_alert_message_no_internet_content = R.string.application_alert_message_no_internet_content;
    public static final int application_alert_message_thank_you = R.string.application_alert_message_thank_you;
    public static final int application_alert_title_invalid_discount = R.string.application_alert_title_invalid_discount;
    /**
     * The four basket strings cover the quantity prompt and the out-of-stock title, text and
     * button.
     */
    public static final int basket_enter_quantity = R.string.basket_enter_quantity;
    public static final int basket_out_of_stock_button = R.string.basket_out_of_stock_button;
    public static final int basket_out_of_stock_content = R.string.basket_out_of_stock_content;
    public static final int basket_out_of_stock_title = R.string.basket_out_of_stock_title;
    public static final int button_title_apply = R.string.button_title_apply;
    public static final int button_title_cancel = R.string.button_title_cancel;
    public static final int button_title_ok = R.string.button_title_ok;
    public static final int cart_button_title_go_shopping = R.string.cart_button_title_go_shopping;
    public static final int cart_protection_no_coverage = R.string.cart_protection_no_coverage;
    /**
     * Title and message of one alert are separate ids, so each alert reads both.
     */
    public static final int chat_alert_message_warning_account_deletion = R.string.chat_alert_message_warning_account_deletion;
    public static final int chat_alert_title_warning_account_deletion = R.string.chat_alert_title_warning_account_deletion;
    public static final int chat_application_alert_message_discount = R.string.chat_application_alert_message_discount;
    public static final int chat_application_alert_title_discount = R.string.chat_application_alert_title_discount;
    public static final int checkout_alert_message_order_succes = R.string.checkout_alert_message_order_succes;
    public static final int checkout_header_title_address_billing_info = R.string.checkout_header_title_address_billing_info;
    public static final int checkout_header_title_address_shipping_info = R.string.checkout_header_title_address_shipping_info;
    public static final int checkout_title_billing = R.string.checkout_title_billing;
    public static final int connection_error = R.string.connection_error;
    public static final int login_alert_message_error = R.string.login_alert_message_error;
    /**
     * Subject and body of the account-deletion message are kept as two strings.
     */
    public static final int message_account_delete_body = R.string.message_account_delete_body;
    public static final int message_account_delete_subject = R.string.message_account_delete_subject;
    public static final int my_profile_action_button_title_address_book = R.string.my_profile_action_button_title_address_book;
    /**
     * Two distinct connection texts: one for a server error pop-up, one for a failed shop web
     * page.
     */
    public static final int no_connection_500_pop_up = R.string.no_connection_500_pop_up;
    public static final int no_connection_shop_web = R.string.no_connection_shop_web;
    public static final int preview_button_title_tap_to_share = R.string.preview_button_title_tap_to_share;
    /**
     * Title and message of the review success alert.
     */
    public static final int write_review_alert_message_success = R.string.write_review_alert_message_success;
    public static final int write_review_alert_title_success = R.string.write_review_alert_title_success;
}
