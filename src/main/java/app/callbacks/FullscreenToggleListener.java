/*
 * Switches the host activity's window into and out of fullscreen when the web content reports a
 * change. Entering adds the fullscreen and keep-screen-on window flags and hides the toolbar.
 * Leaving zeroes the content layout's padding, clears the same two flags and shows the toolbar
 * again. Both paths call getActivity() directly, so the fragment must be attached when this
 * listener fires.
 */
package app.callbacks;

import android.view.View;
import android.view.WindowManager;

import com.belrito.base.fragment.CommonUrlFragment;

import app.res.ResourceIds;
import app.ui.FullscreenWebChromeClient;

public class FullscreenToggleListener implements FullscreenWebChromeClient.FullscreenListener {
    public final CommonUrlFragment fragment;

    public FullscreenToggleListener(CommonUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        if (isFullscreen) {
            // The flags are changed on the attributes object and take effect only once
            // setAttributes writes it back to the window.
            WindowManager.LayoutParams attrs = this.fragment.getActivity().getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // The screen is kept on next to FLAG_FULLSCREEN. The exit path clears the same flag.
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            this.fragment.getActivity().getWindow().setAttributes(attrs);
            // The toolbar may be absent from the layout, so each branch checks for null first.
            // Both branches return, so the padding reset below runs only on exit.
            if (this.fragment.getActivity().findViewById(ResourceIds.toolbar) != null) {
                this.fragment.getActivity().findViewById(ResourceIds.toolbar).setVisibility(View.GONE);
                return;
            }
            return;
        }
        // Padding is zeroed only on the exit path; the entry path leaves it unchanged.
        this.fragment.contentLayout.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attrs2 = this.fragment.getActivity().getWindow().getAttributes();
        // Only the two flags set on entry are cleared.
        attrs2.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attrs2.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        this.fragment.getActivity().getWindow().setAttributes(attrs2);
        if (this.fragment.getActivity().findViewById(ResourceIds.toolbar) != null) {
            this.fragment.getActivity().findViewById(ResourceIds.toolbar).setVisibility(View.VISIBLE);
        }
    }
}
