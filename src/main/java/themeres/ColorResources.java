package themeres;

import com.belrito.R;

/** R.color ids under the names this code reads them by. */
public final class ColorResources {
    public static final int base_indicator = R.color.base_indicator;
}
