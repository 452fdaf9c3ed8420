package g2;

import android.app.Activity;
import android.view.View;


import app.ui.AppNavigationUtils;

/**
 * An app click listener under a shrunk name: case 5, the product page's chat (feedback) button,
 * opens the conversations.
 */
public final class c1_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public c1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppNavigationUtils.openConversationList((Activity) target);
    }
}
