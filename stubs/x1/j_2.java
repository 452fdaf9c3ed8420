package x1;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the Facebook SDK's internal file downloader (its shrunk name): fetches a URL into
 * a file on a background thread and hands the file on.
 */
public class j_2 {
    public interface a_2 {
        void a(File file);
    }

    private final String url;
    private final File file;
    private final a_2 callback;

    public j_2(String url, File file, a_2 callback) {
        this.url = url;
        this.file = file;
        this.callback = callback;
    }

    public void execute() {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                callback.a(file);
            } catch (Exception e) {
                // not downloaded: nothing is handed on
            }
        }).start();
    }
}
