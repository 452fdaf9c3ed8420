/*
 * Holds one home-screen showcase: whether it is enabled and visible, its type and settings, and
 * its groups and items. Each item carries its own list of details. The class has only getters, so
 * every field stays null until it is set from outside the class.
 */
package io.swagger.client.model;

import java.util.List;

/**
 * A home screen showcase: its items and groups.
 */
public class ShowcaseDTO {
    private Boolean enabled;
    private List<Group> groups;
    private String id;
    private List<ShowcaseItemDto> items;
    private ShowcaseSettingsDto settings;
    private Boolean visible;
    private String type;

    /**
     * Both flags are Boolean objects, so a null value (flag absent) is distinct from false.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public String getId() {
        return id;
    }

    public List<ShowcaseItemDto> getItems() {
        return items;
    }

    public ShowcaseSettingsDto getSettings() {
        return settings;
    }

    public Boolean getVisible() {
        return visible;
    }

    public String getType() {
        return type;
    }
}
