package c.c.a.e0;

/**
 * Stand-in for Lottie's value callback (shrunk name): always gives the one value.
 */
public class c_2<T> {
    public final T value;

    public c_2(T value) {
        this.value = value;
    }
}
