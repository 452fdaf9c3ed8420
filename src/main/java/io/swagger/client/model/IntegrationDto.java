package io.swagger.client.model;

import java.util.Map;

/**
 * A third-party integration of the shop (e.g. review) and its settings.
 */
public class IntegrationDto {
    private String type;
    private Boolean enabled;
    private Map<String, String> settings;

    public String getType() {
        return type;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Map<String, String> getSettings() {
        return settings;
    }
}
