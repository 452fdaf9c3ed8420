package y1;

/** Stand-in for the Facebook SDK's internal model tensor (its shrunk name): a shape and its floats. */
public class a_2 {
    public final int[] shape;
    public final float[] c;

    public a_2(int[] shape) {
        this.shape = shape;
        int size = 1;
        for (int dimension : shape) {
            size *= dimension;
        }
        this.c = new float[size];
    }
}
