/*
 * Review record as Gson decodes it. votes is the only field with a setter, so the shown count can
 * be changed locally, e.g. after voteUpProductReview.
 */
package io.swagger.client.model;

/**
 * A review of a product.
 */
public class ProductReview {
    private String id;
    private String author;
    private String title;
    private String body;
    /**
     * Boxed Integers stay null when the JSON lacks the field, so a missing rating or vote count is
     * not read as 0.
     */
    private Integer rating;
    private String createdAt;
    private Integer votes;

    public String getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public Integer getRating() {
        return rating;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getVotes() {
        return votes;
    }

    public void setVotes(Integer votes) {
        this.votes = votes;
    }
}
