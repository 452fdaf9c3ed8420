/*
 * Performs one small action per call to run(), chosen by the kind given at construction and
 * applied to a single target cast to the type that kind expects. Kind 0 calls d() on the target,
 * kinds 1 and 2 reset views, kind 3 sends an account-deletion request for the stored customer, and
 * any other kind runs the target as a Runnable. A target whose type does not match its kind throws
 * ClassCastException.
 */
package app.async;

import android.view.View;
import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.fragment.CommonProfileFragment;

import app.callbacks.ProfileResultCallback;
import app.checkout.CustomerInfoCallback;
import app.model.Customer;
import app.ui.OrderReviewPrefs;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.model.CustomerInfoRequestDto;

import java.util.UUID;

/**
 * Runs one of several small player and UI tasks; {@code kind} picks which one.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((com.google.android.exoplayer2.y_2) target).d();
                return;
            // Kind 1 hides the basket progress layout with GONE, which also gives up the space it
            // took in the layout.
            case 1:
                ((CommonBasketActivity) target).progressLayout.setVisibility(View.GONE);
                return;
            // Kind 2 restores the sign-up form, with the button enabled again and the progress bar
            // gone.
            case 2:
                CommonSignUpActivity commonSignUpActivity = (CommonSignUpActivity) target;
                commonSignUpActivity.signUpButton.setEnabled(true);
                commonSignUpActivity.progressBar.setVisibility(View.GONE);
                return;
            case 3:
                CommonProfileFragment commonProfileFragment = (CommonProfileFragment) target;
                ProfileResultCallback resultCallback = new ProfileResultCallback(commonProfileFragment);
                try {
                    // A null customer from the default Realm instance, or a null access token,
                    // ends the task before any request is built.
                    Customer customer = OrderReviewPrefs.findCustomer(io.realm.Realm.getDefaultInstance());
                    if (customer != null) {
                        BelritoApplication application = BelritoApplication.instance;
                        String apiToken = application.accessToken;
                        if (apiToken != null) {
                            ApiClient apiClient = application.apiClient;
                            ApplicationConfigEndpointsApi applicationConfigEndpointsApi = new ApplicationConfigEndpointsApi(apiClient);
                            // The token is set on the client held by the application, so it stays
                            // set for later calls through that client.
                            apiClient.setAccessToken(apiToken);
                            CustomerInfoRequestDto customerInfoRequestDto = new CustomerInfoRequestDto();
                            // Only a non-empty email and a non-empty customer id are copied into
                            // the request.
                            if (!TextUtils.isEmpty(customer.getEmail())) {
                                customerInfoRequestDto.email(customer.getEmail());
                            }
                            if (!TextUtils.isEmpty(customer.getCustomerId())) {
                                customerInfoRequestDto.customerId(customer.getCustomerId());
                            }
                            // Each call puts a new random UUID into the client's shared default
                            // header map, where it stays for later calls until replaced, and also
                            // hands it to CustomerInfoCallback along with the request.
                            String uuid = UUID.randomUUID().toString();
                            applicationConfigEndpointsApi.apiClient.defaultHeaderMap.put("x-shopney-request-id", uuid);
                            applicationConfigEndpointsApi.deleteAccountAsync(customerInfoRequestDto, new CustomerInfoCallback(customerInfoRequestDto, uuid, resultCallback));
                            return;
                        }
                        return;
                    }
                    return;
                } catch (ApiException e) {
                    return;
                }
            default:
                // Any other kind runs the target on the current thread; a null target does
                // nothing.
                Runnable runnable = (Runnable) target;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
        }
    }
}
