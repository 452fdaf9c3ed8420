/*
 * Serves two roles over one untyped target. As a fullscreen listener, it treats the target as a
 * CommonShowcaseUrlActivity and toggles window flags and toolbar visibility. As a ca.o_2.ga, it
 * treats the target as a blog handle string and writes a blog query fragment into the builder's
 * StringBuilder. Each method casts target on its own, so the role depends on what the object was
 * built with.
 */
package app.checkout;

import android.view.View;
import android.view.WindowManager;

import com.belrito.base.activity.CommonShowcaseUrlActivity;

import java.util.HashSet;

import app.ui.FullscreenWebChromeClient;
import res.ResourceIds;

public final class BlogViewListener implements ca.o_2.ga, FullscreenWebChromeClient.FullscreenListener {
    /**
     * Each method casts this to a different type, so one instance is usable for only one of the
     * two callbacks.
     */
    public final Object target;

    public BlogViewListener(Object target) {
        this.target = target;
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        CommonShowcaseUrlActivity activity = (CommonShowcaseUrlActivity) this.target;
        if (fullscreen) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // Entering fullscreen ORs FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON into the current
            // attributes, keeping every other flag, and then reapplies them.
            int flags = attributes.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attributes.flags = flags;
            attributes.flags = flags | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attributes);
            if (activity.findViewById(ResourceIds.toolbar) != null) {
                // The toolbar is hidden only when the layout has one.
                activity.findViewById(ResourceIds.toolbar).setVisibility(View.GONE);
                return;
            }
            return;
        }
        // Leaving fullscreen resets the content padding and then clears both flags.
        activity.contentLayout.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes2 = activity.getWindow().getAttributes();
        // Masks out the same two flags that the fullscreen branch set, leaving other flags
        // untouched.
        int flags = attributes2.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attributes2.flags = flags;
        attributes2.flags = flags & ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        activity.getWindow().setAttributes(attributes2);
        if (activity.findViewById(ResourceIds.toolbar) != null) {
            activity.findViewById(ResourceIds.toolbar).setVisibility(View.VISIBLE);
        }
    }

    // Builds blog(handle: ...) { title }
    @Override
    public void g(ca.o_2.fa_2 query) {
        String handle = (String) this.target;
        query.b("blog");
        StringBuilder sb = query.a;
        boolean noArguments = true;
        // The set stops the handle argument from being written twice. Because it starts empty, the
        // first add here succeeds.
        HashSet hashSet = new HashSet();
        if (handle != null) {
            if (hashSet.add("handle")) {
                // Appends '(' and then handle and ':', followed by the value as written by
                // fa.g_2.a.
                androidx.constraintlayout.core.state.m_2.append(query.a, '(', "handle", ':');
                fa.g_2.a(query.a, handle);
                noArguments = false;
            } else {
                throw new RuntimeException("Already specified argument handle");
            }
        }
        // noArguments stays true when no argument was written, so ')' is appended only after '(' was opened.
        if (!noArguments) {
            sb.append(')');
        }
        query.a.append('{');
        new ca.o_2.u_2(query.a).b("title");
        query.a.append('}');
    }
}
