package callbacks;

import androidx.annotation.NonNull;

import com.belrito.base.fragment.GroupShowcaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names the tabs a TabLayoutMediator creates. Kind 5: the tabs of a group showcase, one per
 * showcase of the group (GroupShowcaseFragment.tabTitle).
 */
public final class TabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object owner;
    public final int kind;

    public TabStrategy(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(((GroupShowcaseFragment) owner).tabTitle(position));
    }
}
