package baseres;

import com.belrito.R;

/** R.id ids under the names this code reads them by. */
public final class ResourceIds {
    public static final int item_img = R.id.item_img;
}
