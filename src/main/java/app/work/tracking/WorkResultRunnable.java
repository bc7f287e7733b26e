package app.work.tracking;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs against the worker's lock mLock, so the mAreConstraintsUnmet check and the call it picks
 * happen atomically with respect to other holders of that lock.
 */
public class WorkResultRunnable implements Runnable {

    public final ListenableFuture<?> future;

    public final  ConstraintTrackingWorker worker;

    public WorkResultRunnable(ConstraintTrackingWorker worker, ListenableFuture<?> future) {
        this.worker = worker;
        this.future = future;
    }

    public void run() {
        synchronized (this.worker.mLock) {
            if (this.worker.mAreConstraintsUnmet) {
                this.worker.setFutureRetry();
            } else {
                this.worker.mFuture.setFuture(this.future);
            }
        }
    }
}
