package androidx.constraintlayout.core.state;

import com.android.volley.RequestQueue;

import app.async.DefaultRequestCallbacks;

/** The Boost search's cancel filter: every queued request. */
public final class BoostCancelFilter {

    public static final RequestQueue.RequestFilter boostCancelFilter = DefaultRequestCallbacks.instanceC;

    private BoostCancelFilter() {
    }
}
