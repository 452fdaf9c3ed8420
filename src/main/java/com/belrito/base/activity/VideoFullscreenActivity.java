package com.belrito.base.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.belrito.R;
import com.belrito.base.model.Media;

/** A product video (extra "media") on the whole screen, from the position it had on the page (extra "media_position", ms). */
public class VideoFullscreenActivity extends BelritoBaseActivity {
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_fullscreen);
        videoView = findViewById(R.id.video_fullscreen_player);
        findViewById(R.id.video_fullscreen_close).setOnClickListener(v -> onBackPressed());
        Media media = (Media) getIntent().getSerializableExtra("media");
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(media.getUrl()));
        videoView.seekTo((int) getIntent().getLongExtra("media_position", 0));
        videoView.start();
    }
}
