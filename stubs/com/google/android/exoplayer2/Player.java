// Stand-in for the media player's Player under its shrunk member names (own code, written from its
// callers): c is a listener, told by E of the events (d_2) of one iteration and by Z of a
// play-when-ready change, k0 of an is-playing change, y of changed tracks, o of an error; n is a no-op here.
package com.google.android.exoplayer2;

import app.events.TrackGroups;
import app.util.Flags;
import tracks.SelectionArray;

public interface Player {
    interface c {
        void E(Player player, d_2 events);

        /** The play-when-ready flag changed, for the given reason. */
        default void Z(boolean playWhenReady, int reason) {
        }

        default void n() {
        }

        /** The playlist's metadata changed. */
        default void A(Object metadata) {
        }

        /** Whether the player is playing changed. */
        default void k0(boolean isPlaying) {
        }

        /** The tracks and their selections changed. */
        default void y(TrackGroups trackGroups, SelectionArray selections) {
        }

        /** The player stopped on an error. */
        default void o(ExoPlaybackException error) {
        }

        /** The track selection parameters changed. */
        default void S(tracks.SelectionParameters parameters) {
        }
    }

    final class d_2 {
        public final Flags flags;

        public d_2(Flags flags) {
            this.flags = flags;
        }
    }
}
