// Stand-in for Firebase's component factory under its shortened name (own code, written from its
// callers): builds a component from the container.
package b6;

public interface d_2 {
    Object e(b_2 container);
}
