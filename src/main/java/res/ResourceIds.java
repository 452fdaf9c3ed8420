package res;

import com.belrito.R;

/** R.id ids under the names this code reads them by. */
public final class ResourceIds {
    public static final int tabLayout = R.id.tabLayout;
    public static final int toolbar = R.id.toolbar;
}
