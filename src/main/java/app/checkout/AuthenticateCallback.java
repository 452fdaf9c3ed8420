/*
 * Handles the outcome of the "/authenticate" call. On success the returned token is kept in two
 * places: the BelritoApplication singleton and `AppNavigationUtils.saveAuthToken`. On failure the
 * request DTO and exception are logged with the caller's tag. The overrides `b` and `d` do
 * nothing.
 */
package app.checkout;

import com.belrito.BelritoApplication;
import com.belrito.base.service.FirebaseMessageService;

import app.async.AuthTokenCallback;
import app.ui.AppNavigationUtils;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

import java.util.Map;

public class AuthenticateCallback implements ApiCallback<AuthenticateResponseDto> {
    public final AuthenticateDto authenticateDto;
    public final String tag;

    public AuthenticateCallback(FirebaseMessageService service, AuthenticateDto authenticateDto, String tag) {
        this.authenticateDto = authenticateDto;
        this.tag = tag;
    }

    @Override // io.swagger.client.ApiCallback
    public void onFailure(ApiException apiException, int statusCode, Map responseHeaders) {
        ShopifyErrorLogger.logError(this.authenticateDto, apiException, "Northwind", "/authenticate", this.tag);
    }

    @Override // io.swagger.client.ApiCallback
    public void b(long bytesWritten, long contentLength, boolean done) {
    }

    @Override // io.swagger.client.ApiCallback
    public void d(long bytesWritten, long contentLength, boolean done) {
    }

    @Override // io.swagger.client.ApiCallback
    public void onSuccess(AuthenticateResponseDto result, int statusCode, Map map) {
        // The token is set on the application instance first, so it can be read there at once.
        // `saveAuthToken` then gets the same token with the shared `AuthTokenCallback.instance`.
        BelritoApplication.instance.authToken = result.getToken();
        AppNavigationUtils.saveAuthToken(result.getToken(), AuthTokenCallback.instance);
    }
}
