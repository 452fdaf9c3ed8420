/*
 * Holds a showcase's two settings as plain strings, read through getters only and null until set.
 */
package io.swagger.client.model;

/**
 * Display settings of a showcase.
 */
public class ShowcaseSettingsDto {
    private String primarySetting;
    private String secondarySetting;

    public String getPrimarySetting() {
        return primarySetting;
    }

    public String getSecondarySetting() {
        return secondarySetting;
    }
}
