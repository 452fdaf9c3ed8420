package io.swagger.client.model;

import java.util.List;
import java.util.Map;

/**
 * The app's theme: colours, fonts, menu, tab bar and settings.
 */
public class ThemeConfigDTO {
    private VariantSelectorTypeEnum variantSelectorType;
    private Map<String, String> colors;
    private Map<String, String> fonts;
    private List<MenuItemDto> menu;
    private List<MenuItemDto> tabBar;
    private Map<String, Object> settings;

    public VariantSelectorTypeEnum getVariantSelectorType() {
        return variantSelectorType;
    }

    /** Colours by role, e.g. primary: #000000. */
    public Map<String, String> getColors() {
        return colors;
    }

    /** Font names by role, e.g. regular, medium, bold. */
    public Map<String, String> getFonts() {
        return fonts;
    }

    public List<MenuItemDto> getMenu() {
        return menu;
    }

    public List<MenuItemDto> getTabBar() {
        return tabBar;
    }

    /** Switches and values by name, e.g. quickAddToCartEnabled: true. */
    public Map<String, Object> getSettings() {
        return settings;
    }

    /** How product variants are chosen. */
    public enum VariantSelectorTypeEnum {
        BLOCK, DROPDOWN;

        public String getValue() {
            return name();
        }
    }
}
