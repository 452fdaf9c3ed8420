package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

        t.l_2 localkdRequestManager =
                t.h_2.i(currentVideoPlayerContainer.getContext());

        // A is read again after l0, so the image follows A as it stands at that point: unmute
        // while positive, mute at 0.
        t.d_2 localkdRequestBuilder =
                localkdRequestManager.i((localExoPlayer.A) > 0 ?
                        AppDrawableIds.video_unmute_btn :
                        AppDrawableIds.video_mute_btn);

        localkdRequestBuilder.a(r0.e_2.b);
        localkdRequestBuilder.B = z.b_2.ALL;
        localkdRequestBuilder.e(videoMuteBtnView);
    }
}
