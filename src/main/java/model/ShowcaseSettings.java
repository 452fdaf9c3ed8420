package model;

/**
 * How many products a showcase section holds.
 */
public class ShowcaseSettings {
    public int limit;
}
