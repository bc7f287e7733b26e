package androidx.work.impl.utils.futures;

import c.i.c.a.a.a_2;

/**
 * Stand-in for WorkManager's settable future (shrunk name): can also take another future's
 * result.
 */
public class c_2 extends a_2 {

    /** Completes with the other future's value once it has one. */
    public void m(a_2 other) {
        other.addListener(() -> {
            try {
                set(other.get());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }
}
