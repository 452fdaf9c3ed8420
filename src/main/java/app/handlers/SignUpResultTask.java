/*
 * Runnable whose use is fixed by its constructor. The sign-up constructor sets type 0, which hides
 * the progress layout and, on success, finishes the activity with result -1 (RESULT_OK); on
 * failure it does nothing more. The results constructor sets type 1, which turns a found search
 * result into a SearchResultEvent on the default EventBus.
 */
package app.handlers;

import com.belrito.base.activity.CommonSignUpActivity;

import org.json.JSONObject;

import app.model.AnalyticsConfig;
import app.search.SearchResultEvent;

public final class SignUpResultTask implements Runnable {
    public final int actionType;
    public final Object target;
    public final boolean flag;

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                CommonSignUpActivity commonSignUpActivity = (CommonSignUpActivity) this.target;
                boolean succeeded = this.flag;
                commonSignUpActivity.progressLayout.setVisibility(8);
                if (succeeded) {
                    commonSignUpActivity.setResult(-1);
                    commonSignUpActivity.finish();
                    return;
                }
                return;
            default:
                boolean found = this.flag;
                Object[] results = (Object[]) this.target;
                if (found) {
                    // A JSONObject first result is posted as json. Any other first result is used
                    // only when predictive search is enabled, and then its "predictiveSearch"
                    // entry is posted. When nothing is found, or the array is null or empty,
                    // nothing is posted.
                    if (results != null && results.length > 0 && (results[0] instanceof JSONObject)) {
                        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
                        SearchResultEvent event = new SearchResultEvent();
                        event.json = (JSONObject) results[0];
                        bus.post(event);
                    } else if (results != null && results.length > 0 && AnalyticsConfig.isPredictiveSearchEnabled()) {
                        org.greenrobot.eventbus.EventBus bus2 = org.greenrobot.eventbus.EventBus.getDefault();
                        SearchResultEvent event2 = new SearchResultEvent();
                        event2.predictiveSearch = (ca.o_2.PredictiveSearchResult) ((ca.g_2) results[0]).b.h.get("predictiveSearch");
                        bus2.post(event2);
                    }
                }
                return;
        }
    }

    public SignUpResultTask(CommonSignUpActivity commonSignUpActivity, boolean succeeded) {
        this.actionType = 0;
        this.target = commonSignUpActivity;
        this.flag = succeeded;
    }

    /**
     * The results array is stored in the target slot, so type 1 never refers to an activity.
     */
    public SignUpResultTask(boolean found, Object[] results) {
        this.actionType = 1;
        this.flag = found;
        this.target = results;
    }
}
