package model;

public class RatingSummary {
}
