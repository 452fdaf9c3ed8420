// Stand-in for the media player's extractors factory (app-named here; own code, written from its
// callers).
package extractors;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

public interface ExtractorSource {
    Extractor[] createExtractors(Uri uri, Map map);
}
