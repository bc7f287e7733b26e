package app.work.tracking;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import c.i.c.a.a.a_2;

/**
 * Runs against the worker's lock g, so the h check and the call it picks happen atomically with
 * respect to other holders of that lock.
 */
public class WorkResultRunnable implements Runnable {

    public final a_2 future;

    public final  ConstraintTrackingWorker worker;

    public WorkResultRunnable(ConstraintTrackingWorker worker, a_2 future) {
        this.worker = worker;
        this.future = future;
    }

    public void run() {
        synchronized (this.worker.g) {
            if (this.worker.h) {
                this.worker.b();
            } else {
                this.worker.i.m(this.future);
            }
        }
    }
}
