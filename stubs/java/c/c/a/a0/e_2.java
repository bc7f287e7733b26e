package c.c.a.a0;

/**
 * Stand-in for Lottie's key path (shrunk name): layer names from the top down, "**" matching
 * anything below.
 */
public class e_2 {
    public final String[] keys;

    public e_2(String... keys) {
        this.keys = keys;
    }
}
