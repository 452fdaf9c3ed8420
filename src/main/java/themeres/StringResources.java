package themeres;

import com.belrito.R;

/** R.string ids under the names this code reads them by. */
public final class StringResources {
    public static final int reivew_common_title_reviews = R.string.reivew_common_title_reviews;
    public static final int review_list_action_button_title_write = R.string.review_list_action_button_title_write;
}
