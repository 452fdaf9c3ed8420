package app.model;

public class AnalyticsConfig {
}
