/*
 * Click listener that opens the conversation list from its target, which must be an Activity. The
 * stored kind does not change what a click does.
 */
package g2;

import android.app.Activity;
import android.view.View;


import app.ui.AppNavigationUtils;

/**
 * Case 5: the product page's chat (feedback) button opens the conversations.
 */
public final class ConversationListClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ConversationListClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppNavigationUtils.openConversationList((Activity) target);
    }
}
