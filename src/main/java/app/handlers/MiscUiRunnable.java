/*
 * Runs one of four small UI actions chosen by kind: re-enabling the login button, loading search
 * filter categories, resetting the shipping screen, or asking for the phone-call permission. Kind
 * 1 fills the activity's filter items from the menu settings' category ids when any are set,
 * otherwise from every stored category. It then sorts them by order, marks filters as loaded and
 * posts a RefreshEvent.
 */
package app.handlers;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import app.events.RefreshEvent;
import app.sort.SortComparators;
import app.ui.DialogHelper;
import app.ui.OrderReviewPrefs;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonSearchFilterActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Misc UI runnable consolidates various runnables for different activities/fragments.
 */
public final class MiscUiRunnable implements Runnable {
     /**
      * Kind 0 takes a login activity, 1 a search filter activity, 2 a shipping fragment, and any
      * other value a DialogHelper whose context is an Activity.
      */
     public final int kind;
     public final Object target;public MiscUiRunnable(Object target, int kind) {
           this.kind=kind;
           this.target=target;}
/**
 * Miscellaneous UI tasks, chosen by kind.
 */
@Override
public final void run() {
    // The permission is requested with code 203 only when no rationale is due; when one is, this
    // branch does nothing.
    switch (this.kind){case 0:((CommonLoginActivity) this.target).loginButton.setEnabled(true);return;case 1:CommonSearchFilterActivity commonSearchFilterActivity = (CommonSearchFilterActivity) this.target;ArrayList arrayList = new ArrayList();if (OrderReviewPrefs.getMenuSettings(Realm.getDefaultInstance()).getCategoryIds() == null || OrderReviewPrefs.getMenuSettings(Realm.getDefaultInstance()).getCategoryIds().size() <= 0) {arrayList.addAll(OrderReviewPrefs.getAllCategories(Realm.getDefaultInstance()));} else {arrayList.addAll(OrderReviewPrefs.getCategoriesByIds(Realm.getDefaultInstance(), OrderReviewPrefs.getMenuSettings(Realm.getDefaultInstance()).getCategoryIds()));}commonSearchFilterActivity.filterItems.addAll(arrayList);Collections.sort(commonSearchFilterActivity.filterItems, SortComparators.BY_ORDER);BelritoApplication.instance.filtersLoaded = true;org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());return;case 2:((CommonShippingFragment) this.target).continueButton.setEnabled(true);((CommonCheckoutActivity) ((CommonShippingFragment) this.target).getActivity()).progressBar.setVisibility(8);return;default:Activity activity = (Activity) ((DialogHelper) this.target).context;if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CALL_PHONE")) {ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE"}, 203);}}
}
}
