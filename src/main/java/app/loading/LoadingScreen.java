package app.loading;

/** The skeleton-loading library's screen (m1.d_2) under the name the collection grids use. */
public interface LoadingScreen extends m1.d_2 {
}
