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
        com.google.android.exoplayer2.w_2 localExoPlayer = player;

        ViewGroup currentVideoPlayerContainer = container;
        ImageView videoMuteBtnView = muteBtnView;

        localExoPlayer.l0((localExoPlayer.A) > 0 ? 0 : 1);

        RequestManager localkdRequestManager =
                Glide.with(currentVideoPlayerContainer.getContext());

        // A is read again after l0, so the image follows A as it stands at that point: unmute
        // while positive, mute at 0.
        RequestBuilder<android.graphics.drawable.Drawable> localkdRequestBuilder =
                localkdRequestManager.load((localExoPlayer.A) > 0 ?
                        AppDrawableIds.video_unmute_btn :
                        AppDrawableIds.video_mute_btn);

        localkdRequestBuilder.dontAnimate();
        localkdRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        localkdRequestBuilder.into(videoMuteBtnView);
    }
}
