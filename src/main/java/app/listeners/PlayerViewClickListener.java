/*
 * On click, posts a MediaPlayEvent on the default EventBus carrying the player view, the media and
 * a position read from the player.
 */
package app.listeners;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belrito.base.model.Media;

import app.events.MediaPlayEvent;

public final class PlayerViewClickListener implements View.OnClickListener {

    public final PlayerView playerView;

    public final Media media;

    public final com.google.android.exoplayer2.w_2 player;

    @Override
    public final void onClick(View view) {
        PlayerView playerView = this.playerView;
        Media media = this.media;
        com.google.android.exoplayer2.w_2 player = this.player;
        MediaPlayEvent mediaPlayEvent = new MediaPlayEvent(playerView);
        mediaPlayEvent.media = media;
        // y() is called before the position is read with S(), so the event carries the value
        // returned after that call.
        player.y();
        mediaPlayEvent.position = player.S();
        org.greenrobot.eventbus.EventBus.getDefault().post(mediaPlayEvent);
    }

    public PlayerViewClickListener(PlayerView playerView, Media media, com.google.android.exoplayer2.w_2 player) {
        this.playerView = playerView;
        this.media = media;
        this.player = player;
    }
}
