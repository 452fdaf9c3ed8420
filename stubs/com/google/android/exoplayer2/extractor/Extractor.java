// Stand-in for the media player's Extractor (own code, written from its callers): nothing of it is
// called here.
package com.google.android.exoplayer2.extractor;

public interface Extractor {
}
