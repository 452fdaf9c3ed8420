package app.task;

import com.belrito.BelritoApplication;

import java.io.File;

/** The app's cache directory (shared pictures and the like); clear() empties it (ActionRunnable 0). */
public final class CacheManager {
    public static final CacheManager INSTANCE = new CacheManager();

    public static void clear() {
        delete(BelritoApplication.instance.getCacheDir());
    }

    private static void delete(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            delete(file);
            file.delete();
        }
    }
}
