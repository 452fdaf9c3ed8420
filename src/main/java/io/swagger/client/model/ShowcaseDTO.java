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

    public Boolean a() {
        return enabled;
    }

    public List<Group> b() {
        return groups;
    }

    public String c() {
        return id;
    }

    public List<ShowcaseItemDto> d() {
        return items;
    }

    public ShowcaseSettingsDto e() {
        return settings;
    }

    public Boolean f() {
        return visible;
    }

    public String g() {
        return type;
    }
}
