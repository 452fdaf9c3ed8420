package io.swagger.client.model;

import java.util.List;

/**
 * One page of a product's reviews with the totals over all of them.
 */
public class ProductReviewResponseWrapper {
    private Long totalCount;
    private List<ProductReview> reviews;
    private Double averageRating;

    /** Number of reviews of the product. */
    public Long getTotalCount() {
        return totalCount;
    }

    /** The reviews of this page. */
    public List<ProductReview> getReviews() {
        return reviews;
    }

    public Double getAverageRating() {
        return averageRating;
    }
}
