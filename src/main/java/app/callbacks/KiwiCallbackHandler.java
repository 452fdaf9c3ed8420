package app.callbacks;

/** Hears whether the size-chart provider answered for the product (false: no chart, or the request failed). */
public interface KiwiCallbackHandler {
    void onResult(boolean success);
}
