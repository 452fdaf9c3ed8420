package app.async;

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
    public void invoke(Object obj) {
        PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
        ((Player.c) obj).o(playbackInfo.playbackError);
    }

    public ScrollVisibilityListener(Object obj) {
        this.target = obj;
    }

    @Override // com.belrito.base.view.ObservableWebView.OnScrollChangedCallback
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        CommonUrlFragment commonUrlFragment = (CommonUrlFragment)this.target;
        // The bottom bar hides when the second value grows past the fourth, it is not already
        // flagged hidden, and it is not GONE (8). The flag is set before the animation starts, so
        // later scroll events do not start it again.
        if (!commonUrlFragment.bottomBarHidden && i2 > i4 && commonUrlFragment.bottomBar.getVisibility() != 8) {
            commonUrlFragment.bottomBarHidden = true;
            c.b_2 composer = c.a(b_2.SlideOutDown);
            composer.c = commonUrlFragment.animationDuration;
            composer.a.add(new HideBarListener(commonUrlFragment));
            composer.a(commonUrlFragment.bottomBar);
        } else if (i4 > i2 && commonUrlFragment.bottomBar.getVisibility() != 0 && (commonUrlFragment.webView.canGoForward() || commonUrlFragment.webView.canGoBack())) {
            commonUrlFragment.showBottomBar();
        }
    }
}
