package y1;

import java.io.File;

/** Stand-in for the Facebook SDK's internal model manager (its shrunk name): where model files are kept. */
public class i_2 {
    public static File a() {
        File folder = new File(System.getProperty("java.io.tmpdir"), "facebook_ml");
        folder.mkdirs();
        return folder;
    }
}
