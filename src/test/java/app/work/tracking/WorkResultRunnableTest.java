/*
 * Tests WorkResultRunnable, which ties an inner future to the worker's mFuture. With constraints
 * met, the worker's future stays open until the inner one completes and then carries its value.
 * With mAreConstraintsUnmet set, it ends with RETRY instead of the inner value.
 */
package app.work.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.impl.utils.futures.SettableFuture;
import org.junit.Test;

public class WorkResultRunnableTest {

    @Test
    public void constraintsMetHandsOnTheInnerResult() throws Exception {
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        SettableFuture<Object> inner = SettableFuture.create();
        new WorkResultRunnable(worker, inner).run();
        assertFalse(worker.mFuture.isDone());
        inner.set("done");
        assertEquals("done", worker.mFuture.get());
    }

    @Test
    public void constraintsUnmetRetries() throws Exception {
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        worker.mAreConstraintsUnmet = true;
        SettableFuture<Object> inner = SettableFuture.create();
        new WorkResultRunnable(worker, inner).run();
        // The inner value is set, yet RETRY is the result because the constraints were unmet.
        inner.set("done");
        assertEquals(ConstraintTrackingWorker.Result.RETRY, worker.mFuture.get());
    }
}
