package app.handlers;

import app.checkout.AppInitializer;
import app.ui.AppNavigationUtils;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.theme5.activity.Theme5MainActivity;

/**
 * Runs one of several UI actions, chosen by kind.
 */
public final class UiTaskRunnable implements Runnable {
     /**
      * Target type depends on kind: 0 basket activity, 1 shipping fragment, 2 link string opened
      * from AppInitializer.context, otherwise Theme5MainActivity; a mismatch throws
      * ClassCastException.
      */
     public final int kind;
     public final Object target;public UiTaskRunnable(Object target, int kind) {
           this.kind=kind;
           this.target=target;}
@Override
public final void run() {
    switch (this.kind){case 0:((CommonBasketActivity) this.target).refreshBasket();return;case 1:((CommonCheckoutActivity) ((CommonShippingFragment) this.target).getActivity()).progressBar.setVisibility(8);return;case 2:AppNavigationUtils.handleLink(AppInitializer.context, (String) this.target);return;default:((Theme5MainActivity) this.target).refreshMainScreen();}
}
}
