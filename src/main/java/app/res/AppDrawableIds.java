/*
 * Gathers drawable resource ids from the generated R class into constants under the same names, so
 * callers read them from one place. Each constant refers to an R field, so renaming or removing a
 * drawable breaks compilation here until the matching line changes.
 */
package app.res;

import com.belrito.R;

/** R.drawable ids under the names this code reads them by. */
public final class AppDrawableIds {
    public static final int checkout_billing = R.drawable.checkout_billing;
    public static final int dialog_error_icon = R.drawable.dialog_error_icon;
    public static final int discount_icon = R.drawable.discount_icon;
    public static final int ic_success = R.drawable.ic_success;
    public static final int info_icon = R.drawable.info_icon;
    public static final int instant_cart_icon = R.drawable.instant_cart_icon;
    public static final int no_internet_icon = R.drawable.no_internet_icon;
    public static final int order_success_icon = R.drawable.order_success_icon;
    public static final int question_icon = R.drawable.question_icon;
    public static final int rounded_bg = R.drawable.rounded_bg;
    public static final int state_list_divider = R.drawable.state_list_divider;
    public static final int stockalert = R.drawable.stockalert;
    public static final int video_mute_btn = R.drawable.video_mute_btn;
    /**
     * The mute and unmute images are two separate drawables with their own ids.
     */
    public static final int video_unmute_btn = R.drawable.video_unmute_btn;
    /**
     * The same id is also exposed by app.resources.AppDrawableIds, so either class reads the same
     * drawable.
     */
    public static final int warning_icon = R.drawable.warning_icon;
}
