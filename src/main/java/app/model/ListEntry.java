/*
 * Declares an empty class with no fields or methods.
 */
package app.model;

public class ListEntry {
}
