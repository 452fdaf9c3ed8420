package z8;

import com.belrito.R;

/** R.id ids under the names this code reads them by. */
public final class BaseIds {
    public static final int variantInfoRv = R.id.variantInfoRv;
    public static final int variantTypeTv = R.id.variantTypeTv;
}
