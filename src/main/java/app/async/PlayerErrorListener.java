/*
 * Handles each Source event by ignoring both arguments and passing the constant 22 to n.f on the
 * player's d field cast to k_2; a d of any other type throws ClassCastException.
 */
package app.async;

import app.events.Source;

public final class PlayerErrorListener implements Source.Caller {
    public final com.google.android.exoplayer2.r_2 player;

    public PlayerErrorListener(com.google.android.exoplayer2.r_2 player) {
        this.player = player;
    }

    @Override // app.events.Source.Caller
    public final void onEvent(Source eventTime, com.google.android.exoplayer2.a0_2 error) {
        com.google.android.exoplayer2.k_2 internalPlayer = ((com.google.android.exoplayer2.k_2) player.d);
        internalPlayer.n.f(22);
    }
}
