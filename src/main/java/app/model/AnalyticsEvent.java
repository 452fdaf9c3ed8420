package app.model;

public class AnalyticsEvent {
}
