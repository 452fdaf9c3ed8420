package app.checkout;

import io.swagger.client.ApiException;
import io.swagger.client.model.CustomerInfoRequestDto;

/**
 * Logs a failed delete-account call with the reason string, then fails the callback.
 */
public final class DeleteAccountErrorRunnable implements Runnable {
    public final CustomerInfoRequestDto condition;
    public final ApiException resultCallback;
    public final String items;
    public final ResultCallback user;

    @Override
    public final void run() {
        CustomerInfoRequestDto customerInfoRequest = (CustomerInfoRequestDto) this.condition;
        Exception exception = (Exception) this.resultCallback;
        String s2 = (String) this.items;
        ResultCallback callback = (ResultCallback) this.user;
        ShopifyErrorLogger.logError(
                customerInfoRequest,
                exception,
                "Vendora",
                "/api/config/deleteAccount",
                s2
        );

        // The exception message is passed as is, and getMessage() may return null.
        callback.onResult(false, exception.getMessage());
    }

    public DeleteAccountErrorRunnable(CustomerInfoRequestDto requestDto, ApiException exception, String reason, ResultCallback callback) {
        this.condition = requestDto;
        this.resultCallback = exception;
        this.items = reason;
        this.user = callback;
    }
}
