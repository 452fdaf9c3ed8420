/*
 * Declares an empty type with no fields or methods of its own.
 */
package model;

public class ProductSettings {
}
