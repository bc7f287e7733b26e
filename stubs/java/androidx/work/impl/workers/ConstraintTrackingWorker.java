package androidx.work.impl.workers;

import androidx.work.impl.utils.futures.c_2;

/**
 * Stand-in for WorkManager's constraint-tracking worker: its lock, the constraints-unmet flag
 * and the result future, which takes the delegate's result or, when constraints are unmet, retry.
 */
public class ConstraintTrackingWorker {

    /** The worker's result when it is to be run again later. */
    public enum Result { RETRY }

    /** Lock for h and i. */
    public final Object g = new Object();
    /** Constraints are unmet. */
    public boolean h;
    /** The worker's result. */
    public final c_2 i = new c_2();

    /** Marks the result retry. */
    public void b() {
        i.set(Result.RETRY);
    }
}
