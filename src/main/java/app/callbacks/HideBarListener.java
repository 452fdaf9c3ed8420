package app.callbacks;

import android.view.View;

import com.belrito.base.fragment.CommonUrlFragment;

import y9.a_2;

/** The slide-out of a web page's bottom bar: at its end the bar is gone. */
public final class HideBarListener implements a_2.a_3 {
    public final CommonUrlFragment fragment;

    public HideBarListener(CommonUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(a_2 animator) {
    }

    @Override
    public void b(a_2 animator) {
        fragment.bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void c(a_2 animator) {
    }
}
