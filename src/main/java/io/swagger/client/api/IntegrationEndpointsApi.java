package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.CreateProductReviewRequest;
import io.swagger.client.model.IntegrationDto;
import io.swagger.client.model.ProductReviewResponseWrapper;
import io.swagger.client.model.VoteReviewRequest;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's integrations and the product reviews served through them.
 */
public class IntegrationEndpointsApi {
    public final ApiClient apiClient;

    public IntegrationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * GET /api/integration/list: the integrations and whether each is enabled.
     */
    public void getIntegrationsAsync(ApiCallback<List<IntegrationDto>> callback) throws ApiException {
        apiClient.executeAsync("GET", "/api/integration/list", null, null, new TypeToken<List<IntegrationDto>>() {}.getType(), callback);
    }

    /**
     * The first page of the product's reviews with the totals.
     */
    public void getProductReviewsAsync(String productId, ApiCallback<ProductReviewResponseWrapper> callback) throws ApiException {
        getProductReviewsAsync(productId, null, null, null, callback);
    }

    /**
     * GET /api/integration/productReview: a page of the product's reviews in the given sort order
     * (one of the sort options; null: newest first).
     */
    public void getProductReviewsAsync(String productId, Integer page, Integer size, String sort,
                                       ApiCallback<ProductReviewResponseWrapper> callback) throws ApiException {
        if (productId == null) {
            throw new ApiException("Missing the required parameter 'productId'", 0, null, null);
        }
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("productId", productId);
        query.put("page", page);
        query.put("size", size);
        query.put("sort", sort);
        apiClient.executeAsync("GET", "/api/integration/productReview", query, null, ProductReviewResponseWrapper.class, callback);
    }

    /**
     * GET /api/integration/productReview/sortOptions: the names of the review sort orders.
     */
    public void getProductReviewSortOptionsAsync(ApiCallback<List<String>> callback) throws ApiException {
        apiClient.executeAsync("GET", "/api/integration/productReview/sortOptions", null, null,
                new TypeToken<List<String>>() {}.getType(), callback);
    }

    /**
     * POST /api/integration/productReview: sends a new review of a product.
     */
    public void createProductReviewAsync(CreateProductReviewRequest body, ApiCallback<Void> callback) throws ApiException {
        apiClient.executeAsync("POST", "/api/integration/productReview", null, body, null, callback);
    }

    /**
     * POST /api/integration/notifyMe: asks for an e-mail (body: email, productId, variantId) when a
     * sold-out variant is back in stock.
     */
    public void notifyMeAsync(java.util.Map<String, String> body, ApiCallback<Void> callback) throws ApiException {
        apiClient.executeAsync("POST", "/api/integration/notifyMe", null, body, null, callback);
    }

    /**
     * POST /api/integration/productReviewVoteUp: counts a helpful vote for a review.
     */
    public void voteUpProductReviewAsync(VoteReviewRequest body, ApiCallback<Void> callback) throws ApiException {
        if (body == null) {
            throw new ApiException("Missing the required parameter 'body'", 0, null, null);
        }
        apiClient.executeAsync("POST", "/api/integration/productReviewVoteUp", null, body, null, callback);
    }
}
