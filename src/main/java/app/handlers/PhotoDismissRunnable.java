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
     public final Object target;public PhotoDismissRunnable(Object obj, int i) {
           this.kind=i;
           this.target=obj;}
/**
 * Closes the photo viewer when it is not zoomed and not opened from chat,
 * resets the shipping screen, or opens a link and closes the current activity.
 */
@Override
public final void run() {
    // Kind 0 closes only at zoom exactly 1.0 and when not opened from chat, so a zoomed photo
    // stays open. The default branch opens the link, then finishes
    // AppInitializer.context, which must be an Activity.
    switch (this.kind){case 0:PhotoGestureListener theme2ShowPhotoActivity$a = (PhotoGestureListener) this.target;if (theme2ShowPhotoActivity$a.activity.photoView.getCurrentZoom() == 1.0f && !"chat".equals(theme2ShowPhotoActivity$a.activity.from)) {theme2ShowPhotoActivity$a.activity.onBackPressed();}return;case 1:((CommonShippingFragment) this.target).continueButton.setEnabled(true);((CommonCheckoutActivity) ((CommonShippingFragment) this.target).getActivity()).progressBar.setVisibility(8);return;default:AppNavigationUtils.handleLink(AppInitializer.context, (String) this.target);((Activity) AppInitializer.context).finish();}
}
}
