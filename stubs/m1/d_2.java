// Stand-in for the skeleton-loading library's screen interface (own code, written from its
// callers): a placeholder shown while a list loads.
package m1;

public interface d_2 {
    /** Hides the placeholder and shows the real content. */
    void a();
}
