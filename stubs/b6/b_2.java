// Stand-in for Firebase's component container under its shortened name (own code, written from its
// callers): what a component factory builds its component from.
package b6;

public interface b_2 {
}
