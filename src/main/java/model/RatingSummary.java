package model;

/**
 * The review summary of a product: how many reviews and their average rating.
 */
public class RatingSummary {
    public Long reviewCount;
    public Float averageRating;
}
