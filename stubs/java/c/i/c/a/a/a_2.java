package c.i.c.a.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Guava's ListenableFuture (shrunk name): a value completed once, with listeners
 * run when it is.
 */
public class a_2 {

    private final Object lock = new Object();
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private Object value;

    /** Completes with the value and runs the listeners; false if already complete. */
    public boolean set(Object result) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            lock.notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    public boolean isDone() {
        synchronized (lock) {
            return done;
        }
    }

    /** Waits for the value. */
    public Object get() throws InterruptedException {
        synchronized (lock) {
            while (!done) {
                lock.wait();
            }
            return value;
        }
    }

    /** Runs the listener once complete (now, if it already is). */
    public void addListener(Runnable listener) {
        synchronized (lock) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }
}
