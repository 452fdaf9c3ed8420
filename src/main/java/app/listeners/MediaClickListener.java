/*
 * On click, opens an external video in ExternalVideoActivity by its URL; any other media starts
 * inline playback on the given player.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.ExternalVideoActivity;
import com.belrito.base.adapter.ProductDetailImagePagerAdapter;
import com.belrito.base.model.Media;

import app.cart.CartUpdatedEvent;

public class MediaClickListener implements View.OnClickListener {

    public final ProductDetailImagePagerAdapter adapter;
    public final Media media;
    public final com.google.android.exoplayer2.w_2 player;

    public MediaClickListener(ProductDetailImagePagerAdapter adapter, Media media, com.google.android.exoplayer2.w_2 player) {
        this.adapter = adapter;
        this.media = media;
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // A null media type counts as not external and takes the inline playback branch.
        if (media.getMediaType() != null && media.getMediaType().equals("EXTERNAL_VIDEO")) {
            Intent intent = new Intent(adapter.context, ExternalVideoActivity.class);
            intent.putExtra("url", media.getUrl());
            adapter.context.startActivity(intent);
        } else {
            // Before the position check and the u(true) call, prepare() runs on every inline click
            // and a CartUpdatedEvent is posted on the default EventBus.
            player.prepare();
            org.greenrobot.eventbus.EventBus.getDefault().post(new CartUpdatedEvent());
            if (player.G() <= player.S()) {
                player.Y(0L);
            }
            player.u(true);
        }
    }
}
