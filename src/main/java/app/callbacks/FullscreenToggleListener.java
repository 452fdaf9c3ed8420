package app.callbacks;

import android.view.View;
import android.view.WindowManager;

import com.belrito.base.fragment.CommonUrlFragment;

import app.res.ResourceIds;
import app.ui.FullscreenWebChromeClient;

/**
 * Puts the host window in or out of fullscreen when web content asks. getActivity() is used
 * unchecked, so the fragment must be attached.
 */
public class FullscreenToggleListener implements FullscreenWebChromeClient.FullscreenListener {
    public final CommonUrlFragment fragment;

    public FullscreenToggleListener(CommonUrlFragment fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        if (isFullscreen) {
            WindowManager.LayoutParams attrs = this.fragment.getActivity().getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // Raw flag 128 is set next to FLAG_FULLSCREEN. The exit path clears the same bit.
            attrs.flags |= 128;
            this.fragment.getActivity().getWindow().setAttributes(attrs);
            if (this.fragment.getActivity().findViewById(ResourceIds.toolbar) != null) {
                this.fragment.getActivity().findViewById(ResourceIds.toolbar).setVisibility(View.GONE);
                return;
            }
            return;
        }
        // Leaving fullscreen also zeroes the content padding, which entering never sets.
        this.fragment.contentLayout.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attrs2 = this.fragment.getActivity().getWindow().getAttributes();
        // -1025 is ~1024 (FLAG_FULLSCREEN) and -129 is ~128, so only the two bits set on entry are
        // cleared.
        attrs2.flags &= -1025;
        attrs2.flags &= -129;
        this.fragment.getActivity().getWindow().setAttributes(attrs2);
        if (this.fragment.getActivity().findViewById(ResourceIds.toolbar) != null) {
            this.fragment.getActivity().findViewById(ResourceIds.toolbar).setVisibility(View.VISIBLE);
        }
    }
}
