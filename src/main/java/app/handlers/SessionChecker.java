/*
 * Reports whether AnalyticsConfig is ready. It first throws NullPointerException if
 * AnalyticsManager.getInstance returns null.
 */
package app.handlers;

import java.util.Objects;

import app.ui.AnalyticsManager;

import app.model.AnalyticsConfig;

public final class SessionChecker {
    public static boolean isSessionReady() {

        Objects.requireNonNull(AnalyticsManager.getInstance());

        return AnalyticsConfig.isReady();
    }
}
