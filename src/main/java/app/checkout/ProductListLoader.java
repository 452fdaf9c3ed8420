package app.checkout;

import java.util.ArrayList;

import app.model.ListItem;
import com.google.gson.reflect.TypeToken;

/**
 * Captures the generic type ArrayList<ListItem> through TypeHolder.
 */
public class ProductListLoader extends TypeToken<ArrayList<ListItem>> {

    public ProductListLoader(AppInitializer initializer) {}
}
