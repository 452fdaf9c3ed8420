/*
 * Click handler with two jobs chosen by mode. Mode 0 routes a tap on a profile menu row by its
 * type string. It logs analytics for profile and loyalty, then opens the address chooser, the
 * loyalty screen or the profile detail screen. For account deletion it either shows a confirm
 * dialog or opens a prefilled message screen, depending on a stored setting. Any other mode
 * handles a dialog button: it dismisses the dialog and runs the given action after a 500 ms delay.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoyaltyActivity;
import com.belrito.base.activity.CommonProfileDetailActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import tasks.CallbackTask;
import app.model.AnalyticsConfig;
import app.res.AppDrawableIds;
import app.res.AppStringIds;
import app.ui.AnalyticsManager;
import app.ui.AppNavigationUtils;
import app.ui.DelayedDismissListener;
import app.ui.DialogHelper;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

public final class ProfileClickListener implements View.OnClickListener {
    public final Object host;
    public final Object value;
    /**
     * 0 for a profile menu row (host is the fragment, value is the type string). Any other value
     * for a dialog button (host is a DialogHelper, value is a Runnable).
     */
    public final int mode;

    public ProfileClickListener(Object host, Object value, int mode) {
        this.mode = mode;
        this.host = host;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CommonProfileFragment profileFragment = (CommonProfileFragment) this.host;
                // itemType must not be null, because equals is called on it below.
                String itemType = (String) this.value;
                // Analytics is logged before navigation. TYPE_PROFILE only logs here and then
                // falls through to the profile-detail branch below.
                if ("TYPE_PROFILE".equals(itemType)) {
                    AnalyticsManager.getInstance().logEvent("profile", null);
                } else if ("TYPE_LOYALTY".equals(itemType)) {
                    AnalyticsManager.getInstance().logEvent("loyalty", null);
                }
                if (itemType.equals("TYPE_ADDRESS")) {
                    Intent intent = new Intent(profileFragment.getActivity(), CommonChooseAdressActivity.class);
                    intent.putExtra("from", "MY_ACCOUNT");
                    profileFragment.startActivity(intent);
                } else if (itemType.equals("TYPE_LOYALTY")) {
                    Context context = profileFragment.getSafeContext();
                    // With loyalty disabled, the tap does nothing beyond the analytics event
                    // already logged.
                    if (AnalyticsConfig.isLoyaltyEnabled()) {
                        context.startActivity(new Intent(context, CommonLoyaltyActivity.class));
                    }
                } else if (itemType.equals("TYPE_DELETE_ACCOUNT")) {
                    // The account-deletion setting decides between the in-app confirm dialog and
                    // the message-screen request.
                    if (OrderReviewPrefs.getSettings(Realm.getDefaultInstance()).isAccountDeletionEnabled()) {
                        Context context = profileFragment.getSafeContext();
                        DialogHelper dialogHelper = new DialogHelper(context);
                        // Built before the dialog so the confirm button can hold it. It only runs
                        // if the user confirms.
                        app.async.MultiTaskRunnable runnable = new app.async.MultiTaskRunnable(profileFragment, 3);
                        // Without a context the whole dialog is skipped.
                        if (context != null) {
                            dialogHelper.alertBuilder = new BelritoAlertDialogBuilder(context, BelritoApplication.instance.getResources().getString(AppStringIds.chat_alert_title_warning_account_deletion).toUpperCase(), BelritoApplication.instance.getResources().getString(AppStringIds.chat_alert_message_warning_account_deletion), null, null, AppDrawableIds.warning_icon, -1);
                            // The alert is shown before its fonts and buttons are adjusted. Each
                            // button step below checks for null first.
                            dialogHelper.alertBuilder.show();
                            DialogHelper.applyFonts(dialogHelper.alertBuilder, dialogHelper.context);
                            if (dialogHelper.alertBuilder.getConfirmButton() != null) {
                                dialogHelper.alertBuilder.getConfirmButton().setText(BelritoApplication.instance.getResources().getString(AppStringIds.button_title_ok).toUpperCase());
                                DialogHelper.applySecondaryStyle(dialogHelper.context, dialogHelper.alertBuilder.getConfirmButton());
                                // Confirm goes through DelayedDismissListener with the deletion
                                // runnable rather than running it directly.
                                dialogHelper.alertBuilder.getConfirmButton().setOnClickListener(new DelayedDismissListener(dialogHelper, runnable));
                                dialogHelper.alertBuilder.getConfirmButton().setVisibility(View.VISIBLE);
                            }
                            if (dialogHelper.alertBuilder.getCancelButton() != null) {
                                // The button row takes the full width with 8 dp side margins,
                                // which dpToPx converts for this context.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(AppNavigationUtils.dpToPx(dialogHelper.context, 8), 0, AppNavigationUtils.dpToPx(dialogHelper.context, 8), 0);
                                dialogHelper.alertBuilder.buttonLayout.setLayoutParams(params);
                                dialogHelper.alertBuilder.getCancelButton().setVisibility(View.VISIBLE);
                                dialogHelper.alertBuilder.getCancelButton().setText(BelritoApplication.instance.getResources().getString(AppStringIds.button_title_cancel).toUpperCase());
                                DialogHelper.applyPrimaryStyle(dialogHelper.context, dialogHelper.alertBuilder.getCancelButton());
                                // Cancel is wired to ChoiceClickListener mode 4 on the same
                                // helper.
                                dialogHelper.alertBuilder.getCancelButton().setOnClickListener(new app.handlers.ChoiceClickListener(dialogHelper, 4));
                            }
                        }
                    } else {
                        // When in-app deletion is off, the user goes to the message screen with
                        // the subject, body and type extras filled in, so the request is sent as a
                        // message.
                        Intent intent = new Intent(profileFragment.getSafeContext(), MessageScreenActivity.class);
                        intent.putExtra("subject", profileFragment.getString(AppStringIds.message_account_delete_subject));
                        intent.putExtra("content", profileFragment.getString(AppStringIds.message_account_delete_body));
                        intent.putExtra("type", "account_delation");
                        profileFragment.startActivity(intent);
                    }
                } else {
                    // Any other type, including TYPE_PROFILE, opens the profile detail screen and
                    // passes the type under "from".
                    Intent intent = new Intent(profileFragment.getActivity(), CommonProfileDetailActivity.class);
                    intent.putExtra("from", itemType);
                    profileFragment.startActivity(intent);
                }
                return;
            default:
                DialogHelper dialogHelper = (DialogHelper) this.host;
                Runnable action = (Runnable) this.value;
                // The dialog is dismissed first; the action then waits 500 ms, so it starts after
                // the dialog has closed.
                dialogHelper.alertBuilder.dialog.dismiss();
                // new Handler() uses the current thread's looper. Click handlers run on the main
                // thread, so the delayed action is posted there.
                new Handler().postDelayed(new CallbackTask(action, 5), 500);
        }
    }
}
