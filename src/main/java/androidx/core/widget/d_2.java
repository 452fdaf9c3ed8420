package androidx.core.widget;

import androidx.fragment.app.Fragment;

/** kind 5: the profile is saved, so its edit step closes. */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        Fragment fragment = (Fragment) target;
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
