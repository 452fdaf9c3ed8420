/*
 * Passes a checkout result to the address screen: on success the activity continues with the
 * stored step, otherwise a ResponseErrorRunnable built from the results is posted.
 */
package app.handlers;

import app.checkout.ResultCallback;
import app.tasks.ResponseErrorRunnable;

import com.belrito.base.activity.CommonChooseAdressActivity;

public final class AddressResultCallback implements ResultCallback {
     public final CommonChooseAdressActivity activity;
     public final String step;public AddressResultCallback(CommonChooseAdressActivity activity,String step) {
           this.activity=activity;
           this.step=step;}
@Override
    public final void onResult(boolean success, Object[] results) {
        CommonChooseAdressActivity chooseAddressActivity = this.activity;
        String step = this.step;
        if (success) {
            chooseAddressActivity.continueWithAddress(step);
        } else {
            // Only the failure path is moved to the UI thread; continueWithAddress runs on
            // whatever thread delivers the result.
            chooseAddressActivity.runOnUiThread(new ResponseErrorRunnable(chooseAddressActivity, results, 1));
        }
    }
}
