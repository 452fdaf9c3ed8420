// Stand-in for androidx.renderscript (not to be had here; own code, written from its callers):
// a block of memory of a given type.
package androidx.renderscript;

public class Allocation {
    private final Type type;

    public Allocation(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
