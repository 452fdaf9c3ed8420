package model;

/**
 * The review summary of a product: how many reviews and their average rating.
 */
public class RatingSummary implements java.io.Serializable {
    public Long reviewCount;
    public Float averageRating;
}
