package app.checkout;

import android.view.WindowManager;

import com.belrito.base.activity.CommonShowcaseUrlActivity;

import java.util.HashSet;

import app.ui.FullscreenWebChromeClient;
import res.ResourceIds;

/**
 * target holds a different type depending on use: the activity for fullscreen changes and the blog
 * handle String for query building. Each method casts it to the type it needs.
 */
public final class BlogViewListener implements ca.o_2.ga, FullscreenWebChromeClient.FullscreenListener {
    public final Object target;

    public BlogViewListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void onFullscreenChanged(boolean z) {
        CommonShowcaseUrlActivity activity = (CommonShowcaseUrlActivity) this.target;
        if (z) {
            // 1024 = FLAG_FULLSCREEN, 128 = FLAG_KEEP_SCREEN_ON
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            int i2 = attributes.flags | 1024;
            attributes.flags = i2;
            attributes.flags = i2 | 128;
            activity.getWindow().setAttributes(attributes);
            if (activity.findViewById(ResourceIds.toolbar) != null) {
                // The toolbar is hidden only when the layout has one. 8 is View.GONE.
                activity.findViewById(ResourceIds.toolbar).setVisibility(8);
                return;
            }
            return;
        }
        // Leaving fullscreen resets the content padding and then clears both flags. -1025 is ~1024
        // and -129 is ~128.
        activity.contentLayout.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes2 = activity.getWindow().getAttributes();
        int i3 = attributes2.flags & (-1025);
        attributes2.flags = i3;
        attributes2.flags = i3 & (-129);
        activity.getWindow().setAttributes(attributes2);
        if (activity.findViewById(ResourceIds.toolbar) != null) {
            activity.findViewById(ResourceIds.toolbar).setVisibility(0);
        }
    }

    // Builds blog(handle: ...) { title }
    @Override
    public void g(ca.o_2.fa_2 logBuilder) {
        String str = (String) this.target;
        logBuilder.b("blog");
        StringBuilder sb = logBuilder.a;
        boolean z = true;
        HashSet hashSet = new HashSet();
        // With a null handle no argument list is written and only the title selection follows.
        if (str != null) {
            if (hashSet.add("handle")) {
                androidx.constraintlayout.core.state.m_2.append(logBuilder.a, '(', "handle", ':');
                fa.g_2.a(logBuilder.a, str);
                z = false;
            } else {
                throw new RuntimeException("Already specified argument handle");
            }
        }
        // z stays true when no argument was written, so ')' is appended only after '(' was opened.
        if (!z) {
            sb.append(')');
        }
        logBuilder.a.append('{');
        new ca.o_2.u_2(logBuilder.a).b("title");
        logBuilder.a.append('}');
    }
}
