package app.checkout;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * Captures the generic type ArrayList<String> (the review sort names) through TypeToken.
 */
public class ProductListLoader extends TypeToken<ArrayList<String>> {

    public ProductListLoader(AppInitializer initializer) {}
}
