/*
 * Carries the id of the review to vote up. The setter returns this, so a request can be built in
 * one chained expression.
 */
package io.swagger.client.model;

/**
 * Request of POST /api/integration/productReviewVoteUp.
 */
public class VoteReviewRequest {
    private String reviewId;

    public String getReviewId() {
        return reviewId;
    }

    public VoteReviewRequest setReviewId(String reviewId) {
        this.reviewId = reviewId;
        return this;
    }
}
