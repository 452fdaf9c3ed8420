package y1;

/** Stand-in for the Facebook SDK's internal model settings (its shrunk name). */
public class f_2 {
    /** One model's settings: its use case (a), rules URL (c) and version (d). */
    public static class b_2 {
        public Object a;
        public String c;
        public Object d;
    }
}
