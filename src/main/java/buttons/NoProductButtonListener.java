package buttons;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.AppNavigationUtils;

/** "Start browsing" on an empty list (kind 2): back to the home screen. */
public class NoProductButtonListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public NoProductButtonListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppNavigationUtils.openHomeScreen(fragment.requireActivity());
    }
}
