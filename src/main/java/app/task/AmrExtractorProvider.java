/*
 * Supplies a single AMR extractor for media parsing, starts the shared Recorder when a feature is
 * switched on, adds a CheckoutExtension to a schema builder, and acts as a request filter that
 * accepts everything. The two static instances differ only in the stored mode, which none of the
 * methods here reads.
 */
package app.task;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

import java.util.Map;

import app.checkout.CheckoutExtension;
import extractors.ExtractorSource;
import features.Functions.Function;
import recording.Recorder;
import safety.Sanitizer;

public final class AmrExtractorProvider implements Function, ExtractorSource, RequestQueue.RequestFilter, ca.o_2.z7_2 {
    public static final AmrExtractorProvider FIRST_INSTANCE = new AmrExtractorProvider(0);
    public static final AmrExtractorProvider SECOND_INSTANCE = new AmrExtractorProvider(2);
    public final int mode;

    public AmrExtractorProvider(int mode) {
        this.mode = mode;
    }

    public Extractor[] createAmrExtractors() {
        // Flags of 0 build the extractor with the library's default behaviour, and each call
        // returns a new one-element array.
        AmrExtractor amrExtractor = new AmrExtractor(0);
        return new Extractor[]{amrExtractor};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The uri and header map are ignored, so every source gets the same kind of extractor.
        return createAmrExtractors();
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // A false value is ignored.
        if (enabled) {
            Recorder recorder = Recorder.INSTANCE;
            if (!Sanitizer.isBlocked(Recorder.class)) {
                // The static flag is set before start(). If start() throws, the flag stays true
                // and the throwable goes to Sanitizer.handle instead of the caller.
                try {
                    Recorder.enabled = true;
                    recorder.start();
                } catch (Throwable th) {
                    Sanitizer.handle(th, Recorder.class);
                }
            }
        }
    }

    @Override
    public void h(ca.o_2.y7_2 schemaBuilder) {
        schemaBuilder.add(new CheckoutExtension());
    }

    // Matches every request
    @Override
    public boolean apply(Request request) {
        return true;
    }
}
