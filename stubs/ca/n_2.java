// Stand-in for the storefront client's retry handler (a small replacement written from its
// callers): how often and how soon a call is sent again while a condition holds.
package ca;

import kotlin.jvm.functions.Function1;

public final class n_2 {

    private final int maxCount;
    private final long delayMs;
    private final float multiplier;
    private final Function1 retryIf;
    private int attempts;

    /**
     * @param maxCount   the most times the call is sent
     * @param delayMs    the wait before the first repeat
     * @param multiplier the factor the wait grows by with each repeat
     * @param retryIf    given the result, true to send again
     * @param marker     unused
     */
    public n_2(int maxCount, long delayMs, float multiplier, Function1 retryIf, Object marker) {
        this.maxCount = maxCount;
        this.delayMs = delayMs;
        this.multiplier = multiplier;
        this.retryIf = retryIf;
    }

    /** Counts one sending; true when the result should lead to another. */
    synchronized boolean retry(b_2 result) {
        attempts++;
        return attempts < maxCount && Boolean.TRUE.equals(retryIf.invoke(result));
    }

    /** The wait before the next sending: the delay, grown by the multiplier once per repeat so far. */
    synchronized long nextDelay() {
        return Math.max((long) (delayMs * Math.pow(multiplier, attempts - 1)), delayMs);
    }
}
