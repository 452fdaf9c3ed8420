// Stand-in for the view-animation library's animator wrapper (own code, written from its
// callers).
package y9;

public class a_2 {
    public final android.animation.Animator animator;

    public a_2(android.animation.Animator animator) {
        this.animator = animator;
    }

    /** Animator listener: a = start, b = end, c = cancel. */
    public interface a_3 {
        void a(a_2 animator);

        void b(a_2 animator);

        void c(a_2 animator);
    }
}
