/*
 * Runs one of three jobs chosen by kind, casting first and second to that job's types. Kind 0
 * reports a JobService job as finished. Kind 1 clears cached navigation state, reapplies the
 * activity theme and runs an optional follow-up. Any other kind fetches the customer's chat list
 * with an auth token and hands the answer to a ResultCallback through ChatListCallback.
 */
package app.work;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.text.TextUtils;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.ThemeBaseActivity;

import app.model.Customer;

import io.realm.Realm;
import io.swagger.client.ApiException;
import io.swagger.client.api.ChatEndpointsApi;

import java.util.Objects;
import java.util.UUID;

import app.checkout.ResultCallback;

import app.ui.AppNavigationUtils;
import app.ui.ChatListCallback;
import app.ui.OrderReviewPrefs;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                // Passing false to jobFinished tells the system not to reschedule this job.
                jobService.jobFinished(jobParameters, false);
                return;
            case 1:
                ThemeBaseActivity themeBaseActivity = (ThemeBaseActivity) this.first;
                Runnable runnable = (Runnable) this.second;
                Objects.requireNonNull(themeBaseActivity);
                AppNavigationUtils.clearCachedState();
                themeBaseActivity.applyTheme();
                // A null second means there is no follow-up, and the task ends after the theme is
                // applied.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                // Every kind other than 0 and 1 ends up here, with first an auth token and second
                // a ResultCallback.
                String authToken = (String) this.first;
                ResultCallback responseCallback = (ResultCallback) this.second;
                try {
                    // A null or empty token ends the task with no request, and the callback is
                    // never called.
                    if (!TextUtils.isEmpty(authToken)) {
                        Customer customer = OrderReviewPrefs.loadCustomer(Realm.getDefaultInstance());
                        ChatEndpointsApi chatEndpointsApi = new ChatEndpointsApi(
                                BelritoApplication.instance.apiClient);
                        // A fresh random id is set as a default header on the client and is also
                        // passed to ChatListCallback with the response callback.
                        String uuid = UUID.randomUUID().toString();
                        chatEndpointsApi.apiClient.defaultHeaderMap.put("x-shopney-request-id", uuid);
                        chatEndpointsApi.apiClient.setAccessToken(authToken);
                        // In guest mode the customer token is always null.
                        String customerToken = BelritoApplication.instance.guestMode ? null : AppNavigationUtils.getCustomerToken();
                        // The request goes out when there is no customer token, or when a stored
                        // email is non-empty. A signed-in customer with no stored email gets no
                        // request.
                        if (customerToken == null || !TextUtils.isEmpty(
                                BelritoApplication.instance.preferences.getString("email", ""))) {
                            // The email comes from the stored Customer record when one exists, and
                            // otherwise from preferences.
                            String email = customer == null
                                    ? BelritoApplication.instance.preferences.getString("email", "")
                                    : customer.getEmail();
                            chatEndpointsApi.getChatsAsync(customerToken, null, null, null, null,
                                    email, new ChatListCallback(customerToken, uuid, responseCallback));
                            return;
                        }
                        return;
                    }
                    return;
                } catch (ApiException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
