// Stand-in for a library's attribute key under an app name (own code, written from its caller
// AttributeMap, which keys its values by the key's name).
package app.attribute;

public interface AttributeKey {
    String getName();
}
