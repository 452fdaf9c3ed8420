/*
 * Request body with no getters: the fluent setters fill it, and Gson reads the fields directly
 * when ApiClient serializes it.
 */
package io.swagger.client.model;

/**
 * Request of POST /api/integration/productReview: a new review of a product.
 */
public class CreateProductReviewRequest {
    private String productId;
    private String author;
    private String title;
    private String body;
    /**
     * Boxed, so an unset rating stays null and Gson leaves it out of the JSON instead of sending
     * 0.
     */
    private Integer rating;

    public CreateProductReviewRequest setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public CreateProductReviewRequest setAuthor(String author) {
        this.author = author;
        return this;
    }

    public CreateProductReviewRequest setTitle(String title) {
        this.title = title;
        return this;
    }

    public CreateProductReviewRequest setBody(String body) {
        this.body = body;
        return this;
    }

    public CreateProductReviewRequest setRating(Integer rating) {
        this.rating = rating;
        return this;
    }
}
