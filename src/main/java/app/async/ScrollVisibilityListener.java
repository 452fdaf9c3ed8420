package app.async;

import android.view.View;
import y0.b_2;
import y0.c;

import com.google.android.exoplayer2.Player;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.base.view.ObservableWebView;

import app.callbacks.HideBarListener;

import app.util.ListenerRegistry;

public final class ScrollVisibilityListener implements ListenerRegistry.Event, ObservableWebView.OnScrollChangedCallback {
    public final Object target;

    @Override // playerutil.ListenerRegistry.Event
    public void invoke(Object listener) {
        PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
        ((Player.c) listener).o(playbackInfo.playbackError);
    }

    public ScrollVisibilityListener(Object target) {
        this.target = target;
    }

    @Override // com.belrito.base.view.ObservableWebView.OnScrollChangedCallback
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        CommonUrlFragment commonUrlFragment = (CommonUrlFragment)this.target;
        // The bottom bar hides when top grows past oldTop, it is not already
        // flagged hidden, and it is not GONE (8). The flag is set before the animation starts, so
        // later scroll events do not start it again.
        if (!commonUrlFragment.bottomBarHidden && top > oldTop && commonUrlFragment.bottomBar.getVisibility() != View.GONE) {
            commonUrlFragment.bottomBarHidden = true;
            c.b_2 composer = c.a(b_2.SlideOutDown);
            composer.c = commonUrlFragment.animationDuration;
            composer.a.add(new HideBarListener(commonUrlFragment));
            composer.a(commonUrlFragment.bottomBar);
        } else if (oldTop > top && commonUrlFragment.bottomBar.getVisibility() != View.VISIBLE && (commonUrlFragment.webView.canGoForward() || commonUrlFragment.webView.canGoBack())) {
            commonUrlFragment.showBottomBar();
        }
    }
}
