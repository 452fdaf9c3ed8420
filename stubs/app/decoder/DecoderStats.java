// Stand-in for the media player's decoder counters under their app name (own code, written
// from its callers).
package app.decoder;

public class DecoderStats {
}
