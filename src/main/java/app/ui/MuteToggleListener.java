/*
 * Responds to a tap by calling the player's l0 with 0 when its A field is positive and with 1
 * otherwise. It then reads A again to pick the button icon: video_unmute_btn when positive,
 * video_mute_btn otherwise. The icon is loaded through Glide with the container's context, without
 * animation and with DiskCacheStrategy.ALL.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.res.AppDrawableIds;

/**
 * Handles mute/unmute toggling when the user taps the mute button.
 * 
 */
public final class MuteToggleListener implements View.OnClickListener {
    public final com.google.android.exoplayer2.w_2 player;
    public final ViewGroup container;
    public final ImageView muteBtnView;

    public MuteToggleListener(
            com.google.android.exoplayer2.w_2 player, ViewGroup container, ImageView muteBtnView) {
        this.player = player;
        this.container = container;
        this.muteBtnView = muteBtnView;
    }

    @Override
    public final void onClick(View view) {
        player.l0((player.A) > 0 ? 0 : 1);

        RequestManager requestManager =
                Glide.with(container.getContext());

        // A is read after the l0 call, so the icon follows whatever value that call left.
        RequestBuilder<android.graphics.drawable.Drawable> requestBuilder =
                requestManager.load((player.A) > 0 ?
                        AppDrawableIds.video_unmute_btn :
                        AppDrawableIds.video_mute_btn);

        requestBuilder.dontAnimate();
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.into(muteBtnView);
    }
}
