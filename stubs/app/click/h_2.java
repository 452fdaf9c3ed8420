// Stand-in for a Facebook SDK internal step under a shortened app name (own code, written from its
// caller, SignUpRunnable kind 0): a holds the step's work and runs it.
package app.click;

public final class h_2 {
    private final Runnable work;

    public h_2(Runnable work) {
        this.work = work;
    }

    public void a() {
        work.run();
    }
}
