// Stand-in for the Facebook SDK's logging behaviours under a shortened name (the one called here).
package sdk;

public enum LoggingBehavior {
    APP_EVENTS
}
