// Stand-in for the media player's control view (shrunk name): n is its show/hide animator.
package com.google.android.exoplayer2.ui;

import android.animation.Animator;

public class k0_2 {
    public Animator n;
}
