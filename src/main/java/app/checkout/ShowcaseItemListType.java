/*
 * A Gson TypeToken subclass that keeps ArrayList of ShowcaseItemDto as a full generic type for
 * parsing; the AppInitializer argument is ignored.
 */
package app.checkout;

import io.swagger.client.model.ShowcaseItemDto;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public class ShowcaseItemListType extends TypeToken<ArrayList<ShowcaseItemDto>> {
        public ShowcaseItemListType(AppInitializer appInitializer) {
        }
    }
