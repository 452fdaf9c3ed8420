package app.handlers;

import android.app.Activity;

import app.checkout.AppInitializer;
import app.ui.AppNavigationUtils;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.PhotoGestureListener;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * Photo dismiss runnable consolidates a photo view dismissal with other UI runnables.
 */
public final class PhotoDismissRunnable implements Runnable {
     public final int kind;
     public final Object target;public PhotoDismissRunnable(Object target, int kind) {
           this.kind=kind;
           this.target=target;}
/**
 * Closes the photo viewer when it is not zoomed and not opened from chat,
 * resets the shipping screen, or opens a link and closes the current activity.
 */
@Override
public final void run() {
    // Kind 0 closes only at zoom exactly 1.0 and when not opened from chat, so a zoomed photo
    // stays open. The default branch opens the link, then finishes
    // AppInitializer.context, which must be an Activity.
    switch (this.kind){case 0:PhotoGestureListener gestureListener = (PhotoGestureListener) this.target;if (gestureListener.activity.photoView.getCurrentZoom() == 1.0f && !"chat".equals(gestureListener.activity.from)) {gestureListener.activity.onBackPressed();}return;case 1:((CommonShippingFragment) this.target).continueButton.setEnabled(true);((CommonCheckoutActivity) ((CommonShippingFragment) this.target).getActivity()).progressBar.setVisibility(8);return;default:AppNavigationUtils.handleLink(AppInitializer.context, (String) this.target);((Activity) AppInitializer.context).finish();}
}
}
