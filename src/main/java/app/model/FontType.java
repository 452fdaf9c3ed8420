/*
 * Lists the two font weights callers can choose: default and medium.
 */
package app.model;

public enum FontType {
    DEFAULT,
    MEDIUM
}
