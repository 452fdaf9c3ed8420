// Stand-in for the storefront client's query directive (a small replacement written from its
// callers): "@name(arguments)" after the operation keyword.
package fa;

public class c {

    private final String name;
    private final String arguments;

    public c(String name, String arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public String toString() {
        return arguments == null || arguments.isEmpty() ? "@" + name : "@" + name + "(" + arguments + ")";
    }
}
