package org.wysaid.nativePort;

/**
 * Stand-in for the GPU image filter library's native entry point (shrunk names): only the
 * callback slot the project sets. The stand-in has no native side, so nothing calls it back.
 */
public class CGENativeLibrary {

    /** The callback the native side would ask for named resources; null when none is set. */
    public static a_2 a;

    /** A request from the native side: a resource name and its argument. */
    public interface a_2 {
        void a(String name, Object arg);
    }
}
