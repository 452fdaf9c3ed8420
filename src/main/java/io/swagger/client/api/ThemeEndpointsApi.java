/*
 * Fetches the theme settings through the shared ApiClient, decoded into one ThemeConfigDTO.
 */
package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.ThemeConfigDTO;

/**
 * The app's theme.
 */
public class ThemeEndpointsApi {
    public final ApiClient apiClient;

    public ThemeEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * GET /api/theme/config: colours, fonts, menu, tab bar and settings.
     */
    public void getThemeConfigAsync(ApiCallback<ThemeConfigDTO> callback) throws ApiException {
        // No query and no body. URL errors are thrown here; network and HTTP errors arrive through
        // the callback.
        apiClient.executeAsync("GET", "/api/theme/config", null, null, ThemeConfigDTO.class, callback);
    }
}
