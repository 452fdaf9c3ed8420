package app.res;

import com.belrito.R;

/** R.layout ids under the names this code reads them by. */
public final class AppLayoutIds {
    public static final int activity_choose_address = R.layout.activity_choose_address;
}
