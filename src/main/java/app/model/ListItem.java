/*
 * Declares an empty class; it holds no state and defines no behaviour.
 */
package app.model;

public class ListItem {
}
