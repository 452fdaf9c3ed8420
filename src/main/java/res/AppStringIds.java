/*
 * Maps names used in code to R.string resource ids, one static final int per string. Each constant
 * copies the generated id, so the two always agree after a build, and a removed resource makes the
 * build fail.
 */
package res;

import com.belrito.R;

/** R.string ids under the names this code reads them by. */
public final class AppStringIds {
    public static final int alert_title_logout = R.string.alert_title_logout;
    /**
     * alert_title_warning, ann_error_has_occured, application_alert_button_title_try_again and
     * button_title_ok also appear in resources.AppStringIds, and both classes point at the same
     * R.string ids.
     */
    public static final int alert_title_warning = R.string.alert_title_warning;
    public static final int ann_error_has_occured = R.string.ann_error_has_occured;
    public static final int application_alert_button_title_try_again = R.string.application_alert_button_title_try_again;
    public static final int application_alert_message_please_fill = R.string.application_alert_message_please_fill;
    public static final int button_title_cancel = R.string.button_title_cancel;
    public static final int button_title_ok = R.string.button_title_ok;
    public static final int checkout_alert_message_adress_last_name_error = R.string.checkout_alert_message_adress_last_name_error;
    public static final int logout_alert_message = R.string.logout_alert_message;
    public static final int no_connection_500_pop_up = R.string.no_connection_500_pop_up;
    public static final int no_connection_shop_web = R.string.no_connection_shop_web;
}
