package app.checkout;

import io.swagger.client.model.ShowcaseItemDto;

import java.util.ArrayList;

import typeinfo.TypeCapture;

/**
 * Subclassing keeps ArrayList<ShowcaseItemDto> as a generic supertype that reflection can read.
 */
public class ShowcaseItemListType extends TypeCapture<ArrayList<ShowcaseItemDto>> {
        public ShowcaseItemListType(AppInitializer appInitializer) {
        }
    }
