package base;

import com.belrito.R;

/** R.id ids under the names this code reads them by. */
public final class BaseIds {
    public static final int countdownTimer = R.id.countdownTimer;
    public static final int countdownTimer_divider = R.id.countdownTimer_divider;
}
