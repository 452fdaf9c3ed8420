package app.checkout;

/** The emptied showcases' outcome; the load finishes as after a save. */
public class ShowcaseClearCallback extends ShowcaseSaveCallback {
    public ShowcaseClearCallback(AppInitializer outer, String marker) {
        super(outer, marker);
    }
}
