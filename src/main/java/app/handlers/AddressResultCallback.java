package app.handlers;

import app.checkout.ResultCallback;
import app.tasks.ResponseErrorRunnable;

import com.belrito.base.activity.CommonChooseAdressActivity;

/**
 * Continues with the stored address value on success; on failure shows the response error.
 */
public final class AddressResultCallback implements ResultCallback {
     public final CommonChooseAdressActivity activity;
     public final String value;public AddressResultCallback(CommonChooseAdressActivity activity,String str) {
           this.activity=activity;
           this.value=str;}
@Override
    public final void onResult(boolean z, Object[] objArr) {
        CommonChooseAdressActivity chooseAddressActivity = this.activity;
        String str = this.value;
        if (z) {
            chooseAddressActivity.continueWithAddress(str);
        } else {
            // Only the failure path is posted to the UI thread; success runs on the caller's
            // thread.
            chooseAddressActivity.runOnUiThread(new ResponseErrorRunnable(chooseAddressActivity, objArr, 1));
        }
    }
}
