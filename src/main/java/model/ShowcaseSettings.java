package model;

import app.model.ProductItem;

/**
 * How many products a showcase section holds, and the showcase item they are loaded for.
 */
public class ShowcaseSettings {
    public int limit;
    public ProductItem key;
}
