// Stand-in for the media player's DecoderReuseEvaluation (own code, written from its callers):
// nothing of it is called here.
package com.google.android.exoplayer2.decoder;

public final class DecoderReuseEvaluation {
}
