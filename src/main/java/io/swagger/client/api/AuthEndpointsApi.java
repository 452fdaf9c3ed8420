package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

/**
 * Token issue of the app's backend.
 */
public class AuthEndpointsApi {
    public final ApiClient apiClient;

    public AuthEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * POST /authenticate: an access token for the app's API key and the device.
     */
    public void authenticateAsync(AuthenticateDto body, ApiCallback<AuthenticateResponseDto> callback) throws ApiException {
        if (body == null) {
            throw new ApiException("Missing the required parameter 'body'", 0, null, null);
        }
        apiClient.executeAsync("POST", "/authenticate", null, body, AuthenticateResponseDto.class, callback);
    }
}
