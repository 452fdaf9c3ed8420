package app.resources;

import com.belrito.R;

/** R.string ids under the names this code reads them by. */
public final class AppStringIds {
    public static final int alert_title_warning = R.string.alert_title_warning;
    public static final int ann_error_has_occured = R.string.ann_error_has_occured;
    public static final int button_title_ok = R.string.button_title_ok;
}
