// Stand-in for the media player's UnsupportedDrmException (own code, written from its callers):
// reason 1 for an unsupported scheme, 2 for any other failure.
package com.google.android.exoplayer2.drm;

public final class UnsupportedDrmException extends Exception {
    public final int reason;

    public UnsupportedDrmException(int reason, Exception cause) {
        super(cause);
        this.reason = reason;
    }
}
