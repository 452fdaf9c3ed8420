// Stand-in for androidx.renderscript (not to be had here; own code, written from its callers):
// the shape of an allocation and the element it is made of.
package androidx.renderscript;

public class Type {
    private final Element element;

    public Type(Element element) {
        this.element = element;
    }

    public Element getElement() {
        return element;
    }
}
