/*
 * Requests every showcase through the shared ApiClient, which decodes the answer list into
 * ShowcaseDTO objects.
 */
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.ShowcaseDTO;

import java.util.List;

/**
 * The home screen showcases.
 */
public class ShowcaseEndpointsApi {
    public final ApiClient apiClient;

    public ShowcaseEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * GET /api/showcase: every showcase with its groups, items and details.
     */
    public void getShowcasesAsync(ApiCallback<List<ShowcaseDTO>> callback) throws ApiException {
        // The TypeToken subclass keeps the List element type at runtime, which List.class could
        // not, so Gson builds ShowcaseDTO items instead of maps.
        apiClient.executeAsync("GET", "/api/showcase", null, null, new TypeToken<List<ShowcaseDTO>>() {}.getType(), callback);
    }
}
