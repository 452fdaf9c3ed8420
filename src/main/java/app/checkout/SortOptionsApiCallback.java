/*
 * Adapts an API client callback for review sort options to a ResultCallback. Failures are logged
 * and reported with the exception and status code, and successes are reported as a list of
 * SortOption.
 */
package app.checkout;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.SortOption;

public class SortOptionsApiCallback implements ApiCallback {

    public final String tag;
    public final ResultCallback callback;

    public SortOptionsApiCallback(String tag, ResultCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException exception, int statusCode, Map responseHeaders) {
        ShopifyErrorLogger.logError("", exception, "Acmestore", "/api/integration/productReview/sortOptions", tag);
        // The values are passed as the exception and then the status code, so receivers read them
        // in that order.
        callback.onResult(false, exception, statusCode);
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        List<String> tempResult =  (List<String>)result;
        List<SortOption> sortOptions = new ArrayList<>();
        // A null or empty result still reports success, with an empty list; a two-string list
        // gives two SortOption entries in the same order.
        if(tempResult != null && tempResult.size()>0){
            for(String option : tempResult){
                sortOptions.add(new SortOption(option));
            }
        }
        callback.onResult(true, sortOptions);
    }

    @Override
    public void b(long bytesRead, long contentLength, boolean done) {

    }

    @Override
    public void d(long bytesWritten, long contentLength, boolean done) {

    }
}
