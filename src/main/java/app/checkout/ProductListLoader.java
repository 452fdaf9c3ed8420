package app.checkout;

import java.util.ArrayList;

import app.model.ListItem;
import app.reflect.TypeHolder;

/**
 * Captures the generic type ArrayList<ListItem> through TypeHolder.
 */
public class ProductListLoader extends TypeHolder<ArrayList<ListItem>> {

    public ProductListLoader(AppInitializer initializer) {}
}
