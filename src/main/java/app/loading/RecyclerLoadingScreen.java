package app.loading;

/**
 * The skeleton-loading library's RecyclerView screen (m1.c) under the name the collection grids
 * use: placeholder rows until hide() puts the real adapter back.
 */
public class RecyclerLoadingScreen extends m1.c implements LoadingScreen {

    public RecyclerLoadingScreen(m1.c.b_2 builder) {
        super(builder);
    }

    public void hide() {
        a();
    }
}
