// Stand-in for androidx.renderscript (not to be had here; own code, written from its callers):
// the kind of the values an allocation holds.
package androidx.renderscript;

public class Element {
    /** Elements are compatible when they are the same element. */
    public boolean isCompatible(Element other) {
        return equals(other);
    }
}
