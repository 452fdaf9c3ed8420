package io.swagger.client.model;

/**
 * Display settings of a showcase.
 */
public class ShowcaseSettingsDto {
    private String primarySetting;
    private String secondarySetting;

    public String a() {
        return primarySetting;
    }

    public String b() {
        return secondarySetting;
    }
}
