/*
 * Supplies FLAC extractors, maps a database cursor to a single long, and starts the Flags
 * singleton when enabled. Its three static instances carry no state and behave the same.
 */
package app.task;

import android.database.Cursor;
import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;

import java.util.Map;

import extractors.ExtractorSource;
import features.Functions.Function;
import flags.Flags;
import persistence.Mappers.Mapper;
import safety.Sanitizer;

public final class ExtractorProvider implements Function, Mapper, ExtractorSource,
        com.google.crypto.tink.internal.n_2.a_2 {
    public static final ExtractorProvider FIRST_INSTANCE = new ExtractorProvider();
    public static final ExtractorProvider SECOND_INSTANCE = new ExtractorProvider();
    public static final ExtractorProvider THIRD_INSTANCE = new ExtractorProvider();

    public Extractor[] createFlacExtractors() {
        // Flags of 0 give the library's default FLAC extractor.
        return new Extractor[]{new FlacExtractor(0)};
    }

    @Override
    public Object apply(Object input) {
        // apply advances the cursor once and reads column 0 as a long. An empty cursor yields 0,
        // so a stored 0 and no row look the same. The cursor is not closed here.
        Cursor cursor = (Cursor) input;
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return createFlacExtractors();
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // Only true acts. The static flag is set before initialize(), and any throwable is routed
        // to Sanitizer.handle.
        if (enabled) {
            Flags flags = Flags.INSTANCE;
            if (!Sanitizer.isBlocked(Flags.class)) {
                try {
                    Flags.enabled = true;
                    flags.initialize();
                } catch (Throwable th) {
                    Sanitizer.handle(th, Flags.class);
                }
            }
        }
    }
}
