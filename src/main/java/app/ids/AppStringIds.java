package app.ids;

import com.belrito.R;

/** R.string ids under the names this code reads them by. */
public final class AppStringIds {
    public static final int application_alert_message_discount_empty = R.string.application_alert_message_discount_empty;
    public static final int application_alert_message_please_fill = R.string.application_alert_message_please_fill;
    public static final int button_title_ok = R.string.button_title_ok;
}
