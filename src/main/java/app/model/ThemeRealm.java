/*
 * Declares an empty class with no fields or methods, not a Realm record.
 */
package app.model;

public class ThemeRealm {
}
