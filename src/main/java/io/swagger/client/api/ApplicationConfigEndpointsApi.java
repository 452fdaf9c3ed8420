package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.CategoryDto;
import io.swagger.client.model.CustomerInfoRequestDto;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.PdpRichTextResponseDto;

import java.util.Collections;
import java.util.List;

/**
 * App configuration of the backend: initial data, categories, rich text conversion and account
 * deletion.
 */
public class ApplicationConfigEndpointsApi {
    public final ApiClient apiClient;

    public ApplicationConfigEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * GET /api/config/initial-data: store settings and social media accounts.
     */
    public void getInitialDataAsync(ApiCallback<InitialDataConfigDto> callback) throws ApiException {
        apiClient.executeAsync("GET", "/api/config/initial-data", null, null, InitialDataConfigDto.class, callback);
    }

    /**
     * GET /api/config/categories: the shop's categories with their display titles.
     */
    public void getCategoriesAsync(ApiCallback<List<CategoryDto>> callback) throws ApiException {
        apiClient.executeAsync("GET", "/api/config/categories", null, null, new TypeToken<List<CategoryDto>>() {}.getType(), callback);
    }

    /**
     * POST /api/config/deleteAccount: deletes the customer's account. No body in the answer.
     */
    public void deleteAccountAsync(CustomerInfoRequestDto body, ApiCallback<Void> callback) throws ApiException {
        if (body == null) {
            throw new ApiException("Missing the required parameter 'body'", 0, null, null);
        }
        apiClient.executeAsync("POST", "/api/config/deleteAccount", null, body, null, callback);
    }

    /**
     * POST /api/config/convert/shopify-pdp-richtext: a rich text field (JSON) of a product as HTML.
     */
    public void convertPdpRichTextAsync(String richText, ApiCallback<PdpRichTextResponseDto> callback) throws ApiException {
        if (richText == null) {
            throw new ApiException("Missing the required parameter 'richText'", 0, null, null);
        }
        apiClient.executeAsync("POST", "/api/config/convert/shopify-pdp-richtext", null,
                Collections.singletonMap("richText", richText), PdpRichTextResponseDto.class, callback);
    }
}
