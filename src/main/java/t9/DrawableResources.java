package t9;

import com.belrito.R;

/** R.drawable ids under the names this code reads them by. */
public final class DrawableResources {
    public static final int login_button_bg = R.drawable.login_button_bg;
    public static final int notify_me_button_bg = R.drawable.notify_me_button_bg;
}
