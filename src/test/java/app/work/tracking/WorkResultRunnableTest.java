package app.work.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import c.i.c.a.a.a_2;
import org.junit.Test;

public class WorkResultRunnableTest {

    @Test
    public void constraintsMetHandsOnTheInnerResult() throws Exception {
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        a_2 inner = new a_2();
        new WorkResultRunnable(worker, inner).run();
        assertFalse(worker.i.isDone());
        inner.set("done");
        assertEquals("done", worker.i.get());
    }

    @Test
    public void constraintsUnmetRetries() throws Exception {
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        worker.h = true;
        a_2 inner = new a_2();
        new WorkResultRunnable(worker, inner).run();
        inner.set("done");
        assertEquals(ConstraintTrackingWorker.Result.RETRY, worker.i.get());
    }
}
