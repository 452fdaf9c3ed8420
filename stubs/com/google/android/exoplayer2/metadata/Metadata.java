// Stand-in for the media player's stream metadata (own code, written from its callers).
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
