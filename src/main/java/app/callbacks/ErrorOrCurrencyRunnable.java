/*
 * Holds one of two unrelated UI jobs chosen by kind, and first and second have a different type
 * for each. Kind 0 takes a CommonShippingFragment and an Object[] and shows a warning alert. Any
 * other kind takes a Theme5MainTabbarActivity and an AlertDialog. It rebuilds the tab bar's
 * currency label after a currency change, posts a CurrencyChangedEvent and closes the dialog.
 */
package app.callbacks;

import android.view.View;
import android.app.AlertDialog;
import android.graphics.Color;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme5.activity.Theme5MainTabbarActivity;

import app.events.CurrencyChangedEvent;
import app.model.FontType;
import app.model.TabbarItem;
import app.res.AppDrawableIds;
import app.res.AppStringIds;
import app.theme5.listener.CurrencyChooserClickListener;
import app.theme5.res.StringResources;
import app.theme5.res.ViewIds;
import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;
import app.ui.OrderReviewPrefs;

public final class ErrorOrCurrencyRunnable implements Runnable {

    public final Object first;
    public final Object second;
    /**
     * Picks the branch in run. Any value other than 0 takes the currency branch, so first and
     * second must match the types cast there, or run throws ClassCastException.
     */
    public final int kind;

    public ErrorOrCurrencyRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CommonShippingFragment fragment = (CommonShippingFragment) this.first;
                Object[] args = (Object[]) this.second;
                // The message is args[0] cast to String when the array has at least one element,
                // and the generic error text otherwise. Title and button text are upper-cased, and
                // the button gets b_2 with the fragment and 8.
                new DialogHelper(fragment.getFragmentContext())
                        .showAlert(AppDrawableIds.warning_icon,
                                fragment.getString(AppStringIds.alert_title_warning).toUpperCase(),
                                (args == null || args.length <= 0) ? fragment.getString(AppStringIds.ann_error_has_occured) : (String) args[0],
                                fragment.getString(AppStringIds.button_title_ok).toUpperCase(),
                                new androidx.core.widget.b_2(fragment, 8),
                                false);
                break;
            }
            default: {
                Theme5MainTabbarActivity activity = (Theme5MainTabbarActivity) this.first;
                AlertDialog dialog = (AlertDialog) this.second;
                BelritoTextView textView = (BelritoTextView) activity.findViewById(ViewIds.currencyTv);
                // The currency selector is only shown when more than one currency is available
                if (OrderReviewPrefs.getCurrencySettings(io.realm.Realm.getDefaultInstance()).isMultiCurrencyEnabled() && BelritoApplication.instance.currencies != null && BelritoApplication.instance.currencies.size() > 1) {
                    // The label takes its color from the first tab bar item, so tabbarItems must
                    // hold at least one TabbarItem whose color string Color.parseColor accepts.
                    textView.setTextColor(Color.parseColor(((TabbarItem) activity.tabbarItems.get(0)).getTextColor()));
                    textView.applyFont(activity.getActivityContext(), AppNavigationUtils.getFont(activity.getActivityContext(), FontType.DEFAULT.toString()));
                    // The text is the language name, a comma, the currency code, a bar, then the
                    // change prompt. With currency code USD, for example, it reads as the language
                    // name, then ", USD | ", then the prompt.
                    textView.setText(AppNavigationUtils.getLanguageName(AppNavigationUtils.getLanguageCode(activity.getActivityContext())) + ", " + BelritoApplication.instance.getSelectedCurrency().code + " | " + activity.getString(StringResources.multi_currency_text_change));
                    // Taps on the label go to CurrencyChooserClickListener, built with this
                    // activity.
                    textView.setOnClickListener(new CurrencyChooserClickListener(activity));
                } else if (textView != null) {
                    // With multi-currency off, or with one or no currencies loaded, the label is
                    // hidden.
                    textView.setVisibility(View.GONE);
                }
                // In both label cases the event is posted and the dialog dismissed, after the
                // label has been updated.
                org.greenrobot.eventbus.EventBus.getDefault().post(new CurrencyChangedEvent());
                dialog.dismiss();
                break;
            }
        }
    }
}
