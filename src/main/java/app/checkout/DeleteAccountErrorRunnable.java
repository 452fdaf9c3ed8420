/*
 * Reports a failed delete-account call when run. It logs the request, exception and reason through
 * ShopifyErrorLogger under the Vendora source and the /api/config/deleteAccount path. It then
 * calls the callback with false and the exception message as its only data value.
 */
package app.checkout;

import io.swagger.client.ApiException;
import io.swagger.client.model.CustomerInfoRequestDto;

public final class DeleteAccountErrorRunnable implements Runnable {
    public final CustomerInfoRequestDto request;
    public final ApiException exception;
    public final String reason;
    public final ResultCallback callback;

    @Override
    public final void run() {
        CustomerInfoRequestDto customerInfoRequest = this.request;
        Exception exception = this.exception;
        String reason = this.reason;
        ResultCallback callback = this.callback;
        ShopifyErrorLogger.logError(
                customerInfoRequest,
                exception,
                "Vendora",
                "/api/config/deleteAccount",
                reason
        );

        callback.onResult(false, exception.getMessage());
    }

    public DeleteAccountErrorRunnable(CustomerInfoRequestDto requestDto, ApiException exception, String reason, ResultCallback callback) {
        this.request = requestDto;
        this.exception = exception;
        this.reason = reason;
        this.callback = callback;
    }
}
