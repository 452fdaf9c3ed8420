package androidx.core.widget;

import androidx.fragment.app.Fragment;

/** kind 4: the message screen's chat is made, so the conversations open; kind 5: the profile is saved, so its edit step closes. */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((com.belrito.base.activity.chat.MessageScreenActivity) target).chatCreated();
            return;
        }
        Fragment fragment = (Fragment) target;
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
