package io.swagger.client.model;

/**
 * A group (tab) of a showcase.
 */
public class Group {
    private String name;

    /** Group name. */
    public String getName() {
        return name;
    }
}
