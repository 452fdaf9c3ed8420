package app;

/** Resource ids under the name this code reads them by; they are com.belrito.R's. */
public final class R {

    public static final class color {
        public static final int base_red = com.belrito.R.color.base_red;
        public static final int base_selected = com.belrito.R.color.base_selected;
        public static final int color_26 = com.belrito.R.color.color_26;
    }
}
