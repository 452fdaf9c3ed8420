// Stand-in for the media player's PlayerView (own code): the surface a player's video is shown on.
// The real library's classes clash with the player stand-ins next to it, so this is a plain frame.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
