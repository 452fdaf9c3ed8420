// Stand-in for a Kotlin library's state snapshot under a shortened name (own code, written from its
// caller app.core.IdentityTransform, which passes it through unchanged).
package state;

public final class Snapshot {
}
