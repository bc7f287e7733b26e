package c.c.a;

/**
 * Stand-in for Lottie's composition-loaded listener (shrunk name).
 */
public interface n {

    /** Called with the composition once it is loaded. */
    void a(f_2 composition);
}
