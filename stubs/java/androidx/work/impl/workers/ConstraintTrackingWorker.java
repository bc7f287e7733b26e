package androidx.work.impl.workers;

import androidx.work.impl.utils.futures.SettableFuture;

/**
 * Stand-in for WorkManager's constraint-tracking worker: its lock, the constraints-unmet flag
 * and the result future, which takes the delegate's result or, when constraints are unmet, retry.
 */
public class ConstraintTrackingWorker {

    /** The worker's result when it is to be run again later. */
    public enum Result { RETRY }

    /** Lock for mAreConstraintsUnmet and mFuture. */
    public final Object mLock = new Object();

    /** Constraints are unmet. */
    public boolean mAreConstraintsUnmet;

    /** The worker's result. */
    public final SettableFuture<Object> mFuture = SettableFuture.create();

    /** Marks the result retry. */
    public void setFutureRetry() {
        mFuture.set(Result.RETRY);
    }
}
