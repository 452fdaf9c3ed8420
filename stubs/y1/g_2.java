package y1;

import java.io.File;

/** Stand-in for the Facebook SDK's internal rules-file step (its shrunk name): keeps the loaded file. */
public class g_2 implements x1.j_2.a_2 {
    public final f_2.b_2 settings;
    public final b_2 model;
    public File rules;

    public g_2(f_2.b_2 settings, b_2 model) {
        this.settings = settings;
        this.model = model;
    }

    @Override
    public void a(File file) {
        rules = file;
    }
}
