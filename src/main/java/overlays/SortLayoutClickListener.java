package overlays;

import android.view.View;

import com.belrito.theme5.fragment.Theme5CategoryFragment;

/** A tap on the dimmed area around the sort panel (kind 1) closes the panel. */
public class SortLayoutClickListener implements View.OnClickListener {
    public final Theme5CategoryFragment fragment;
    public final int kind;

    public SortLayoutClickListener(Theme5CategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.hideSortViews();
    }
}
