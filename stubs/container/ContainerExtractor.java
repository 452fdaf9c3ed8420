// Stand-in for one of the media player's container extractors (app-named here; own code, written
// from its callers).
package container;

import com.google.android.exoplayer2.extractor.Extractor;

public final class ContainerExtractor implements Extractor {
}
